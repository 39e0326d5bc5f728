/** Stand-in for NumberPicker (com.shawnlin, not served by any registry here): only the members this app calls. */
package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/** The platform number picker (setMaxValue, setValue, getValue come from it), starting at 1 as the library does. */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxValue(100);
        setMinValue(1);
    }
}
