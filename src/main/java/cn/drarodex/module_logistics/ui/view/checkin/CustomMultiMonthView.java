/*
 * Draws day cells for a multi-month calendar: selected days as circles joined into a band across
 * neighbouring selected days, days with a scheme as a ring, and the day number in a paint chosen
 * from selection, scheme, today, month, range and intercept state.
 */
package cn.drarodex.module_logistics.ui.view.checkin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.drarodex.module_logistics.ui.view.calendarview.Calendar;
import cn.drarodex.module_logistics.ui.view.calendarview.MultiMonthView;

/**
 * 多月视图
 */
public class CustomMultiMonthView extends MultiMonthView {

    /**
     * 圆形半径
     */
    private int mRadius;

    public CustomMultiMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division truncates before doubling: a 103 by 120 cell gives 103 / 5 = 20, so the
        // radius is 40.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Stroke style makes onDrawScheme draw a ring rather than a disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectPre, boolean isSelectNext) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Inside a run the band spans the whole cell; at the run's end it covers the left half and
        // the circle caps it; at the start it covers the right half; a lone selected day gets just
        // the circle.
        if (isSelectPre) {
            if (isSelectNext) {
                canvas.drawRect(x, cy - mRadius, x + mItemWidth ,cy + mRadius, mSelectedPaint);
            } else {
                canvas.drawRect(x, cy- mRadius, cx, cy + mRadius, mSelectedPaint);
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            }
        } else {
            if (isSelectNext) {
                canvas.drawRect(cx, cy-mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        }
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;

        final boolean isInRange = isInRange(calendar);
        final boolean isEnable = !onCalendarIntercept(calendar);
        // Selection takes precedence; otherwise today uses its own paint, and only days in the
        // current month, in range and not intercepted get the scheme or normal paint, all others
        // the other-month paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx , baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx , baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx , baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
