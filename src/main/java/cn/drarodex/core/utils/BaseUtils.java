/*
 * Resource and layout helpers that all use the context stored by CoreApp, so they only work after
 * the Application's onCreate has run.
 */
package cn.drarodex.core.utils;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import cn.drarodex.core.R;
import cn.drarodex.core.base.CoreApp;

/**
 * 资源工具
 */
public class BaseUtils {

    public static int getResColor(int resId) {
        return ContextCompat.getColor(CoreApp.getAppContext(), resId);
    }

    public static String getResStr(int resId) {
        return CoreApp.getAppContext().getString(resId);
    }

    public static String[] getResArray(int resId) {
        return CoreApp.getAppContext().getResources().getStringArray(resId);
    }

    public static View getView(int layoutId) {
        // With a null parent, the layout root's layout_ attributes are dropped; the caller
        // supplies layout params when adding the view.
        return LayoutInflater.from(CoreApp.getAppContext()).inflate(layoutId, null);
    }

    /**
     * 列表为空时显示的视图
     */
    public static View getEmptyView() {
        return getView(R.layout.empty_view);
    }
}
