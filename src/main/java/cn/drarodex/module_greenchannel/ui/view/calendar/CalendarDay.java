/*
 * Value type for one calendar date whose ordering, equality and hashing all go through one packed
 * integer.
 */
package cn.drarodex.module_greenchannel.ui.view.calendar;

import java.io.Serializable;

/**
 * 日历中的一天；month 与 java.util.Calendar 一样从 0 开始
 */
public class CalendarDay implements Serializable {
    private int year;
    private int month;
    private int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    private int key() {
        // Packs the date into one number: year 12, month 2, day 5 gives 120000 + 200 + 5 = 120205.
        // Order and equality match the dates while month and day stay under 100.
        return year * 10000 + month * 100 + day;
    }

    public boolean after(CalendarDay other) {
        return key() > other.key();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).key() == key();
    }

    @Override
    public int hashCode() {
        return key();
    }
}
