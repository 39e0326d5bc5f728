/** Stand-in for MPAndroidChart 3.0.3 (not served by any registry here): only the members this app calls. */
package com.github.mikephil.charting.components;

/** The chart's description label; only its switch is used here. */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
