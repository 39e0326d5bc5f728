/** Stand-in for TimePickerDialog 1.0.x (not served by any registry here): only the members this app calls. */
package com.jzxiang.pickerview.adapters;

import android.content.Context;

import com.jzxiang.pickerview.config.PickerConfig;

/** Items of a wheel, shown as their toString(). */
public class ArrayWheelAdapter<T> {
    protected final Context context;
    private final T[] items;
    private final PickerConfig config = new PickerConfig();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) return "";
        return items[index].toString();
    }

    /** Text size and theme colour the wheel draws this adapter's items with. */
    public PickerConfig getConfig() {
        return config;
    }
}
