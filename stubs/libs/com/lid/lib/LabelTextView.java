/** Stand-in for LabelView (com.lid.lib, not served by any registry here): only the members this app calls. */
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView with a diagonal label band across its top-right corner. */
public class LabelTextView extends TextView {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String labelText = "";

    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        bandPaint.setColor(0xFF03A9F4);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(10 * density);
    }

    public void setLabelText(String text) {
        labelText = text == null ? "" : text;
        invalidate();
    }

    public void setLabelBackgroundColor(int color) {
        bandPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labelText.isEmpty()) {
            return;
        }
        float w = getWidth();
        // The band's distance and height are fixed here, and the band is always at the top right.
        // The library reads these, and the band's corner, from its XML attributes and setters,
        // which this stub ignores.
        float distance = 12 * density;
        float band = 16 * density;
        Path path = new Path();
        path.moveTo(w - distance - band, 0);
        path.lineTo(w - distance, 0);
        path.lineTo(w, distance);
        path.lineTo(w, distance + band);
        path.close();
        canvas.drawPath(path, bandPaint);
        canvas.save();
        float center = distance + band / 2;
        canvas.rotate(45, w - center / 2, center / 2);
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        canvas.drawText(labelText, w - center / 2, center / 2 - (fm.ascent + fm.descent) / 2, labelPaint);
        canvas.restore();
    }
}
