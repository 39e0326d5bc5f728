/** Stand-in for FloatMenu (not served by any registry here): only the members this app calls. */
package com.noober.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A small popup list of text items, shown at a point or below its anchor view. */
public class FloatMenu extends PopupWindow {
    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    private final Activity activity;
    private final View anchor;
    private final LinearLayout list;
    private OnItemClickListener onItemClickListener;

    public FloatMenu(Activity activity) {
        this(activity, activity.findViewById(android.R.id.content));
    }

    public FloatMenu(Activity activity, View anchor) {
        super(activity);
        this.activity = activity;
        this.anchor = anchor;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        setElevation(dp(4));
    }

    public void items(String... items) {
        list.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView item = new TextView(activity);
            item.setText(items[i]);
            item.setTextColor(Color.DKGRAY);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setMinWidth(dp(120));
            item.setPadding(dp(16), dp(12), dp(16), dp(12));
            item.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onClick(v, position);
                dismiss();
            });
            list.addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Below the anchor view. */
    public void show() {
        showAsDropDown(anchor);
    }

    /** With its top left corner at a point of the screen. */
    public void show(Point point) {
        // This stub always puts the menu's top left corner at the point, so near the right or
        // bottom edge the menu can run off screen. The library instead flips the menu to the left
        // of or above the point when it would not fit.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, point.x, point.y);
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }
}
