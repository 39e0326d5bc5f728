package cn.drarodex.module_logistics.ui.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * One month grid of a multi-select calendar; subclasses draw the selection, the scheme mark and
 * the text of each day cell at (x, y). Days of the neighbouring months fill the first and last
 * rows and cannot be tapped.
 */
public abstract class MultiMonthView extends DayCellView {

    public MultiMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        prepare();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean isSelected = calendar.isCurrentMonth() && isSelected(i);
            if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false,
                        i % 7 > 0 && isSelected(i - 1), i % 7 < 6 && isSelected(i + 1));
            }
            onDrawText(canvas, calendar, x, y, false, isSelected);
        }
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
