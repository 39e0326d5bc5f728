/** Stand-in for TimePickerDialog 1.0.x (not served by any registry here): only the members this app calls. */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    /** Called when the sure button is pressed, with the picked moment in milliseconds. */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
