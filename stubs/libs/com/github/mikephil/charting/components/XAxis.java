/** Stand-in for MPAndroidChart 3.0.3 (not served by any registry here): only the members this app calls. */
package com.github.mikephil.charting.components;

/** The horizontal axis, drawn at the top, the bottom or both. */
public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
