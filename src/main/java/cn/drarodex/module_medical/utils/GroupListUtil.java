/*
 * Splits a list into groups keyed by the text of a no-argument method's result, appending to a map
 * the caller supplies.
 */
package cn.drarodex.module_medical.utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表分组
 */
public class GroupListUtil {
    /**
     * 按 clazz 的无参方法 methodName 的返回值（转为字符串）把 list 分组放入 map，组内保持原顺序
     */
    public static <T> void listGroup2Map(List<T> list, Map<String, List<T>> map, Class<T> clazz, String methodName) {
        try {
            // getMethod finds public methods only, inherited ones included.
            Method method = clazz.getMethod(methodName);
            for (T item : list) {
                // A null result becomes the key "null"; results A, B, A put items 1 and 3 under A.
                String key = String.valueOf(method.invoke(item));
                List<T> group = map.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    map.put(key, group);
                }
                group.add(item);
            }
        } catch (Exception e) {
            // A missing or failing method is printed and swallowed, leaving the map partly filled.
            e.printStackTrace();
        }
    }
}
