/** Stand-in for MPAndroidChart 3.0.3 (not served by any registry here): only the members this app calls. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** What both axes share: shown or not, label step, label formatter. */
public abstract class AxisBase {
    private boolean enabled = true;
    private float granularity;
    private IAxisValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The formatter set, or one writing the value with at most two decimals. */
    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter != null) return valueFormatter;
        return (value, axis) -> {
            String text = String.format(java.util.Locale.US, "%.2f", value);
            return text.replaceAll("\\.?0+$", "");
        };
    }
}
