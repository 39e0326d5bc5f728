/** Stand-in for TimePickerDialog 1.0.x (not served by any registry here): only the members this app calls. */
package com.jzxiang.pickerview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.jzxiang.pickerview.adapters.ArrayWheelAdapter;
import com.jzxiang.pickerview.config.PickerConfig;

import java.util.ArrayList;
import java.util.List;

/** A vertical wheel: the item in the middle band is the current one; dragging moves it. */
public class WheelView extends View {
    private ArrayWheelAdapter adapter;
    private PickerConfig itemConfig = new PickerConfig();
    private int visibleItems = 5;
    private int currentItem;
    private float offset;
    private float lastY;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Paint of the centre band (the name is read by subclasses through reflection). */
    private Paint mPaintLineCenter = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setConfig(itemConfig);
    }

    /** Colours the centre band with the theme colour. */
    public void setConfig(PickerConfig config) {
        mPaintLineCenter.setStyle(Paint.Style.FILL);
        mPaintLineCenter.setColor(config.mThemeColor);
        mPaintLineCenter.setAlpha(30);
        invalidate();
    }

    public void setViewAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null && adapter.getConfig() != null) {
            itemConfig = adapter.getConfig();
            setConfig(itemConfig);
        }
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects an item of the adapter; an index outside it is ignored. Listeners hear of a change. */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= count()) return;
        offset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, old, index);
        }
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                itemConfig.mWheelTVSize, getResources().getDisplayMetrics()));
        return textPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float itemH = itemHeight();
        float textW = 0;
        for (int i = 0; i < count(); i++) textW = Math.max(textW, textPaint.measureText(adapter.getItemText(i).toString()));
        int w = (int) textW + (int) itemH + getPaddingLeft() + getPaddingRight();
        int h = (int) (itemH * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemH = itemHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawRect(0, cy - itemH / 2, getWidth(), cy + itemH / 2, mPaintLineCenter);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            // Indexes past either end are left blank. The library's wheel can also be set cyclic
            // so that it wraps around, which this stub cannot do.
            if (index < 0 || index >= count()) continue;
            float y = cy + i * itemH + offset;
            boolean selected = i == 0;
            textPaint.setColor(selected ? itemConfig.mThemeColor : 0xFF999999);
            textPaint.setAlpha(selected ? 255 : Math.max(60, 255 - 60 * Math.abs(i)));
            canvas.drawText(adapter.getItemText(index).toString(), cx, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) return false;
        float itemH = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int target = currentItem;
                while (offset > itemH / 2 && target > 0) {
                    target--;
                    offset -= itemH;
                }
                while (offset < -itemH / 2 && target < count() - 1) {
                    target++;
                    offset += itemH;
                }
                if (target == 0) offset = Math.min(offset, itemH / 2);
                if (target == count() - 1) offset = Math.max(offset, -itemH / 2);
                float kept = offset;
                setCurrentItem(target);
                offset = kept;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the offset simply snaps back to zero. The library's wheel instead
                // flings with momentum and scrolls smoothly to the nearest item.
                offset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
