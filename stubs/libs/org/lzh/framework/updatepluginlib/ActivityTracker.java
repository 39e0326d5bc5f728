/** Stand-in for UpdatePlugin 2.x (not served by any registry here): only the members this app calls. */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Remembers the last resumed activity, for the notifiers' dialogs. */
final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static Application registered;
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private WeakReference<Activity> top = new WeakReference<>(null);

    /** Registers with the running application (found through ActivityThread, as no context is passed in). */
    static synchronized void register() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app == null || app == registered) return;
            if (registered != null) registered.unregisterActivityLifecycleCallbacks(INSTANCE);
            registered = app;
            INSTANCE.top = new WeakReference<>(null);
            app.registerActivityLifecycleCallbacks(INSTANCE);
        } catch (ReflectiveOperationException e) {
            // no application to watch: the notifiers are then not shown
        }
    }

    static Activity top() {
        Activity activity = INSTANCE.top.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (top.get() == activity) top = new WeakReference<>(null);
    }
}
