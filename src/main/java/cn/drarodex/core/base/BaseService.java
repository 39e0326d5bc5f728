/*
 * Android service whose onCreate runs the platform setup first, then the subclass's
 * onServiceCreate hook; binding is refused because onBind returns null.
 */
package cn.drarodex.core.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service 基类：创建时回调 onServiceCreate
 */
public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        onServiceCreate();
    }

    public abstract void onServiceCreate();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
