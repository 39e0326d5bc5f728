/** Stand-in for TimePickerDialog 1.0.x (not served by any registry here): only the members this app calls. */
package com.jzxiang.pickerview.data;

/** Which fields the picker shows. */
public enum Type {
    YEAR_MONTH_DAY,
    MONTH_DAY_HOUR_MIN
}
