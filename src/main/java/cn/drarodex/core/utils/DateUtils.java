/*
 * Static helpers that turn date strings into Date objects, shift them, compare them and format
 * them back, mostly through a fresh SimpleDateFormat built on each call, so no formatter is shared
 * between calls. Overloads with fewer arguments fill in a fixed pattern such as "yyyy-MM-dd
 * HH:mm:ss" and delegate to the general form. Parse failures are caught and turned into a sentinel
 * result such as "", null, 0, -1, false or true, which differs by method. Calendar work uses the
 * JVM's default time zone, except the "date plus weekday" label, which pins GMT+8. Several methods
 * build Chinese display labels such as relative-day words or weekday names.
 */
package cn.drarodex.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 日期格式化
     *
     * @param dateString
     * @param srcPattern     原日期格式
     * @param destPattern    目标日期格式
     * @return
     */
    public static String formatDate(String dateString, String srcPattern, String destPattern) {
        // Empty input returns "" before either pattern is built, so a bad srcPattern only surfaces
        // for non-empty input.
        if (StringUtils.isStrEmpty(dateString)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(srcPattern);
        SimpleDateFormat sdf = new SimpleDateFormat(StringUtils.getStr(destPattern, "yyyy-MM-dd"));
        String time = "";
        try {
            // SimpleDateFormat is lenient by default and parses only a leading match, so
            // "2018-13-01" under "yyyy-MM-dd" rolls over to 2019-01-01 and trailing text is
            // ignored. On a ParseException, time stays "", and the caller cannot tell that apart
            // from empty input.
            Date date = format.parse(dateString);
            time = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取当前可用的时间
     *
     * @param pattern
     * @return
     */
    public static String getCurrentTime(String pattern) {
        Date date = new Date();
        // The pattern is used unchanged, so an invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException rather than returning a fallback.
        SimpleDateFormat timeformat = new SimpleDateFormat(pattern);
        return timeformat.format(date);
    }

    /**
     * 获取当前可用的时间
     *
     * @return
     */
    public static String getCurrentTime() {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // The output is always 19 characters. getAppointTime depends on its first 11 characters
        // being "yyyy-MM-dd " with the trailing space.
        return getCurrentTime(pattern);
    }

    /**
     * 根据日期字符串和日期格式转换为Date 对象
     *
     * @param dateStr
     * @param pattern
     * @return 转换后的Date，转换异常则返回null
     */
    public static Date getDateByStr(String dateStr, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            // Only ParseException is caught, so the null result means the text did not parse.
            // Callers such as dataTimeAddOneDay and getMillSecFromStr test for that null.
            date = format.parse(dateStr);
        } catch (ParseException e) {
            // 解析失败时返回null
        }
        return date;
    }

    public static String getDateToString(long milSecond) {
        // For example, 0L in a UTC default zone formats as "1970.01.01 00:00". In another zone the
        // same instant prints that zone's wall-clock time.
        String defaultPattern = "yyyy.MM.dd HH:mm";
        return getDateToString(milSecond, defaultPattern);
    }

    /**
     * 将毫秒转化成时间格式的字符串
     *
     * @param milSecond
     * @param pattern
     * @return 时间字符串
     */
    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);//将毫秒转换成日期
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 获得date1距离date2中间间隔的天数
     *
     * @param date1
     * @param date2
     * @return
     */
    public static String getIntervalDay(String date1, String date2) {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        long interval = 0;
        try {
            Date d1 = format.parse(date1);
            Date d2 = format.parse(date2);
            // The division truncates toward zero and keeps the sign. "2018-01-11" minus
            // "2018-01-10" gives 1, and the reverse gives -1. Any exception thrown while parsing
            // yields "" rather than a number.
            interval = (d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24);
        } catch (Exception e) {
            return "";
        }
        return "" + interval;
    }

    /**
     * 当date1比date2晚至少一天或解析失败时返回true
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isStartMoreDateEndDate(String date1, String date2) {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        long interval = 0;
        try {
            Date d1 = format.parse(date1);
            Date d2 = format.parse(date2);
            // The result is true only when the truncated day count is at least 1. Equal dates give
            // 0 and therefore false. Only ParseException is caught here.
            interval = (d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            return true;
        }
        return interval > 0;
    }

    /**
     * 判断hour时间范围内是否存在date
     *
     * @param date  yyyy-MM-dd HH:mm:ss
     * @param start hour
     * @param end   hour
     * @return
     */
    public static boolean isExistDateSectionForHour(String date, int start, int end) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        int interval = 0;
        try {
            Date d1 = format.parse(date);
            // getHours reads the hour in the default time zone. The range is start-inclusive and
            // end-exclusive: with start 8 and end 12, "…11:59:59" gives 11 and true, while
            // "…12:00:00" gives false.
            interval = d1.getHours();
        } catch (ParseException e) {
            return false;
        }
        return (interval >= start && interval < end);
    }

    /**
     * 判断time时间是否存在于before~after时间段内
     *
     * @param time
     * @param before
     * @param after
     * @param pattern
     * @return true:存在  false:不存在
     */
    public static boolean isExistDateSection(String time, String before, String after, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            // Parsing happens only when StringUtils.isNotEmpty accepts all three strings;
            // otherwise the method falls through to false.
            if (StringUtils.isNotEmpty(time, before, after)) {
                long t1 = format.parse(time).getTime();
                long b1 = format.parse(before).getTime();
                long a1 = format.parse(after).getTime();
                // Both bounds are inclusive, so a time equal to before or after counts as inside.
                // If before is later than after, no time matches.
                if (t1 >= b1 && t1 <= a1) {
                    return true;
                }
            }
            return false;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 判断time时间是否存在于before~after时间段内
     *
     * @param time
     * @param before
     * @param after
     * @return true:存在  false:不存在
     */
    public static boolean isExistDateSection(String time, String before, String after) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        return isExistDateSection(time, before, after, pattern);
    }

    /**
     * 获取两个时间差（秒）
     * before-after
     *
     * @param before
     * @param after
     * @return 两个时间差
     */
    public static long differDateTime(String before, String after) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Date d1 = format.parse(before);
            Date a1 = format.parse(after);
            // Milliseconds are divided by 1000 and truncated. The result is positive when before
            // is the later time: "…10:00:05" against "…10:00:00" gives 5. Failures return 0, the
            // same value as equal times.
            return (d1.getTime() - a1.getTime()) / (1000);
        } catch (ParseException e) {
            return 0;
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * 判断时间b是否在a之后s秒的范围内
     *
     * @param b 某时间b
     * @param a 某时间a
     * @param s b-a差值的秒数
     * @return true:b不早于a且不晚于【a+s】  false:b早于a或晚于【a+s】
     */
    public static boolean isJustOver(String b, String a, int s) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Date d1 = format.parse(b);
            Date a1 = format.parse(a);
            long interval = (d1.getTime() - a1.getTime());
            // The window is closed at both ends. With a at 10:00:00, b at 10:00:30 and s = 30,
            // interval is 30000, which is not above 30000, so the result is true. s * 1000 is int
            // arithmetic, so s must stay below 2,147,484 for the bound to keep its meaning.
            if (interval < 0 || interval > s * 1000) {
                return false;
            } else {
                return true;
            }
        } catch (ParseException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * 获取预约时间
     *
     * @param apointhour “08:00”
     * @return 日期时间
     */
    public static String getAppointTime(String apointhour) {
        // substring(0, 11) keeps the date plus the separating space, so "08:00" becomes for
        // example "2018-01-10 08:00". apointhour is appended unchecked.
        String today = getCurrentTime().substring(0, 11);
        return today + apointhour;
    }

    /**
     * 获得服务器当前时间
     *
     * @param stime
     * @return
     */
    public static String getServerTime(String stime, long ms) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date servertime = null;
        try {
            servertime = format.parse(stime);
        } catch (ParseException e) {
            // An unparseable stime falls back to the current time instead of failing.
            servertime = new Date();
        }

        //把发布时间加上这段时间
        return format.format(new Date(servertime.getTime() + ms * 1000));
    }

    /**
     * 获取新的时间
     *
     * @param stime
     * @return
     */
    public static String getNewTime(String stime, long ms) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date servertime = null;
        try {
            servertime = format.parse(stime);
        } catch (ParseException e) {
            // Unlike getServerTime, a parse failure returns "" instead of falling back to the
            // current time.
            return "";
        }

        //把发布时间加上这段时间
        return format.format(new Date(servertime.getTime() + ms * 1000));
    }

    /**
     * 日期格式化
     *
     * @param dateString
     * @param destPattern 目标日期格式
     * @return
     */
    public static String formatDate(String dateString, String destPattern) {
        if (StringUtils.isStrEmpty(dateString)) {
            return "";
        }
        // The source pattern is fixed here, so date-only input such as "2018-01-10" fails to parse
        // and the result is "".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat(StringUtils.getStr(destPattern, "yyyy-MM-dd"));
        String time = "";
        try {
            Date date = format.parse(dateString);
            time = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 得到当前日期，格式：日期+星期
     *
     * @return res
     */
    public static String getDateAndWeekday() {
        // 获得一个日历的实例
        Calendar calendar = Calendar.getInstance();
        // Pinning the zone makes the fields reflect GMT+8 whatever the JVM default is.
        // Calendar.MONTH is zero-based, hence the +1 on the next lines. Fields are not
        // zero-padded, giving for example "2018年1月10日 星期三".
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DATE));
        String weekday = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Sunday maps to "天", so the label
        // reads "星期天".
        if ("1".equals(weekday)) {
            weekday = "天";
        } else if ("2".equals(weekday)) {
            weekday = "一";
        } else if ("3".equals(weekday)) {
            weekday = "二";
        } else if ("4".equals(weekday)) {
            weekday = "三";
        } else if ("5".equals(weekday)) {
            weekday = "四";
        } else if ("6".equals(weekday)) {
            weekday = "五";
        } else if ("7".equals(weekday)) {
            weekday = "六";
        }

        return year + "年" + month + "月" + day + "日" + " 星期" + weekday;
    }

    /**
     * 根据年份，月份，日期获取星期几
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static String getWeekday(int year, int month, int day) {
        // month goes straight to GregorianCalendar, so it is zero-based: (2018, 0, 10) is 10
        // January 2018 and yields "三", while passing 1 for January would give a February date.
        Calendar calendar = new GregorianCalendar(year, month, day);
        String weekday = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(weekday)) {
            weekday = "天";
        } else if ("2".equals(weekday)) {
            weekday = "一";
        } else if ("3".equals(weekday)) {
            weekday = "二";
        } else if ("4".equals(weekday)) {
            weekday = "三";
        } else if ("5".equals(weekday)) {
            weekday = "四";
        } else if ("6".equals(weekday)) {
            weekday = "五";
        } else if ("7".equals(weekday)) {
            weekday = "六";
        }

        return weekday;
    }

    /**
     * 日期加上1天
     *
     * @param s
     * @return
     */
    public static String dataTimeAddOneDay(String s) {
        // Only a date-only string parses here; null is returned when it does not. A fixed 24 h is
        // added in milliseconds, so "2018-12-31" becomes "2019-01-01".
        Date date = getDateByStr(s, "yyyy-MM-dd");
        if (date != null) {
            Date newdate = new Date(date.getTime() + 24 * 60 * 60 * 1000);
            return new SimpleDateFormat("yyyy-MM-dd").format(newdate);
        }
        return null;
    }

    /**
     * 日期减去一天
     *
     * @param s
     * @return
     */
    public static String dataTimeSubOneDay(String s) {
        // This method needs the full "yyyy-MM-dd HH:mm:ss" form. A date-only string fails to parse
        // and yields null, unlike dataTimeAddOneDay.
        Date date = getDateByStr(s, "yyyy-MM-dd HH:mm:ss");
        if (date != null) {
            Date newdate = new Date(date.getTime() - 24 * 60 * 60 * 1000);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(newdate);
        }
        return null;
    }

    /**
     * 日期加上s秒
     * (一小时3600秒）
     *
     * @param dateString 时间
     * @param s          秒，注意不是毫秒
     * @return
     */
    public static String dataTimeAddSomeTime(String dateString, int s) {
        // Input is read only to the minute, so seconds in "2018-01-10 12:30:45" are ignored as
        // trailing text. Adding 3600 to "2018-01-10 12:30" gives "2018-01-10 13:30". s * 1000 is
        // int arithmetic, so s must stay below 2,147,484.
        Date date = getDateByStr(dateString, "yyyy-MM-dd HH:mm");
        if (date != null) {
            Date newdate = new Date(date.getTime() + s * 1000);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(newdate);
        }
        return null;
    }

    /**
     * 获取昨天日期
     *
     * @return
     */
    public static String getYestaday() {
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Calendar.add moves one calendar day back rather than subtracting a fixed 24 h.
        calendar.add(Calendar.DATE, -1);//把日期往前移动一天
        date = calendar.getTime(); //这个时间就是日期往前推一天的结果
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 根据日期字符串获取毫秒串
     *
     * @param date
     * @return
     */
    public static long getMillSecFromStr(String date) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        Date d = getDateByStr(date, pattern);
        if (d != null) {
            return d.getTime();
        }
        // -1 signals a parse failure, and callers must test for it before using the value as an
        // instant.
        return -1;
    }

    /**
     * 根据日期返回星期几
     *
     * @param datetimeStr
     * @return
     */
    public static String getWeekOfDate(String datetimeStr) {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(datetimeStr));
        } catch (ParseException e) {
            return "";
        }
        // DAY_OF_WEEK 1..7 minus 1 gives index 0..6, and Sunday sits at index 0 of weekDays.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[w];
    }

    /**
     * 获取超过一天后的时间表示
     *
     * @param date     2018-01-10
     * @param nowdate2 2018-01-11
     * @return 返回 空串  昨天  前天  01-10  2018-01-10
     */
    public static String getShowYMD(String date, String nowdate2) {
        if (StringUtils.isNotEmpty(date, nowdate2)) {
            // Both strings must be exactly 10 characters ("yyyy-MM-dd"); otherwise date is
            // returned unchanged.
            if (date.length() == 10 && nowdate2.length() == 10) {
                String pattern = "yyyy-MM-dd";
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                long interval = 0;
                try {
                    Date d1 = format.parse(date);
                    Date d2 = format.parse(nowdate2);
                    // Labels match only exact multiples of 86,400,000 ms. Date "2018-01-09" with
                    // nowdate2 "2018-01-11" gives two days, "前天".
                    interval = d2.getTime() - d1.getTime();
                    if (interval == 0) {
                        return "";
                    } else if (interval == 24 * 60 * 60 * 1000) {
                        return "昨天";
                    } else if (interval == 2 * 24 * 60 * 60 * 1000) {
                        return "前天";
                    } else {
                        String year1 = date.substring(0, 4);
                        String year2 = nowdate2.substring(0, 4);

                        // substring(5) drops "yyyy-", giving "01-10". When the years differ,
                        // control falls out of the branch to the final return of the full date. A
                        // future date also reaches this branch.
                        String day1 = date.substring(5);
                        if (year1.equals(year2)) {
                            return day1;
                        }
                    }
                } catch (ParseException e) {
                    return date;
                }
            }
        }
        return date;
    }

    /**
     * 获取新的日期(加上second秒和day天），dateString为空或解析失败时以当前时间为准
     *
     * @param second 秒，注意，这里可以加负数，即减
     * @return rPattern格式的日期
     */
    public static String getNewDate(String dateString, int day, int second, String pattern, String rPattern) {
        Date date = null;
        // An empty dateString or one that fails to parse both start from the current time, so the
        // caller cannot detect bad input.
        if (StringUtils.isNotEmpty(dateString)) {
            SimpleDateFormat format0 = new SimpleDateFormat(pattern);
            try {
                date = format0.parse(dateString);
            } catch (ParseException e) {
                date = new Date();
            }
        } else {
            date = new Date();
        }

        Calendar calendar = Calendar.getInstance(); //得到日历
        calendar.setTime(date);//把当前时间赋给日历
        // Seconds are added before days, and Calendar carries overflow into minutes, months and
        // years. "2018-01-31 23:59:30" with second 30 and day 1 becomes "2018-02-01 00:00:00" and
        // then "2018-02-02 00:00:00".
        calendar.add(Calendar.SECOND, second);//把s秒加给日历，这里时间也可以是负数
        calendar.add(Calendar.DATE, day);//把日期往后增加,整数往后推,负数往前移动
        date = calendar.getTime(); //这个时间就是调整后的结果
        return new SimpleDateFormat(rPattern).format(date);
    }

    /**
     * 获取新的日期(加上second秒和day天）
     *
     * @param second 秒，注意，这里可以加负数，即减
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getNewDate(String dateString, int day, int second) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        return getNewDate(dateString, day, second, pattern, pattern);
    }

    /**
     * 获取新的日期(加上second秒和day天）
     *
     * @param second 秒，注意，这里可以加负数，即减
     * @return yyyy-MM-dd
     */
    public static String getNewYMD(String dateString, int day, int second) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        return getNewDate(dateString, day, second, pattern, "yyyy-MM-dd");
    }

    /**
     * 获取新的日期(加上second秒和day天）
     *
     * @param second 秒，注意，这里可以加负数，即减
     * @return yyyyMMdd
     */
    public static String getNewYMD2(String dateString, int day, int second) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        return getNewDate(dateString, day, second, pattern, "yyyyMMdd");
    }

    /**
     * 获取新的日期,默认当前日期
     *
     * @param day    天,注意,这里可以加负数，即减
     * @param second 秒，注意，这里可以加负数，即减
     * @return yyyy-MM-dd
     */
    public static String getNewYMD(int day, int second) {
        // A null dateString is passed, so the starting point depends on StringUtils.isNotEmpty
        // rejecting null and taking the current-time branch.
        return getNewYMD(null, day, second);
    }

    /**
     * 时间往后或往前second秒
     *
     * @param dateString HH:mm:ss
     * @param second     秒
     * @return HH:mm:ss
     */
    public static String getNewHMS(String dateString, int second) {
        // "HH:mm:ss" parses onto 1 January 1970, and the output pattern drops the date. "23:59:50"
        // plus 20 seconds therefore wraps to "00:00:10".
        String pattern = "HH:mm:ss";
        return getNewDate(dateString, 0, second, pattern, pattern);
    }

    /**
     * 获取客户端显示的时间
     *
     * @param date1   2018-01-10 12:30:34
     * @param nowdate 2018-01-11
     * @param today   当天时间的前缀
     * @return 01-10 12:30  前天 12:30 昨天 12：30  2018-01-10 12:30
     */
    public static String getShowTime(String date1, String nowdate, String today) {
        if (StringUtils.isNotEmpty(date1, nowdate)) {
            // Only a 19-character "yyyy-MM-dd HH:mm:ss" value with a 10-character nowdate is
            // reformatted; anything else is returned unchanged.
            if (date1.length() == 19 && nowdate.length() == 10) {
                String[] time = date1.split(" ");
                if (time.length == 2) {
                    String t1 = time[0];
                    String t11 = time[1];
                    if (t11.length() == 8) {
                        // Seconds are cut off, so "12:30:34" becomes "12:30" in every label below.
                        t11 = t11.substring(0, 5);
                    }
                    long interval = 0;
                    String pattern = "yyyy-MM-dd";
                    SimpleDateFormat format = new SimpleDateFormat(pattern);
                    try {
                        Date d1 = format.parse(t1);
                        Date d2 = format.parse(nowdate);
                        // Only the date parts are compared, in whole-day milliseconds. "2018-01-10
                        // 12:30:34" against "2018-01-11" is one day and gives "昨天 12:30".
                        interval = d2.getTime() - d1.getTime();
                        if (interval == 0) {
                            return today + t11;
                        }/*今天的时间，前缀为today*/
                        else if (interval == 24 * 60 * 60 * 1000) {
                            return "昨天 " + t11;
                        } else if (interval == 2 * 24 * 60 * 60 * 1000) {
                            return "前天 " + t11;
                        } else {
                            String year1 = t1.substring(0, 4);
                            String year2 = nowdate.substring(0, 4);

                            String day1 = t1.substring(5);
                            // The same year gives "01-10 12:30". A different year keeps the full
                            // date, as in "2017-01-10 12:30".
                            if (year1.equals(year2)) {
                                return day1 + " " + t11;
                            } else {
                                return t1 + " " + t11;
                            }
                        }
                    } catch (ParseException e) {
                        return date1;
                    }
                }
            }
        }
        return date1;
    }

    /**
     * 获取客户端显示的时间
     *
     * @param date1       2018-01-10 12:30:34
     * @param nowdate     2018-01-11
     * @return
     */
    public static String getShowTime(String date1, String nowdate) {
        return getShowTime(date1, nowdate, "");
    }

    /**
     * 判断当前年份是否是闰年
     *
     * @param year
     * @return
     */
    public static boolean isLeapYear(int year) {
        // && binds tighter than ||, so this reads (divisible by 4 and not by 100) or divisible by
        // 400. 1900 gives false and 2000 gives true.
        return (year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * @param time   秒级时间戳 (String)
     * @param format 格式
     * @return
     */
    public static String timeStamp2Date(String time, String format) {
        if (time == null || time.isEmpty() || time.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" turns the seconds string into milliseconds, so "1515558634" becomes
        // 1515558634000L. Non-digit text makes Long.valueOf throw NumberFormatException, which is
        // not caught here.
        return sdf.format(new Date(Long.valueOf(time + "000")));
    }

    /**
     * @param time 秒级时间戳
     * @return 格式为yyyy-MM-dd HH:mm:ss
     */
    public static String timeStamp2Date(String time) {
        if (time == null || time.isEmpty() || time.equals("null")) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This matches the two-argument overload with its format fixed.
        return sdf.format(new Date(Long.valueOf(time + "000")));
    }

    /**
     * 日期转换为时间戳
     *
     * @param time
     * @param format 传入的时间格式
     * @return String 类型时间戳  单位为秒
     */
    public static String date2TimeStamp(String time, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Milliseconds are truncated to whole seconds. Catching Exception turns both a parse
            // failure and a bad pattern into "".
            return String.valueOf(sdf.parse(time).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 日期转换为时间戳 (输入固定格式yyyy-MM-dd HH:mm:ss)
     *
     * @param time
     * @return String 类型时间戳  单位为秒
     */
    public static String date2TimeStamp(String time) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return String.valueOf(sdf.parse(time).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取当前秒级时间戳
     *
     * @return
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 获取当前后100秒的时间戳
     *
     * @return
     */
    public static String getTimeStampAfter() {
        // The current time plus 100 s, truncated to seconds.
        return String.valueOf((System.currentTimeMillis() + 100 * 1000) / 1000);
    }

    /**
     * 获取当前秒s后的秒级时间戳
     *
     * @return
     */
    public static String getTimeStampAfter(int s) {
        // s * 1000 is int arithmetic, so s must stay below 2,147,484 for the offset to keep its
        // sign.
        return String.valueOf((System.currentTimeMillis() + s * 1000) / 1000);
    }

    /**
     * 当date1与date2的毫秒差除以86400后大于0，或解析失败时返回true
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isStartMoreTimeEndTime(String date1, String date2) {
        String pattern = "yyyy-MM-dd HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        long interval = 0;
        try {
            Date d1 = format.parse(date1);
            Date d2 = format.parse(date2);
            // The divisor is 86400 rather than 86,400,000, so interval becomes positive once date1
            // is at least 86,400 ms later. With minute precision, one minute gives 60000 / 86400 =
            // 0, and two minutes give 1 and true.
            interval = (d1.getTime() - d2.getTime()) / (60 * 60 * 24);
        } catch (ParseException e) {
            return true;
        }
        return interval > 0;
    }

    /**
     * 判断时间点
     *
     * @return GregorianCalendar.AM   GregorianCalendar.PM
     */
    public static int isAMorPm() {
        GregorianCalendar ca = new GregorianCalendar();
        // Returns Calendar.AM (0) or Calendar.PM (1) for the current time in the default zone.
        return ca.get(GregorianCalendar.AM_PM);
    }

    /**
     * 获取从开始日期起往后days天的所有日期，首项为“全部日期”
     *
     * @param dateStart 开始日期
     * @param days      往后几天
     * @return 日期列表
     */
    public static List<String> getDatePeriod(Date dateStart, int days) {
        List<String> dateList = new ArrayList<>();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(dateStart);

        // The list holds days + 2 entries: the label, the start date, then one per following day.
        // A start of 2018-01-10 with days 2 gives "全部日期", "2018-01-10", "2018-01-11",
        // "2018-01-12". Zero or negative days leave only the label and the start date.
        dateList.add("全部日期");

        dateList.add(df.format(calendar.getTime()));
        for (int i = 0; i < days; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            dateList.add(df.format(calendar.getTime()));
        }
        return dateList;
    }

    /**
     * 获取从开始日期起往后days天的所有日期和星期，首项为“全部日期”
     *
     * @param dateStart 开始日期
     * @param days      往后几天
     * @return 日期列表
     */
    public static List<String> getDateAndWeekPeriod(Date dateStart, int days) {
        List<String> dateList = new ArrayList<>();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(dateStart);

        dateList.add("全部日期");
        // Each date is formatted and then re-parsed by getWeekOfDate. The weekday is appended with
        // no separator, as in "2018-01-10周三".
        dateList.add(df.format(calendar.getTime()) + DateUtils.getWeekOfDate(df.format(calendar.getTime())));
        for (int i = 0; i < days; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            dateList.add(df.format(calendar.getTime()) + DateUtils.getWeekOfDate(df.format(calendar.getTime())));
        }
        return dateList;
    }

    /**
     * 获取当前日期的岁数
     *
     * @param birthDate yyyy-MM-dd
     * @return 岁数
     */
    public static int getCurrentAgeByBirthdate(String birthDate) {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and re-parsing today drops the time of day. getYear counts from 1900 for
            // both dates, so their difference is still the year gap.
            Date today = df.parse(df.format(calendar.getTime()));
            Date birthday = df.parse(birthDate);
            int todayYear = today.getYear();
            int birthYear = birthday.getYear();
            // month * 100 + date orders month-day pairs, so a birthday not yet reached this year
            // subtracts one. Birth 2000-06-15 on 2018-06-14 gives 18 - 1 = 17. Any exception
            // yields 0.
            return todayYear - birthYear - (today.getMonth() * 100 + today.getDate() < birthday.getMonth() * 100 + birthday.getDate() ? 1 : 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 根据起止日期生成的日期数组(包括首尾日期，倒序排列)
     *
     * @param minDate
     * @param maxDate
     * @return
     */
    public static List<String> getDatesBetweenTwoDate(String minDate, String maxDate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date beginDate = sdf.parse(minDate);
            Date endDate = sdf.parse(maxDate);
            List<String> lDate = new ArrayList<String>();
            // Every insert goes to index 0, so the list ends up newest first.
            lDate.add(0, sdf.format(beginDate));
            Calendar cal = Calendar.getInstance();
            // 设置开始日期时间
            cal.setTime(beginDate);
            // 增加一天
            cal.add(Calendar.DAY_OF_MONTH, 1);
            // 判断结束日期
            while (endDate.after(cal.getTime())) {
                // The loop adds only days strictly before endDate. 2018-01-10 to 2018-01-12
                // inserts 01-11 here, then endDate at the front, giving 01-12, 01-11, 01-10.
                lDate.add(0, sdf.format(cal.getTime()));
                // 增加一天
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Equal dates give a single entry. If minDate is after maxDate, the loop is skipped
            // and the result is maxDate followed by minDate.
            if (!beginDate.equals(endDate)) {
                lDate.add(0, sdf.format(endDate));
            }
            return lDate;
        } catch (ParseException e) {
            // A parse failure of either date returns null rather than an empty list.
            return null;
        }
    }

}
