/*
 * Turns the platform CalendarView into a range picker. setParameter must run first: it sets the
 * bounds, jumps to the stored selection and routes each date change into onDayClick. onDayClick
 * updates the shared SelectedDays and calls the controller.
 */
package cn.drarodex.module_greenchannel.ui.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 区间日历：点第一天为起点，再点其后的一天为终点（回调整个区间），点更早的一天则重新开始
 */
public class DayPickerView extends CalendarView {
    private SelectedDays<CalendarDay> selectedDays;
    private DatePickerController controller;

    public DayPickerView(Context context) {
        super(context);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParameter(DataModel dataModel, DatePickerController controller) {
        this.controller = controller;
        selectedDays = dataModel.getSelectedDays() != null ? dataModel.getSelectedDays() : new SelectedDays<>();
        Calendar min = Calendar.getInstance();
        // Converts the 1-based month to Calendar's 0-based one; the earliest selectable moment is
        // midnight on the first of that month.
        min.set(dataModel.getYearStart(), dataModel.getMonthStart() - 1, 1, 0, 0, 0);
        setMinDate(min.getTimeInMillis());
        setMaxDate(System.currentTimeMillis());
        // Shows the range end if there is one, else its start; with no selection the view keeps
        // its current date.
        CalendarDay shown = selectedDays.getLast() != null ? selectedDays.getLast() : selectedDays.getFirst();
        if (shown != null) {
            Calendar c = Calendar.getInstance();
            c.set(shown.getYear(), shown.getMonth(), shown.getDay());
            setDate(c.getTimeInMillis(), false, true);
        }
        setOnDateChangeListener((view, year, month, dayOfMonth) -> onDayClick(new CalendarDay(year, month, dayOfMonth)));
    }

    private void onDayClick(CalendarDay day) {
        CalendarDay first = selectedDays.getFirst();
        // A tap completes the range only when a start exists, no end yet, and the tap is later;
        // tapping the start day itself restarts, because after is strict.
        boolean completes = first != null && selectedDays.getLast() == null && day.after(first);
        if (completes) {
            selectedDays.setLast(day);
        } else {
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
        }
        controller.onDayOfMonthSelected(day);
        if (completes) {
            controller.onDateRangeSelected(daysBetween(first, day));
        }
    }

    private static List<CalendarDay> daysBetween(CalendarDay from, CalendarDay to) {
        List<CalendarDay> days = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.set(from.getYear(), from.getMonth(), from.getDay());
        CalendarDay d = from;
        // Steps one day at a time with Calendar so months and years roll over, and keeps both
        // ends: from the 29th of a 30-day month to the 2nd of the next gives four days.
        while (!d.after(to)) {
            days.add(d);
            c.add(Calendar.DATE, 1);
            d = new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        }
        return days;
    }
}
