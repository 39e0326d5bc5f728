/** Stand-in for TimePickerDialog 1.0.x (not served by any registry here): only the members this app calls. */
package com.jzxiang.pickerview.config;

/** Look of a wheel: theme colour (selected text, centre band, toolbar) and wheel text size in sp. */
public class PickerConfig {
    public int mThemeColor = 0xFF2196F3;
    public int mWheelTVSize = 14;
}
