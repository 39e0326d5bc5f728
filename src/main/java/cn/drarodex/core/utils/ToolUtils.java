/*
 * Small device and UI helpers: dp-to-pixel conversion, screen width, the device's Android ID,
 * model and OS release, and hiding the soft keyboard.
 */
package cn.drarodex.core.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 设备与界面工具
 */
public class ToolUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. 3 dp at density 1.5 is 4.5,
        // plus 0.5 is 5.0, so the result is 5 rather than the truncated 4.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ID becomes an empty string, so callers can use the result without a null check.
        return id == null ? "" : id;
    }

    /**
     * 手机型号
     */
    public static String getSystemType() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getSystemVer() {
        return Build.VERSION.RELEASE;
    }

    public static void closeKeybord(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Any view attached to the window works, since only its window token is used; nothing
            // happens if the input service is unavailable.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
