/** Stand-in for MPAndroidChart 3.0.3 (not served by any registry here): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws its LineData on the canvas: x axis lines and labels, y labels of the enabled y axes, each
 * data set as a line (straight or curved) with its points, and a legend of the set labels.
 * Touch, drag and zoom are not done by this stand-in; their switches are kept.
 */
public class LineChart extends View {
    private LineData data;
    private String noDataText = "No chart data";
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private float phaseX = 1f;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean dragDeceleration = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawGridBackground;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        text.setTextSize(10 * dp());
        text.setColor(Color.DKGRAY);
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoom = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        this.dragDeceleration = enabled;
    }

    /**
     * The value is stored as given, whereas the library clamps a negative value to zero and a
     * value of one or more to 0.999.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    /**
     * The description is kept but never drawn here, whereas the library draws an enabled
     * description in the bottom right corner of the chart.
     */
    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The handler has no effect on drawing here, since onDraw uses fixed margins; in the library,
     * content offsets and zoom act through it.
     */
    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    /** Rereads the bounds of the data after it changed. */
    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    /** Draws the lines in from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseX = 0f;
        animator.start();
    }

    private float dp() {
        return getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = dp();
        if (data == null || data.getEntryCount() == 0) {
            text.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, text);
            return;
        }
        float textH = text.getTextSize();
        boolean xTop = xAxis.isEnabled() && xAxis.getPosition() != XAxis.XAxisPosition.BOTTOM;
        boolean xBottom = xAxis.isEnabled() && xAxis.getPosition() != XAxis.XAxisPosition.TOP;
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? 36 * dp : 12 * dp);
        float right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? 36 * dp : 12 * dp);
        float top = getPaddingTop() + (xTop ? textH + 8 * dp : 8 * dp);
        float legendH = textH + 8 * dp;
        float bottom = getHeight() - getPaddingBottom() - legendH - (xBottom ? textH + 8 * dp : 8 * dp);
        if (right <= left || bottom <= top) return;
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        float xMin = data.getXMin();
        float xMax = data.getXMax();
        float range = data.getYMax() - data.getYMin();
        if (range == 0) range = Math.abs(data.getYMax()) > 0 ? Math.abs(data.getYMax()) : 1f;
        // Both y axes share one range taken from all sets, padded by the left axis's top and
        // bottom spaces; in the library, each axis scales the sets that depend on it, using its
        // own spaces.
        float yTop = data.getYMax() + range * axisLeft.getSpaceTop() / 100f;
        float yBottom = data.getYMin() - range * axisLeft.getSpaceBottom() / 100f;
        Mapper m = new Mapper(left, top, right, bottom, xMin, xMax, yBottom, yTop);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1 * dp);
        if (xAxis.isEnabled()) {
            float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
            while ((xMax - xMin) / step > 8) step *= 2;
            text.setTextAlign(Paint.Align.CENTER);
            for (float v = (float) Math.ceil(xMin / step) * step; v <= xMax + 1e-4f; v += step) {
                float px = m.x(v);
                paint.setColor(0xFFE0E0E0);
                canvas.drawLine(px, top, px, bottom, paint);
                String label = xAxis.getValueFormatter().getFormattedValue(v, xAxis);
                if (xTop) canvas.drawText(label, px, top - 4 * dp, text);
                if (xBottom) canvas.drawText(label, px, bottom + textH + 2 * dp, text);
            }
            paint.setColor(Color.GRAY);
            if (xTop) canvas.drawLine(left, top, right, top, paint);
            if (xBottom) canvas.drawLine(left, bottom, right, bottom, paint);
        }
        // No horizontal grid lines are drawn, although the library draws them for each enabled y
        // axis by default.
        drawYLabels(canvas, axisLeft, m, left - 4 * dp, Paint.Align.RIGHT);
        drawYLabels(canvas, axisRight, m, right + 4 * dp, Paint.Align.LEFT);

        float legendX = left;
        for (ILineDataSet set : data.getDataSets()) {
            drawSet(canvas, set, m, dp);
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                float y = getHeight() - getPaddingBottom() - legendH / 2;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(legendX, y - 4 * dp, legendX + 8 * dp, y + 4 * dp, paint);
                text.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(set.getLabel(), legendX + 12 * dp, y + textH / 3, text);
                legendX += 24 * dp + text.measureText(set.getLabel());
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, Mapper m, float x, Paint.Align align) {
        if (!axis.isEnabled()) return;
        text.setTextAlign(align);
        // There are always five labels, evenly spaced and unrounded, whereas the library takes the
        // label count from the axis (six by default) and rounds the step to readable values.
        for (int i = 0; i <= 4; i++) {
            float v = m.yBottom + (m.yTop - m.yBottom) * i / 4f;
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), x, m.y(v) + text.getTextSize() / 3, text);
        }
    }

    private void drawSet(Canvas canvas, ILineDataSet set, Mapper m, float dp) {
        int count = set.getEntryCount();
        if (count == 0) return;
        int shown = Math.max(1, Math.min(count, (int) Math.ceil(phaseX * count)));
        path.reset();
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < shown; i++) {
            Entry e = set.getEntryForIndex(i);
            float px = m.x(e.getX());
            float py = m.y(e.getY());
            if (i == 0) {
                path.moveTo(px, py);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (lastX + px) / 2;
                path.cubicTo(midX, lastY, midX, py, px, py);
            } else {
                path.lineTo(px, py);
            }
            lastX = px;
            lastY = py;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * dp);
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        text.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < shown; i++) {
            Entry e = set.getEntryForIndex(i);
            float px = m.x(e.getX());
            float py = m.y(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, set.getCircleRadius() * dp, paint);
                // The hole is always white and half the circle radius, whereas the library takes
                // its color, its radius and whether to draw it at all from the data set.
                paint.setColor(Color.WHITE);
                canvas.drawCircle(px, py, set.getCircleRadius() * dp / 2, paint);
            }
            if (set.isDrawValuesEnabled()) {
                // Values are formatted with the left axis's formatter, whereas the library uses
                // the data set's own value formatter.
                String label = axisLeft.getValueFormatter().getFormattedValue(e.getY(), axisLeft);
                canvas.drawText(label, px, py - set.getCircleRadius() * dp - 3 * dp, text);
            }
        }
    }

    /** Value to pixel mapping of the content area. */
    private static final class Mapper {
        final float left, top, right, bottom, xMin, xMax, yBottom, yTop;

        Mapper(float left, float top, float right, float bottom, float xMin, float xMax, float yBottom, float yTop) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.xMin = xMin;
            this.xMax = xMax;
            this.yBottom = yBottom;
            this.yTop = yTop;
        }

        float x(float v) {
            return xMax == xMin ? (left + right) / 2 : left + (v - xMin) / (xMax - xMin) * (right - left);
        }

        float y(float v) {
            return bottom - (v - yBottom) / (yTop - yBottom) * (bottom - top);
        }
    }
}
