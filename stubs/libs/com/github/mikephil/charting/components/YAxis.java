/** Stand-in for MPAndroidChart 3.0.3 (not served by any registry here): only the members this app calls. */
package com.github.mikephil.charting.components;

/** A vertical axis; the spaces are kept free above and below the data, in percent of its range. */
public class YAxis extends AxisBase {
    private float spaceTop = 10f;
    private float spaceBottom = 10f;

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceBottom(float percent) {
        this.spaceBottom = percent;
    }

    public float getSpaceBottom() {
        return spaceBottom;
    }
}
