/*
 * Declares the three calls a date picker makes back to its host, including a failure alert typed
 * by FailEven.
 */
package cn.drarodex.module_greenchannel.ui.view.calendar;

import java.util.List;

/**
 * DayPickerView 的回调：每点一天回调 onDayOfMonthSelected，区间选完再回调 onDateRangeSelected
 */
public interface DatePickerController {

    enum FailEven {
        CONTAIN_NO_SELECTED, END_MT_START
    }

    void alertSelectedFail(FailEven failEven);

    void onDayOfMonthSelected(CalendarDay selectedDay);

    void onDateRangeSelected(List<CalendarDay> selectedDays);
}
