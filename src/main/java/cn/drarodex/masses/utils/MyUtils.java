/*
 * Two static helpers: a click throttle whose last accepted time is shared by all callers, and a
 * check of whether a formatted time lies in the future.
 */
package cn.drarodex.masses.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyUtils {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * 防重复点击：距上次有效点击超过 500ms 时返回 true
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // Example: after a click is accepted at 1000 ms, a call at 1300 is refused and leaves the
        // stamp at 1000, and one at 1500 is accepted.
        boolean flag = curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        if (flag) {
            lastClickTime = curClickTime;
        }
        return flag;
    }

    /**
     * 时间（yyyy-MM-dd HH:mm:ss）是否晚于当前时间；无法解析时返回 false
     */
    public static boolean isgtnow(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
            return d.getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
