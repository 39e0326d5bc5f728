package cn.drarodex.module_logistics.ui.view.calendarview;

import java.io.Serializable;
import java.util.Locale;

/**
 * One day of the booking calendar. Two days are equal when year, month and day match. month runs
 * 1 to 12 and week 0 (Sunday) to 6.
 */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private int week;
    private boolean currentMonth;
    private boolean currentDay;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    /**
     * The day as the server writes order dates, e.g. "2019-05-06 00:00:00".
     */
    public String formatString() {
        return String.format(Locale.US, "%04d-%02d-%02d 00:00:00", year, month, day);
    }

    /**
     * Days from other to this day: positive when this day is later.
     */
    public int differ(Calendar other) {
        return (int) Math.round((getTimeInMillis() - other.getTimeInMillis()) / 86400000.0);
    }

    /**
     * True when date ("yyyy-MM-dd", any time part after it) falls on the same day as calendar.
     */
    public boolean compareDay(String date, Calendar calendar) {
        if (date == null || calendar == null) {
            return false;
        }
        String[] parts = date.trim().split("[^0-9]+");
        if (parts.length < 3) {
            return false;
        }
        try {
            return Integer.parseInt(parts[0]) == calendar.year
                    && Integer.parseInt(parts[1]) == calendar.month
                    && Integer.parseInt(parts[2]) == calendar.day;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 12, 0);
        return c.getTimeInMillis();
    }

    int toKey() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return toKey();
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
