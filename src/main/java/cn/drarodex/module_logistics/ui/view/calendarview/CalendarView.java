/*
 * Builds a multi-select date calendar. setRange() stores the bounds and fills the view with rows
 * after the weekday bar, each row a DayCellView created by reflection from a class name given in
 * the layout attributes. Each row keeps a reference to this view, asks it whether a day is in
 * range, selected or intercepted, and reports taps to onDayClick(). The selection lives only in
 * mSelected; every change calls update(), which invalidates the rows so they redraw from it.
 * setRange() must run before any day can be picked, since the range check fails while no bounds
 * exist.
 */
package cn.drarodex.module_logistics.ui.view.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.room.BedSum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Multi-select calendar over a date range: a weekday bar, then one row per week (app:week_view,
 * a MultiWeekView subclass) or one grid per month (app:month_view, a MultiMonthView subclass).
 * Tapping a day in range toggles it unless the intercept listener refuses it.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * Returning true from onCalendarIntercept() stops a tap from toggling the day;
     * onCalendarInterceptClick() is then called with isClick true instead.
     */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    /**
     * Fully qualified class names read from the week_view and month_view attributes; either one is
     * null when the layout omits it.
     */
    private final String mWeekViewClass;
    private final String mMonthViewClass;
    /**
     * Kept in tap order; equality is by year, month and day, so a new Calendar object for a picked
     * day finds and removes the stored one.
     */
    private final List<Calendar> mSelected = new ArrayList<>();
    /**
     * Null until setRange(); while it is null, isInRange() is false for every day.
     */
    private Calendar mMinDate;
    private Calendar mMaxDate;
    /**
     * Read by each row when it draws, to choose the selection colour.
     */
    private String mSex;
    private List<BedSum> mBedSumList;

    private OnCalendarMultiSelectListener mMultiSelectListener;
    private OnYearChangeListener mYearChangeListener;
    private OnCalendarSelectListener mSelectListener;
    private OnCalendarInterceptListener mInterceptListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        mWeekViewClass = a.getString(R.styleable.CalendarView_week_view);
        mMonthViewClass = a.getString(R.styleable.CalendarView_month_view);
        // The TypedArray is recycled right after reading, as the framework requires.
        a.recycle();

        LinearLayout weekBar = new LinearLayout(context);
        // Labels start on Sunday, matching week index 0 and the Sunday start of every row built in
        // setRange().
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 12, 0, 12);
            // Equal weights give seven equal columns, lining up with cells that are getWidth() / 7
            // wide.
            weekBar.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        mMultiSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
    }

    /**
     * Days from the min date to the max date (both included) can be picked; the rows shown cover
     * them.
     */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMinDate = day(minYear, minYearMonth, minYearDay);
        mMaxDate = day(maxYear, maxYearMonth, maxYearDay);
        // Keeps child 0, the weekday bar, and drops rows from an earlier call, so setRange() can
        // be called again to rebuild.
        removeViews(1, getChildCount() - 1);
        // Week rows are used whenever week_view is set, and also when neither attribute is set;
        // addRow() then gets a null class name and throws IllegalStateException, so the layout
        // must give at least one.
        if (mWeekViewClass != null || mMonthViewClass == null) {
            java.util.Calendar c = start(mMinDate);
            // Steps back to the Sunday on or before the min date: DAY_OF_WEEK is 1 for Sunday, so
            // min 2019-05-08, a Wednesday (4), goes back 3 days to 2019-05-05.
            c.add(java.util.Calendar.DATE, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
            // toKey() gives yyyymmdd numbers that order like dates (20190531 < 20190601); a new
            // row starts while its Sunday is not after the max date, so the last row may hold days
            // past it, which isInRange() then refuses.
            while (toCalendar(c, 0).toKey() <= mMaxDate.toKey()) {
                List<Calendar> week = new ArrayList<>(7);
                for (int i = 0; i < 7; i++) {
                    week.add(toCalendar(c, 0));
                    c.add(java.util.Calendar.DATE, 1);
                }
                addRow(mWeekViewClass, week);
            }
        } else {
            // Month mode compares months as year * 100 + month: min 2019-05-08 and max 2019-06-20
            // give 201905 and 201906, so two grids are built.
            java.util.Calendar month = start(mMinDate);
            month.set(java.util.Calendar.DAY_OF_MONTH, 1);
            while (month.get(java.util.Calendar.YEAR) * 100 + month.get(java.util.Calendar.MONTH) + 1
                    <= mMaxDate.getYear() * 100 + mMaxDate.getMonth()) {
                int current = month.get(java.util.Calendar.MONTH) + 1;
                java.util.Calendar c = (java.util.Calendar) month.clone();
                // Each grid starts on the Sunday on or before the first of its month, pulling in
                // days of the previous month.
                c.add(java.util.Calendar.DATE, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
                List<Calendar> days = new ArrayList<>(42);
                // Whole weeks are added until the day after a week falls outside the month, so a
                // grid has four to six rows; May 2019 runs from 2019-04-28 to 2019-06-01 and stops
                // at 2019-06-02, giving 35 days.
                do {
                    for (int i = 0; i < 7; i++) {
                        // Passing the grid's month marks neighbour-month days as not current, and
                        // rows do not pass taps on those days on.
                        days.add(toCalendar(c, current));
                        c.add(java.util.Calendar.DATE, 1);
                    }
                } while (c.get(java.util.Calendar.MONTH) + 1 == current);
                addRow(mMonthViewClass, days);
                month.add(java.util.Calendar.MONTH, 1);
            }
        }
    }

    private void addRow(String className, List<Calendar> days) {
        DayCellView view;
        try {
            // The class must extend DayCellView and have a public constructor taking only a
            // Context; any failure, including a wrong type, becomes IllegalStateException.
            view = (DayCellView) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create calendar view " + className, e);
        }
        // setup() runs before addView(), so the row has its days and parent before it is first
        // measured or drawn.
        view.setup(this, days);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static java.util.Calendar start(Calendar calendar) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() zeroes every field, so the result is exactly noon, with no minutes, seconds or
        // milliseconds left over from now.
        c.clear();
        // Noon, as in Calendar.getTimeInMillis(), so adding whole days keeps each step on its
        // intended date.
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 12, 0);
        return c;
    }

    /**
     * A grid day; currentMonth is the month the grid shows (0 for week rows, where every day
     * counts as current).
     */
    private static Calendar toCalendar(java.util.Calendar c, int currentMonth) {
        Calendar calendar = day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7; subtracting 1 gives the 0 to 6 week that Calendar
        // uses.
        calendar.setWeek(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        // Week rows pass 0, so every day in them counts as current and can be tapped.
        calendar.setCurrentMonth(currentMonth == 0 || calendar.getMonth() == currentMonth);
        // Today comes from the device clock at the moment the row is built.
        java.util.Calendar today = java.util.Calendar.getInstance();
        calendar.setCurrentDay(calendar.getYear() == today.get(java.util.Calendar.YEAR)
                && calendar.getMonth() == today.get(java.util.Calendar.MONTH) + 1
                && calendar.getDay() == today.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    /**
     * Each of these getters reads the device clock on every call; the month is returned as 1 to
     * 12.
     */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Clears without calling any listener; the rows redraw through update().
     */
    public void clearMultiSelect() {
        mSelected.clear();
        update();
    }

    /**
     * Adds the days to the selection without calling the listeners.
     */
    public void putMultiSelect(Calendar... calendars) {
        if (calendars == null) {
            return;
        }
        for (Calendar calendar : calendars) {
            // contains() compares year, month and day, so a day already chosen is skipped; no
            // range check is made here.
            if (calendar != null && !mSelected.contains(calendar)) {
                mSelected.add(calendar);
            }
        }
        update();
    }

    /**
     * A new list of the selected days in date order; changing it does not change the selection.
     */
    public List<Calendar> getMultiSelectCalendars() {
        List<Calendar> list = new ArrayList<>(mSelected);
        // Sorts by yyyymmdd keys: 20190506 minus 20190601 is negative, so May comes first; keys of
        // real dates stay far below the int limit, so the subtraction cannot overflow.
        Collections.sort(list, new Comparator<Calendar>() {
            @Override
            public int compare(Calendar o1, Calendar o2) {
                return o1.toKey() - o2.toKey();
            }
        });
        return list;
    }

    public void setSex(String sex) {
        mSex = sex;
    }

    public String getSex() {
        return mSex;
    }

    /**
     * The list is stored as given; call update() afterwards so the rows redraw with it.
     */
    public void setBedSumList(List<BedSum> bedSumList) {
        mBedSumList = bedSumList;
    }

    List<BedSum> getBedSumList() {
        return mBedSumList;
    }

    /**
     * Redraws every row, e.g. after the sex or the bed counts changed.
     */
    public void update() {
        // Starts at 1 to skip the weekday bar; each invalidated row redraws and reads the sex and
        // the selection again.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    boolean isInRange(Calendar calendar) {
        // Both bounds are inclusive; mMaxDate is set together with mMinDate, so checking one of
        // them for null covers both.
        return mMinDate != null && calendar.toKey() >= mMinDate.toKey() && calendar.toKey() <= mMaxDate.toKey();
    }

    boolean isSelected(Calendar calendar) {
        return mSelected.contains(calendar);
    }

    boolean intercept(Calendar calendar) {
        return mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar);
    }

    void onDayClick(Calendar calendar) {
        // Order matters: out-of-range days only notify, intercepted days go to the intercept
        // listener, and only the remaining days toggle.
        if (!isInRange(calendar)) {
            if (mMultiSelectListener != null) {
                mMultiSelectListener.onCalendarMultiSelectOutOfRange(calendar);
            }
            return;
        }
        if (intercept(calendar)) {
            mInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        // remove() returns false when the day was not selected, so the day is added; a second tap
        // removes it again.
        if (!mSelected.remove(calendar)) {
            mSelected.add(calendar);
        }
        update();
        if (mMultiSelectListener != null) {
            // curSize is the count after the toggle; maxSize is Integer.MAX_VALUE, as no cap is
            // applied here.
            mMultiSelectListener.onCalendarMultiSelect(calendar, mSelected.size(), Integer.MAX_VALUE);
        }
    }
}
