/** Stand-in for TimePickerDialog 1.0.x (not served by any registry here): only the members this app calls. */
package com.jzxiang.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.adapters.ArrayWheelAdapter;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.wheel.OnWheelChangedListener;
import com.jzxiang.pickerview.wheel.WheelView;

import java.util.Calendar;
import java.util.Locale;

/** A bottom dialog of wheels (per Type); its sure button hands the picked moment to the callback. */
public class TimePickerDialog extends DialogFragment {
    private static final int YEARS_BACK = 100;
    private static final int YEARS_AHEAD = 50;

    private String title = "";
    /**
     * The default here is YEAR_MONTH_DAY; the library's builder defaults to Type.ALL, which shows
     * all five wheels.
     */
    private Type type = Type.YEAR_MONTH_DAY;
    private final PickerConfig config = new PickerConfig();
    private OnDateSetListener callBack;

    private int firstYear;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView hour;
    private WheelView minute;

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.config.mThemeColor = color;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = inflater.getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(config.mThemeColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消", dp);
        cancel.setOnClickListener(v -> dismiss());
        TextView titleView = barText(context, title, dp);
        titleView.setGravity(Gravity.CENTER);
        TextView sure = barText(context, "确定", dp);
        sure.setOnClickListener(v -> sure());
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));

        LinearLayout wheels = new LinearLayout(context);
        Calendar now = Calendar.getInstance();
        firstYear = now.get(Calendar.YEAR) - YEARS_BACK;
        // Only YEAR_MONTH_DAY adds a year wheel, and only MONTH_DAY_HOUR_MIN adds hour and minute
        // wheels; every other type gets just the month and day wheels here, while the library
        // shows the wheels each type names.
        if (type == Type.YEAR_MONTH_DAY) {
            String[] years = new String[YEARS_BACK + YEARS_AHEAD + 1];
            for (int i = 0; i < years.length; i++) years[i] = (firstYear + i) + "年";
            year = wheel(context, wheels, years, YEARS_BACK);
        }
        month = wheel(context, wheels, numbers(1, 12, "月"), now.get(Calendar.MONTH));
        day = wheel(context, wheels, numbers(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), "日"),
                now.get(Calendar.DAY_OF_MONTH) - 1);
        if (type == Type.MONTH_DAY_HOUR_MIN) {
            hour = wheel(context, wheels, numbers(0, 23, "时"), now.get(Calendar.HOUR_OF_DAY));
            minute = wheel(context, wheels, numbers(0, 59, "分"), now.get(Calendar.MINUTE));
        }
        OnWheelChangedListener monthChanged = (wheel, oldValue, newValue) -> updateDays(context);
        if (year != null) year.addChangingListener(monthChanged);
        month.addChangingListener(monthChanged);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private TextView barText(Context context, String text, float dp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        return view;
    }

    private WheelView wheel(Context context, LinearLayout row, String[] items, int current) {
        WheelView wheel = new WheelView(context);
        wheel.setViewAdapter(adapter(context, items));
        wheel.setCurrentItem(current);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private ArrayWheelAdapter<String> adapter(Context context, String[] items) {
        return new ArrayWheelAdapter<String>(context, items) {
            @Override
            public PickerConfig getConfig() {
                return config;
            }
        };
    }

    private static String[] numbers(int from, int to, String unit) {
        String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) items[i] = String.format(Locale.US, "%02d", from + i) + unit;
        return items;
    }

    /** Day wheel follows the length of the chosen month. */
    private void updateDays(Context context) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pickedYear(), month.getCurrentItem(), 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int keep = Math.min(day.getCurrentItem(), max - 1);
        day.setViewAdapter(adapter(context, numbers(1, max, "日")));
        day.setCurrentItem(keep);
    }

    private int pickedYear() {
        return year != null ? firstYear + year.getCurrentItem() : Calendar.getInstance().get(Calendar.YEAR);
    }

    private void sure() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pickedYear(), month.getCurrentItem(), day.getCurrentItem() + 1,
                hour != null ? hour.getCurrentItem() : 0, minute != null ? minute.getCurrentItem() : 0, 0);
        if (callBack != null) callBack.onDateSet(this, c.getTimeInMillis());
        dismiss();
    }
}
