/*
 * Static helpers that read the debug flag from SPUtils to pick ApiMethods.DEBUG_URL or
 * PRODUCT_URL, and that broadcast an on/off switch to the scanner service.
 */
package cn.drarodex.module_hub.utils;

import android.content.Intent;

import cn.drarodex.basebusiness.net.ApiMethods;
import cn.drarodex.core.base.CoreApp;
import cn.drarodex.core.utils.SPUtils;

/**
 * 各模块共用：调试环境开关、接口地址、手持机扫描头开关
 */
public class HubUtil {
    /**
     * 手持机系统扫描服务的开关广播
     */
    public static final String ACTION_SCAN_SERVICE = "com.android.server.scannerservice.onoff";

    /**
     * 调试页选择的环境（"hub_is_debug"），默认正式环境
     */
    public static boolean getIsDebug() {
        // The cast unboxes whatever SPUtils.get returns; a non-Boolean value stored under
        // hub_is_debug would throw ClassCastException.
        return (boolean) SPUtils.get(CoreApp.getAppContext(), "hub_is_debug", false);
    }

    /**
     * 按当前环境返回接口地址
     */
    public static String getUrl() {
        return getIsDebug() ? ApiMethods.DEBUG_URL : ApiMethods.PRODUCT_URL;
    }

    /**
     * 打开系统扫描头（相机扫码结束后）
     */
    public static void startScanService() {
        setScanService(true);
    }

    /**
     * 关闭系统扫描头（打开相机扫码前）
     */
    public static void stopScanService() {
        setScanService(false);
    }

    private static void setScanService(boolean on) {
        Intent intent = new Intent(ACTION_SCAN_SERVICE);
        // The extra scanneronoff is an int: 1 for on and 0 for off.
        intent.putExtra("scanneronoff", on ? 1 : 0);
        CoreApp.getAppContext().sendBroadcast(intent);
    }
}
