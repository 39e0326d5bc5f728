/*
 * Returns this app's version name from the package manager, or an empty string if the lookup
 * throws.
 */
package cn.drarodex.core.utils;

import android.content.Context;

/**
 * 应用信息
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
