/*
 * Converts between yyyy-MM-dd strings and dates: it shifts a date by a number of days, parses one,
 * counts whole days between two, and formats the current day. Each method builds its own
 * SimpleDateFormat, so no formatter state is shared between calls, and parse failures come back as
 * an empty string, null or zero instead of exceptions.
 */
package cn.drarodex.module_healthbk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MyUtils {
    /**
     * 利用SimpleDateFormat类中的parse方法将yyyy-MM-dd格式的
     * 字符串转换为Date类并为其加上days天
     */
    public static String getNextDay(String time, String days) {
        String beginDate = "";
        try {
            String dateFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            // An unparsable time gives null here, then cal.setTime(null) throws, and the catch
            // turns that into an empty result.
            Date bdate = getDateByString(time);
            //给日期加上X天
            Calendar cal = Calendar.getInstance();
            cal.setTime(bdate);
            // Non-numeric days also land in the catch. Negative days move backwards, and Calendar
            // rolls over month and year ends.
            cal.add(Calendar.DATE, Integer.parseInt(days));
            bdate = cal.getTime();
            //加X天之后的日期
            beginDate = sdf.format(bdate);
        } catch (Exception e) {
            beginDate = "";
        }
        return beginDate;
    }

    public static Date getDateByString(String s) {
        Date date = null;
        // 初始化SimpleDateFormat
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // 将字符串转换为Date
            date = format.parse(s);
        } catch (ParseException e) {
            date = null;
        }
        // 返回生成的日期
        return date;
    }

    /**
     * 两个日期相差的天数（返回值为：time1-time2的差值）
     */
    public static int getTwoDay(String time1, String time2) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing both dates in UTC keeps every day exactly 86,400,000 ms long, so daylight-saving
        // shifts cannot skew the division below.
        myFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        long day = 0;
        try {
            Date date = myFormatter.parse(time1);
            Date mydate = myFormatter.parse(time2);
            // Integer division truncates toward zero. Unparsable input returns 0, which is the
            // same result as two equal dates.
            day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            return 0;
        }
        return (int) day;
    }
    public static String  getToday(){
        Date dt=new Date();
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(dt);
    }
}
