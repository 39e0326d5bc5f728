/*
 * Business helpers shared by the module. Server time is computed as device time plus a per-user
 * offset stored under a key built by `getSPKey`. Other helpers build numeric option arrays, turn
 * exceptions into prefixed messages and format dates and strings. Most methods are independent,
 * pure static calls.
 */
package cn.drarodex.module_greenchannel.utils;

import cn.drarodex.core.net.exception.ApiException;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.UserData;

import com.google.gson.JsonSyntaxException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeoutException;

/**
 * 业务相关工具类
 */
public class MyUtils {

    /**
     * The offset is read under "<staffNo>_LS_DIFFER_TIME"; with no staff or no stored value it
     * stays 0. `parseLong` throws `NumberFormatException` if the staff number or the stored value
     * is not numeric.
     */
    private static String getRelativeServerTime(String phoneTime) {
        long differTime = 0l;
        if (UserData.getStaff() != null) {
            String str = SPUtils.getAsString(getSPKey(Long.parseLong(UserData.getStaff().getNo()), "LS_DIFFER_TIME"));
            if (StringUtils.isNotEmpty(str)) {
                differTime = Long.parseLong(str);
            }
        }
        return getRelativeServerTime(phoneTime, differTime);
    }

    private static String getRelativeServerTime(String phoneTime, long differTime) {
        return DateUtils.getServerTime(phoneTime, differTime);
    }

    public static String getCurrServerTime() {
        return getRelativeServerTime(DateUtils.getCurrentTime());
    }

    /**
     * Uses the caller's offset instead of the stored one.
     */
    public static String getCurrServerTime(long diff) {
        return getRelativeServerTime(DateUtils.getCurrentTime(), diff);
    }

    public static String[] getScopeArr(int from, int to, String suffix) {
        // The range is inclusive: (1, 3, "岁") gives ["1岁","2岁","3岁"]. from == to + 1 gives an
        // empty array, and a larger gap makes the size negative, which throws
        // `NegativeArraySizeException`.
        String[] arr = new String[to - from + 1];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = (from + i) + suffix;
        }
        return arr;
    }

    public static String[] getScopeArr(int from, int to) {
        return getScopeArr(from, to, "");
    }

    /**
     * 获取SP的key
     */
    public static String getSPKey(Long userNo, String param) {
        // 1001 and "LS_DIFFER_TIME" give "1001_LS_DIFFER_TIME"; a null number becomes "null_…".
        return userNo + "_" + param;
    }

    /**
     * 获取错误提示
     */
    public static String getErrMsg(Throwable err, String method) {
        return getErrMsg(err, method, true);
    }

    /**
     * The prefix marks the source: 【服】 for `ApiException`, 【框】 for network and JSON parse
     * failures, 【本】 for anything else. showTip only controls whether the exception message is
     * appended in the first and last cases.
     */
    public static String getErrMsg(Throwable err, String method, boolean showTip) {
        String result = "";
        String method2 = StringUtils.getStrNoNull(method);
        if (err instanceof ApiException) {
            result = showTip ? StringUtils.concat("【服】", method2, "：", err.getMessage()) : StringUtils.concat("【服】", method2);
        } else if (err instanceof SocketException) {
            result = StringUtils.concat("【框】", method2, "：连接异常 (", err.getMessage(), ")");
        } else if (err instanceof SocketTimeoutException || err instanceof TimeoutException) {
            result = StringUtils.concat("【框】", method2, "：连接超时");
        } else if (err instanceof UnknownHostException) {
            result = StringUtils.concat("【框】", method2, "：未知Host地址");
        } else if (err instanceof JsonSyntaxException) {
            result = StringUtils.concat("【框】", method2, "：数据解析失败");
        } else {
            result = showTip ? StringUtils.concat("【本】", method2, "：", err.getMessage()) : StringUtils.concat("【本】", method2);
        }
        return result;
    }

    /**
     * 是否为服务器错误
     */
    public static boolean isServerErr(Throwable err) {
        // `JsonSyntaxException` is not counted here, although `getErrMsg` gives it the 【框】 prefix.
        return err instanceof ApiException || err instanceof SocketException || err instanceof SocketTimeoutException || err instanceof UnknownHostException || err instanceof TimeoutException;
    }

    /**
     * An empty first item leaves r empty, so no separator goes before the next item. ("-", "",
     * "a", "b") gives "a-b", but ("-", "a", "", "b") gives "a--b".
     */
    public static String formatDataWithSep(String sep, String... args) {
        String r = "";
        for (String item : args) {
            if ("".equals(r)) {
                r = item;
            } else {
                r += (sep + item);
            }
        }
        return r;
    }

    public static String numToStr(Object i) {
        // Null becomes "", and anything else uses its string form.
        return i != null ? (i + "") : "";
    }

    /**
     * `month` is zero-based, as `getNextMonth` adds one, so (current year, 4, 7) gives "05.07".
     * For any other year the last digits of the year are prefixed, as in "YY.05.07".
     */
    public static String getFormatYearMonDay(int year, int month, int day) {
        String strDay = StringUtils.lPad((day) + "", 2, "0");
        String strMonth = StringUtils.lPad(getNextMonth(month) + "", 2, "0");

        String thisYearStr = DateUtils.getCurrentTime("yyyy-MM-dd");
        if (Integer.parseInt(thisYearStr.substring(0, 4)) != year) { // 和现在的年不一致 加上年
            return String.valueOf(year).substring(2) + "." + strMonth + "." + strDay;
        }
        return strMonth + "." + strDay;
    }

    /**
     * Same zero-based month, but the full year is always included with '-' separators: month 4,
     * day 7 gives "year-05-07".
     */
    public static String getFormatYearMonDay2(int year, int month, int day) {
        String strDay = StringUtils.lPad((day) + "", 2, "0");
        String strMonth = StringUtils.lPad(getNextMonth(month) + "", 2, "0");

        return year + "-" + strMonth + "-" + strDay;
    }

    public static Date getDateByStr(String str, String format) {
        // A new formatter is made per call, and text that cannot be parsed gives null instead of
        // throwing.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = dateFormat.parse(str);
        } catch (ParseException e) {
            // 解析失败返回 null
        }
        return date;
    }

    /**
     * A birthday that cannot be parsed makes `setTime(null)` throw, which the catch turns into 0.
     * A future birthday also gives 0.
     */
    public static int getAgeByBirth(String birthday) {
        int age = 0;
        try {
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());

            Calendar birth = Calendar.getInstance();
            birth.setTime(getDateByStr(birthday, "yyyy-MM-dd"));

            if (birth.after(now)) {
                age = 0;
            } else {
                age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                // One year is subtracted when this year's birthday day-of-year has not yet been
                // reached.
                if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
                    age -= 1;
                }
            }

            return age;
        } catch (Exception e) { // 兼容性更强,异常后返回数据
            return 0;
        }
    }

    public static String subStr(String str, int from) {
        // `from` may equal the length, which gives "", and any out-of-range index gives "" rather
        // than throwing.
        if (StringUtils.isNotEmpty(str) && StringUtils.isNotNull(str) && from >= 0 && from <= str.length()) {
            return str.substring(from);
        }
        return "";
    }

    /**
     * Turns a zero-based month into 1–12, with 12 wrapping to 1.
     */
    private static int getNextMonth(int month) {
        if (month == 12) {
            return 1;
        } else {
            return month + 1;
        }
    }

}
