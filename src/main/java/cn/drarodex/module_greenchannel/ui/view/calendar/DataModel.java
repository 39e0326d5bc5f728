/*
 * Plain holder that carries the calendar's lower bound and any earlier selection into
 * DayPickerView.setParameter.
 */
package cn.drarodex.module_greenchannel.ui.view.calendar;

/**
 * 日历参数：可选的最早年月（月份从 1 开始）和已选区间
 */
public class DataModel {
    private int yearStart;
    /**
     * Stored 1-based; setParameter subtracts 1 before passing it to Calendar.
     */
    private int monthStart;
    /**
     * May stay null, in which case setParameter starts a new, empty selection.
     */
    private SelectedDays<CalendarDay> selectedDays;

    public int getYearStart() {
        return yearStart;
    }

    public void setYearStart(int yearStart) {
        this.yearStart = yearStart;
    }

    public int getMonthStart() {
        return monthStart;
    }

    public void setMonthStart(int monthStart) {
        this.monthStart = monthStart;
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return selectedDays;
    }

    public void setSelectedDays(SelectedDays<CalendarDay> selectedDays) {
        this.selectedDays = selectedDays;
    }
}
