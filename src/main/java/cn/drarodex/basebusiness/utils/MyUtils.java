/*
 * Holds a preference key and reads a debug flag from SPUtils storage.
 */
package cn.drarodex.basebusiness.utils;

import cn.drarodex.core.utils.SPUtils;

public class MyUtils {
    public static final String AC_LS_DIFFER_TIME = "LS_DIFFER_TIME";

    /**
     * parseBoolean gives true only for "true" in any case, and false for null or any other text.
     */
    public static boolean getIsDebug() {
        String isDebugStr = SPUtils.getAsString("base_is_debug");
        try {
            return Boolean.parseBoolean(isDebugStr);
        } catch (Exception e) {
            return false;
        }
    }

}
