/*
 * Gathers static helpers for older screens: string and null checks, layout inflation, colour
 * lookup, showing the soft keyboard, reading a text file from assets, and telling whether a time
 * is before noon. Context comes from BaseActivity.currentActivity when it is set, otherwise from
 * CoreApp's application context.
 */
package cn.drarodex.module_old.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.CoreApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 旧版界面工具：判空、加载布局、取颜色、弹出键盘、读 assets、上下午判断
 */
public class ViewUtil {

    public static boolean isStrEmpty(String str) {
        // Whitespace-only text counts as empty: "   " gives true.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        // Checks only for null; an empty string or collection counts as not empty.
        return obj != null;
    }

    /**
     * 用当前界面加载布局（带主题），还没有界面时用 Application
     */
    public static View buildView(int layoutId) {
        Context context = BaseActivity.currentActivity != null ? BaseActivity.currentActivity : CoreApp.getAppContext();
        // With a null parent, the root view's layout_ attributes are not applied.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static int getResColor(int resId) {
        return ContextCompat.getColor(CoreApp.getAppContext(), resId);
    }

    public static void openKeybord(EditText editText) {
        // Made focusable first because requestFocus has no effect on a view that cannot take
        // focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * assets 下文件的文本内容，读不到时为空串
     */
    public static String readAssetsFileString(String fileName) {
        try (InputStream in = CoreApp.getAppContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Reads 4 KB chunks until read returns -1, then decodes all bytes as UTF-8; the stream
            // is closed by try-with-resources even when reading fails.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 现在是否上午（12 点前）
     */
    public static boolean isMorning() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12;
    }

    /**
     * 时间（如 yyyy-MM-dd HH:mm:ss）是否在上午（12 点前）
     */
    public static boolean isExistDateSection(String date) {
        if (date == null) {
            return false;
        }
        Matcher m = Pattern.compile("(\\d{1,2}):\\d{2}").matcher(date);
        // Uses the first h:mm or hh:mm run in the text: "09:15:30" gives hour 9 and true, "12:00"
        // gives false since noon is not before 12, and text with no such run gives false.
        return m.find() && Integer.parseInt(m.group(1)) < 12;
    }
}
