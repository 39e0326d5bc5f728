/*
 * Mutable pair holding a range's two ends; DayPickerView treats a null last as a range still
 * waiting for its end.
 */
package cn.drarodex.module_greenchannel.ui.view.calendar;

/**
 * 选中区间的首尾两天
 */
public class SelectedDays<K> {
    private K first;
    private K last;

    public K getFirst() {
        return first;
    }

    public void setFirst(K first) {
        this.first = first;
    }

    public K getLast() {
        return last;
    }

    public void setLast(K last) {
        this.last = last;
    }
}
