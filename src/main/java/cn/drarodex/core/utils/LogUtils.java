/*
 * Thin wrappers over android.util.Log that write debug, info and error lines only while isShow is
 * true; the one-argument forms log under the fixed "LogUtils" tag.
 */
package cn.drarodex.core.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
    private static final String TAG = "LogUtils";
    /**
     * Public and mutable, and read on every call, so setting it false anywhere silences every
     * method here at once.
     */
    public static boolean isShow = true;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null" before it reaches Log.
        if (isShow) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isShow) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isShow) Log.e(tag, String.valueOf(msg));
    }
}
