/*
 * Lays out a list of days in seven columns and 52 dp rows, takes its day list and owning
 * CalendarView from setup(), and turns taps into the day under the finger. The drawing subclass
 * calls prepare() at the start of each draw, which sizes the cells from the current width and
 * height and picks the selection colour from the owner's sex. Range, selection, intercept, sex and
 * bed counts are all read from the owner, so setup() must run before the view is drawn or touched.
 */
package cn.drarodex.module_logistics.ui.view.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.room.BedSum;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the week and month grids: seven columns of day cells that subclasses draw with
 * the paints below. A tap on a cell goes to the owning CalendarView.
 */
public abstract class DayCellView extends View {
    /**
     * Zero until prepare() first runs, which makes onTouchEvent() ignore taps before the first
     * draw.
     */
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CalendarView mParent;
    List<Calendar> mItems = new ArrayList<>();

    public DayCellView(Context context) {
        super(context);
        // scaledDensity turns the 15 and 10 sizes into sp, so they follow the user's font scale.
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint,
                mSelectTextPaint, mSchemeTextPaint, mSelectedLunarTextPaint}) {
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(15 * sp);
        }
        // Set after the loop, so the lunar paint ends at 10 sp rather than 15.
        mSelectedLunarTextPaint.setTextSize(10 * sp);
        mCurMonthTextPaint.setColor(0xFF333333);
        mSchemeTextPaint.setColor(0xFF333333);
        mOtherMonthTextPaint.setColor(Color.LTGRAY);
        mCurDayTextPaint.setColor(ContextCompat.getColor(context, R.color.app_base_color));
        mSelectTextPaint.setColor(Color.WHITE);
        mSchemePaint.setColor(ContextCompat.getColor(context, R.color.app_base_color));
        mSchemePaint.setStrokeWidth(2 * sp);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    void setup(CalendarView parent, List<Calendar> items) {
        mParent = parent;
        mItems = items;
    }

    int rowCount() {
        // Rounds up to whole rows: 35 days give (35 + 6) / 7 = 5, and 36 days would give 6.
        return (mItems.size() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always 52 dp per row, whatever height the parent offers; the width takes the
        // offered size.
        int height = Math.round(52 * getResources().getDisplayMetrics().density) * rowCount();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /**
     * Cell sizes, text baseline and the selection colour of the person shown; then the subclass
     * hook.
     */
    void prepare() {
        mItemWidth = getWidth() / 7;
        // max(1, ...) avoids dividing by zero when the day list is empty.
        mItemHeight = getHeight() / Math.max(1, rowCount());
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        // ascent is negative, so this baseline centres the glyphs vertically in the cell.
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        mSelectedPaint.setColor(ContextCompat.getColor(getContext(),
                "男".equals(getSex()) ? R.color.tobbar_colors : R.color.m_log_pink));
        onPreviewHook();
    }

    protected void onPreviewHook() {
    }

    protected boolean isInRange(Calendar calendar) {
        return mParent != null && mParent.isInRange(calendar);
    }

    protected boolean onCalendarIntercept(Calendar calendar) {
        return mParent != null && mParent.intercept(calendar);
    }

    protected String getSex() {
        return mParent == null ? null : mParent.getSex();
    }

    protected List<BedSum> getBedSumList() {
        return mParent == null ? null : mParent.getBedSumList();
    }

    /**
     * Out-of-range indexes answer false, so callers may pass i - 1 or i + 1 at the grid edges;
     * mParent must already be set.
     */
    boolean isSelected(int index) {
        return index >= 0 && index < mItems.size() && mParent.isSelected(mItems.get(index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Consuming ACTION_DOWN is what lets the view receive the matching ACTION_UP.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            // Clamped because the integer cell width leaves a few pixels at the right: a width of
            // 1000 gives cells of 142, and x = 998 would be column 7.
            int column = Math.min(6, (int) (event.getX() / mItemWidth));
            int index = (int) (event.getY() / mItemHeight) * 7 + column;
            // Neighbour-month days are ignored here; the range and intercept checks happen in
            // CalendarView.onDayClick().
            if (index >= 0 && index < mItems.size() && mItems.get(index).isCurrentMonth()) {
                mParent.onDayClick(mItems.get(index));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
