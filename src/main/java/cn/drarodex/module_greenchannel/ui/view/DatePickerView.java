/*
 * Shows a bottom-sheet dialog with a calendar for picking a date range, keeping the start date,
 * end date and inclusive day count in fields that the calendar callbacks update and the confirm
 * button reads. The caller sets the callback, both dates and the day count before showing it,
 * because the dates are read directly while the dialog is built. Single taps on the calendar move
 * the endpoints through onDayOfMonthSelected, and a completed range arrives through
 * onDateRangeSelected. Confirm hands the range and count to AfterDateRangeSelected unless the
 * count is over 92.
 */
package cn.drarodex.module_greenchannel.ui.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.ui.view.calendar.CalendarDay;
import cn.drarodex.module_greenchannel.ui.view.calendar.DataModel;
import cn.drarodex.module_greenchannel.ui.view.calendar.DatePickerController;
import cn.drarodex.module_greenchannel.ui.view.calendar.DayPickerView;
import cn.drarodex.module_greenchannel.ui.view.calendar.SelectedDays;

import java.util.List;

public class DatePickerView extends DialogFragment {

    private DayPickerView dpvCalendar;

    /**
     * Current range endpoints, replaced by the calendar callbacks; when the two are equal only a
     * start has been chosen, and the next later tap becomes the end.
     */
    private CalendarDay startDate;
    private CalendarDay endDate;

    private TextView tvStartDate, tvDayCount, tvEndDate;
    private Button btnConfirm;

    private AfterDateRangeSelected afterDateRangeSelected;

    /**
     * Inclusive number of days from startDate to endDate; starts as the value passed to
     * setDayCount and is recomputed by the calendar callbacks.
     */
    private int dayCount;

    public void setAfterDateRangeSelected(AfterDateRangeSelected afterDateRangeSelected) {
        this.afterDateRangeSelected = afterDateRangeSelected;
    }

    public void setStartDate(CalendarDay startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(CalendarDay endDate) {
        this.endDate = endDate;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A copy the system recreates (after a rotation, say) has no dates or callback, so it
        // closes and the range is picked again.
        if (afterDateRangeSelected == null) {
            dismiss();
            // Still returns a Dialog, since the method must return one, while the dismissal closes
            // it.
            return super.onCreateDialog(savedInstanceState);
        }
        super.onCreateDialog(savedInstanceState);
        // Builds its own dialog with the bottom style; the Window settings below pin it to the
        // bottom edge at full width with a slide animation.
        Dialog dialog = new Dialog(getActivity(), R.style.m_gc_BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.m_gc_view_date_picker);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.m_gc_anim_slide_bibo);

        DataModel dataModel = new DataModel();
        // The calendar's first month comes from the current time moved by the fixed offset given
        // to getNewTime, formatted as yyyy-MM-dd and split on '-', so dates[0] is the year and
        // dates[1] the month.
        String[] dates = DateUtils.formatDate(DateUtils.getNewTime(DateUtils.getCurrentTime(), -311040000L), "yyyy-MM-dd").split("\\-");
        dataModel.setYearStart(Integer.parseInt(dates[0]));
        dataModel.setMonthStart(Integer.parseInt(dates[1]));
        // Seeds the calendar's selection with the range passed in, so it shows highlighted when
        // the dialog opens.
        dataModel.setSelectedDays(new SelectedDays<>());
        dataModel.getSelectedDays().setFirst(startDate);
        dataModel.getSelectedDays().setLast(endDate);
        dpvCalendar = dialog.findViewById(R.id.dpvCalendar);
        tvStartDate = dialog.findViewById(R.id.tvStartDate);
        tvDayCount = dialog.findViewById(R.id.tvDayCount);
        tvEndDate = dialog.findViewById(R.id.tvEndDate);
        btnConfirm = dialog.findViewById(R.id.btnConfirm);

        // The initial labels show getMonth() + 1 without padding, while the callbacks below pass
        // month and day through StringUtils.lPad with width 2 and "0".
        tvStartDate.setText(startDate.getYear() + "." + (startDate.getMonth() + 1) + "." + startDate.getDay());
        tvEndDate.setText(endDate.getYear() + "." + (endDate.getMonth() + 1) + "." + endDate.getDay());
        tvDayCount.setText("共" + dayCount + "天");

        dpvCalendar.setParameter(dataModel, new DatePickerController() {
            @Override
            public void alertSelectedFail(FailEven failEven) {

            }

            @Override
            public void onDayOfMonthSelected(CalendarDay selectedDay) {
                // While start equals end, a later day completes the range and an earlier or same
                // day restarts it; once a range is complete, any tap starts a new one.
                if (startDate.equals(endDate)) {
                    if (selectedDay.after(startDate)) {
                        endDate = selectedDay;
                        tvEndDate.setText(endDate.getYear() + "." + StringUtils.lPad((endDate.getMonth() + 1) + "", 2, "0") + "." + StringUtils.lPad(endDate.getDay() + "", 2, "0"));
                        dayCount = calcDayCount(startDate, endDate);
                        tvDayCount.setText("共" + String.valueOf(dayCount) + "天");
                    } else {
                        startDate = selectedDay;
                        endDate = startDate;
                        tvStartDate.setText(startDate.getYear() + "." + StringUtils.lPad((startDate.getMonth() + 1) + "", 2, "0") + "." + StringUtils.lPad(startDate.getDay() + "", 2, "0"));
                        // Clearing the count and end labels shows that the range is still open.
                        tvDayCount.setText("");
                        tvEndDate.setText("");
                    }
                } else {
                    startDate = selectedDay;
                    endDate = startDate;
                    tvStartDate.setText(startDate.getYear() + "." + StringUtils.lPad((startDate.getMonth() + 1) + "", 2, "0") + "." + StringUtils.lPad(startDate.getDay() + "", 2, "0"));
                    tvDayCount.setText("");
                    tvEndDate.setText("");
                }
                // Runs after either branch, so dayCount also follows a restarted range whose start
                // and end are the same day.
                dayCount = calcDayCount(startDate, endDate);
            }

            @Override
            public void onDateRangeSelected(List<CalendarDay> selectedDays) {
                int size = selectedDays.size();
                startDate = selectedDays.get(0);
                tvStartDate.setText(startDate.getYear() + "." + StringUtils.lPad((startDate.getMonth() + 1) + "", 2, "0") + "." + StringUtils.lPad(startDate.getDay() + "", 2, "0"));
                endDate = selectedDays.get(size - 1);
                tvEndDate.setText(endDate.getYear() + "." + StringUtils.lPad((endDate.getMonth() + 1) + "", 2, "0") + "." + StringUtils.lPad(endDate.getDay() + "", 2, "0"));
                // The count is the list's size, not derived from the endpoints, so it relies on
                // the list holding one entry per day with the first and last entries as the
                // endpoints.
                dayCount = size;
                tvDayCount.setText("共" + dayCount + "天");
            }
        });

        initEvents();

        return dialog;
    }

    private void initEvents() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A range over 92 days is refused with a toast, and the dialog stays open for
                // another choice.
                if (dayCount > 92) {
                    ShowUtils.showToast("查询区间不能大于三个月！请重新选择！");
                    return;
                }
                afterDateRangeSelected.setDayRange(startDate, endDate, "" + dayCount);
                // dismissAllowingStateLoss lets the dialog close even after the activity's state
                // has been saved, where dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Builds year-month-day strings using getMonth() + 1 as the labels do, asks
     * DateUtils.getIntervalDay for the gap from start to end and adds one so both ends count; a
     * gap of 3 gives 4 days.
     */
    private int calcDayCount(CalendarDay startDate, CalendarDay endDate) {
        String start = startDate.getYear() + "-" + (startDate.getMonth() + 1) + "-" + startDate.getDay();
        String end = endDate.getYear() + "-" + (endDate.getMonth() + 1) + "-" + endDate.getDay();
        return Integer.parseInt(DateUtils.getIntervalDay(end, start)) + 1;
    }

    /**
     * Receives the confirmed range, with the inclusive day count passed as a decimal string.
     */
    public interface AfterDateRangeSelected {
        void setDayRange(CalendarDay startDate, CalendarDay endDate, String dayCount);
    }
}
