/*
 * Maps a '^'-separated code string onto a new instance of a given class by reflection.
 * fromCodeString delegates to fromContent and casts the result. fromContent splits the text,
 * orders the target's FieldSort-annotated fields by their number, and calls each field's setter
 * with the split entry at that number. Any reflection or indexing failure is printed and turned
 * into a null result, so callers must check for null.
 */
package cn.drarodex.masses.utils.codeUtils;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.utils.codeUtils.codeDomain.FieldSort;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QRCodeHelp {

    /**
     * 扫描带有分隔符“^”的二维码信息，并且信息中的字段已经事先按照code的通用规定写好顺序
     *
     * @param qrCodeContent 二维码字符串内容
     * @param classOfT      该二维码所用于映射的类
     * @return 指定的类对象
     * @throws JsonSyntaxException
     */
    public static <T> T fromCodeString(String qrCodeContent,
                                            Class<T> classOfT) throws JsonSyntaxException {
        Object obj =  fromContent(qrCodeContent,classOfT);
        // Primitives.wrap lets primitive classes be cast through their wrapper type; a null from
        // fromContent casts to null.
        return Primitives.wrap(classOfT).cast(obj);
    }

    /**
     * 根据分隔符“^”分割二维码字符串内容，并按字段顺序调用对应的set方法赋值
     *
     * @param codeString 二维码字符串内容
     * @return 映射后的对象，失败时返回null
     */
    private static Object fromContent(String codeString,
                                       Class classOfT) {
        Object codeInfo ;

        if (StringUtils.isNotEmpty(codeString)) {
            // split drops trailing empty entries, so "^^^" yields an empty array and returns null,
            // while "a^b^^" yields two entries.
            String[] split = codeString.split("\\^");

            if (split.length > 0) {
                List<String> infos = Arrays.asList(split);
                try {
                    // newInstance needs an accessible no-argument constructor; without one an
                    // exception is caught and null is returned.
                    codeInfo = classOfT.newInstance();
                    // The loop runs once per entry. More entries than FieldSort fields ends in a
                    // catch and returns null.
                    List<Field> sortedFields = new ArrayList<>();
                    // getDeclaredFields has no guaranteed order, so the annotated fields are
                    // collected and sorted by FieldSort number before use.
                    for (Field f : codeInfo.getClass().getDeclaredFields()) {
                        if (f.getAnnotation(FieldSort.class) != null) {
                            sortedFields.add(f);
                        }
                    }
                    Collections.sort(sortedFields, new Comparator<Field>() {
                        @Override
                        public int compare(Field a, Field b) {
                            return Integer.valueOf(a.getAnnotation(FieldSort.class).no())
                                    .compareTo(b.getAnnotation(FieldSort.class).no());
                        }
                    });
                    Field[] fields = sortedFields.toArray(new Field[0]);
                    // The loop position picks a field, but the value comes from the entry at that
                    // field's own number; with numbers 0 to n-1 these are the same entry. Fewer
                    // entries than fields leaves the later fields unset: three entries for
                    // ScanLogin fill only timeStamp, appCode and appName.
                    for (int i = 0; i < infos.size(); i++) {
                        String fieldName = fields[i].getName();
                        String setMethodName = "set" +
                                fieldName.substring(0, 1).toUpperCase() +
                                fieldName.substring(1);
                        // The setter must be public and take exactly the field's type; a String
                        // entry passed to a non-String setter fails and yields null.
                        codeInfo.getClass().getMethod(setMethodName,
                                fields[i].getType()).invoke(codeInfo,
                                infos.get(fields[i].getAnnotation(FieldSort.class).no()));
                    }
                    return codeInfo;
                }  catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    return null;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    return null;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return null;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return null;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    return null;
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    return null;
                } catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }
}
