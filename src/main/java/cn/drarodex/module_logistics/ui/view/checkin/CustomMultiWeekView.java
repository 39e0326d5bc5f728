/*
 * Draws each day cell of a multi-week calendar: selection bars, ring marks, the day number and,
 * for dates that match a BedSum entry, a label with the remaining beds for one sex. onPreviewHook
 * must run before the draw hooks, because it sets mRadius, mPadding and the label text size that
 * they all read. The bed label looks up getBedSumList() by date and uses getSex() to choose
 * between the man and woman counts.
 */
package cn.drarodex.module_logistics.ui.view.checkin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import cn.drarodex.module_logistics.domain.room.BedSum;
import cn.drarodex.module_logistics.ui.view.calendarview.Calendar;
import cn.drarodex.module_logistics.ui.view.calendarview.MultiWeekView;

import java.util.List;

/**
 * 自定义多周日期视图
 */
public class CustomMultiWeekView extends MultiWeekView {


    /**
     * 圆点半径
     */
    private int mRadius;

    /**
     * 床位数结果集
     */
    private List<BedSum> bedSumList;

    /**
     * 自定义点击选中
     *
     * @param context Context
     */
    public CustomMultiWeekView(Context context) {
        super(context);
    }

    /**
     * 选中背景的内边距
     */
    private int mPadding;


    /*
     * 绘制前预览
     */
    @Override
    protected void onPreviewHook() {
        // The radius is two fifths of the shorter cell side, with integer division first: a 100x80
        // cell gives 80/5=16, then 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // STROKE makes the scheme mark a ring, so the day number drawn inside it stays visible.
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mPadding = dipToPx(getContext(), 4);
        mSelectedLunarTextPaint.setTextSize(dipToPx(getContext(), 8));
    }


    /*
     * 绘制选中日期
     */

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isPreSelected, boolean isNextSelected) {
        // A cell with both neighbours selected reaches from x to past its right edge, so adjacent
        // selected cells join into one continuous bar.
        if (isPreSelected) {
            if (isNextSelected) {
                canvas.drawRect(x, mPadding, mItemWidth + x + mPadding, mItemHeight - mPadding, mSelectedPaint);
            } else { //星期六或被隔开的最后一个日期
                canvas.drawRect(x + mPadding, mPadding, mItemWidth + x - mPadding, mItemHeight - mPadding, mSelectedPaint);
            }
        } else {
            // The first date of a range extends right by mPadding to meet its neighbour; the inset
            // rectangle below is still drawn over it.
            if (isNextSelected) { //星期日或被隔开的第一个日期
                canvas.drawRect(x + mPadding, mPadding, mItemWidth + x + mPadding, mItemHeight - mPadding, mSelectedPaint);
            }
            //一般的选中
            canvas.drawRect(x + mPadding, mPadding, mItemWidth + x - mPadding, mItemHeight - mPadding, mSelectedPaint);
        }
        return false;
    }

    /*
     * 绘制标记的日期
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // The ring is centred in the cell.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSchemePaint);
    }

    /*
     * 绘制文本
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int mX = x + mItemWidth / 2;
        // The day number is raised by a sixth of the cell height, leaving room for the bed label
        // at mTextBaseLine + mItemHeight/10.
        int mY = -mItemHeight / 6;
        // The non-short-circuit & evaluates both checks; cur is 1 only for an in-range date that
        // is not intercepted.
        int cur = isInRange(calendar) & (!onCalendarIntercept(calendar)) ? 1 : 0;
        float baseLine = mTextBaseLine + mY;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), mX, baseLine,
                    mSelectTextPaint);
            if (getBedSumList() != null && getBedSumList().size() != 0) {
                for (BedSum item : getBedSumList()) {
                    if (calendar.compareDay(item.getOrderDate(), calendar)) {
                        // Only an exact "男" shows the man count in blue; any other value, null
                        // included, shows the woman count in red.
                        if ("男".equals(getSex())) {
                            mSelectedLunarTextPaint.setColor(Color.BLUE);
                            canvas.drawText(getBedStr(true, item.getManSum()), mX, mTextBaseLine + mItemHeight / 10, mSelectedLunarTextPaint);
                        } else {
                            mSelectedLunarTextPaint.setColor(Color.RED);
                            canvas.drawText(getBedStr(false, item.getWomanSum()), mX, mTextBaseLine + mItemHeight / 10, mSelectedLunarTextPaint);
                        }
                        // Only the first BedSum whose date matches is drawn.
                        break;
                    }
                }
            }
        } else if (hasScheme) {
            // Scheme days that are not selected show the number only, with no bed label.
            canvas.drawText(String.valueOf(calendar.getDay()), mX, baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && cur == 1 ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), mX, baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && cur == 1 ? mCurMonthTextPaint : mOtherMonthTextPaint);
            if (getBedSumList() != null && getBedSumList().size() != 0) {
                for (BedSum item : getBedSumList()) {
                    if (calendar.compareDay(item.getOrderDate(), calendar)) {
                        if ("男".equals(getSex())) {
                            mSelectedLunarTextPaint.setColor(Color.BLUE);
                            canvas.drawText(getBedStr(true, item.getManSum()), mX, mTextBaseLine + mItemHeight / 10, mSelectedLunarTextPaint);
                        } else {
                            mSelectedLunarTextPaint.setColor(Color.RED);
                            canvas.drawText(getBedStr(false, item.getWomanSum()), mX, mTextBaseLine + mItemHeight / 10, mSelectedLunarTextPaint);
                        }
                        break;
                    }
                }
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 8dp at density 2.75 gives
        // 22.5, then 23.
        return (int) (dpValue * scale + 0.5f);
    }


    private static String getBedStr(boolean isMan, int sum) {
        // A negative count shows "不可预约" instead of a number; otherwise a count of 3 for men gives
        // "男剩3".
        if (sum < 0) {
            return "不可预约";
        } else {
            return isMan ? "男剩" + sum : "女剩" + sum;
        }
    }
}
