/*
 * Draws one week row of a multi-select calendar: the base class prepare() runs first, then each
 * day item gets its cell's left edge, a selection background when selected, and its text.
 * Subclasses do the painting through the abstract hooks, which receive the canvas, the day, the x
 * offset and whether the neighbouring days are selected.
 */
package cn.drarodex.module_logistics.ui.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * One week row of a multi-select calendar; subclasses draw the selection, the scheme mark and the
 * text of each day cell at x.
 */
public abstract class MultiWeekView extends DayCellView {

    public MultiWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        prepare();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            // Cells have equal widths side by side: with an item width of 100, index 2 starts at x
            // = 200.
            int x = i * mItemWidth;
            boolean isSelected = isSelected(i);
            if (isSelected) {
                // Drawn before the text so that the text paints on top of the selection.
                onDrawSelected(canvas, calendar, x, false, isSelected(i - 1), isSelected(i + 1));
            }
            onDrawText(canvas, calendar, x, false, isSelected);
        }
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
