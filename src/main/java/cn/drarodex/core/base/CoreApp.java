/*
 * Application that stores its application context in a static field during onCreate, so
 * getAppContext returns null before then.
 */
package cn.drarodex.core.base;

import android.app.Application;
import android.content.Context;

/**
 * 基础Application：保存全局上下文
 */
public class CoreApp extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
