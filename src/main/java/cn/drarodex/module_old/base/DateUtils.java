/*
 * Adds date helpers for older screens on top of the core DateUtils: formatting now, today and
 * nearby days, and comparing times given as yyyy-MM-dd HH:mm text. Each call builds a new
 * SimpleDateFormat with the default locale and time zone, so no formatter is shared between calls.
 * The three comparison methods parse through the same private helper and turn a ParseException
 * into a fixed boolean instead of throwing.
 */
package cn.drarodex.module_old.base;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 旧版日期工具：在 core 的 DateUtils 之上加旧界面用到的几项
 */
public class DateUtils extends cn.drarodex.core.utils.DateUtils {

    private static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    private static Date parse(String date) throws ParseException {
        // Lenient by default, so out-of-range fields such as minute 75 roll into the next hour
        // rather than failing.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date);
    }

    /**
     * 现在，yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTime() {
        return format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getTaday() {
        return format(Calendar.getInstance(), "yyyy-MM-dd");
    }

    public static String getTomorrow() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over month and year ends, so the last day of a month yields the
        // first of the next.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return format(calendar, "yyyy-MM-dd");
    }

    public static String getTheDayAfterTomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        return format(calendar, "yyyy-MM-dd");
    }

    /**
     * 本周最后一天（周日），yyyy-MM-dd
     */
    public static String getThisWeek() {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so the expression is the days left
        // until Sunday: Wednesday (4) adds 4, Saturday (7) adds 1; Sunday is skipped because it
        // would add 7 and land on the next Sunday.
        if (dayOfWeek != Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - dayOfWeek + 1);
        }
        return format(calendar, "yyyy-MM-dd");
    }

    /**
     * 是否为 yyyy-MM-dd HH:mm 格式的时间
     */
    public static boolean isValidDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Strict parsing rejects values the lenient default would roll over, such as month 13 or
        // hour 25.
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 两个时间相差不超过 hours 小时；解析失败为 false
     */
    public static boolean isTimeInterval(String date1, String date2, int hours) {
        try {
            // Math.abs makes the argument order irrelevant and the limit inclusive; hours = 2
            // gives 2 * 3600 * 1000 = 7,200,000 ms, the L making the last product long.
            return Math.abs(parse(date1).getTime() - parse(date2).getTime()) <= hours * 60 * 60 * 1000L;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 出发时间已过去 30 分钟以上；解析失败为 false
     */
    public static boolean isFinishi30min(String goTime) {
        try {
            // Strictly after: exactly 1,800,000 ms past goTime still returns false.
            return System.currentTimeMillis() > parse(goTime).getTime() + 30 * 60 * 1000L;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 出发时间晚于现在；解析失败时为 true（同 isStartMoreDateEndDate(date1, date2)）
     */
    public static boolean isStartMoreDateEndDate(String goTime) {
        try {
            // A time equal to the current millisecond counts as not later.
            return parse(goTime).getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return true;
        }
    }
}
