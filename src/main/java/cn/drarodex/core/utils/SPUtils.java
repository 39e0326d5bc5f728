/*
 * Stores and reads simple values in the private SharedPreferences file "share_data". put picks the
 * typed setter from the value's runtime class, and get picks the getter from the default's class.
 * A key must therefore be read with a default of the same type it was written with; otherwise
 * SharedPreferences throws a ClassCastException. The overloads without a Context use CoreApp's
 * application context, and every write goes through apply, which queues the disk write
 * asynchronously.
 */
package cn.drarodex.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.drarodex.core.base.CoreApp;

/**
 * SharedPreferences 工具
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, including null, is stored as its String.valueOf text. A Double 1.5
            // becomes "1.5" and null becomes "null", so reading it back needs a String default.
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * 按默认值的类型读取
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or a default of any other type, returns null without reading the key.
        return null;
    }

    public static void putAsString(String key, String value) {
        sp(CoreApp.getAppContext()).edit().putString(key, value).apply();
    }

    public static String getAsString(String key) {
        // A missing key comes back as an empty string, not null.
        return sp(CoreApp.getAppContext()).getString(key, "");
    }

    public static String getAsString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void remove(String key) {
        remove(CoreApp.getAppContext(), key);
    }
}
