/*
 * Returns true, and logs an error, when the installed app carries the debuggable flag while
 * HubUtil.getIsDebug() returns false. In every other case it returns false without logging.
 */
package cn.drarodex.masses.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.module_hub.utils.HubUtil;

/**
 * 检查应用是否在非调试模式（环境开关）下以可调试方式运行
 */
public class DebuggerUtils {

    /**
     * @return true：应用可调试但当前不是调试环境
     */
    public static boolean checkDebuggableInNotDebugModel(Context context) {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        boolean result = debuggable && !HubUtil.getIsDebug();
        if (result) {
            LogUtils.e("DebuggerUtils", "应用在非调试模式下处于可调试状态");
        }
        return result;
    }
}
