/** Stand-in for UpdatePlugin 2.x (not served by any registry here): only the members this app calls. */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.lzh.framework.updatepluginlib.model.Update;

/**
 * One update check: fetches the configured address on a background thread, parses it, and when the
 * version code found is above the installed one shows the check notifier on the activity in front.
 */
public final class UpdateBuilder {
    private final UpdateConfig config;

    private UpdateBuilder(UpdateConfig config) {
        this.config = config;
    }

    public static UpdateBuilder create() {
        return new UpdateBuilder(UpdateConfig.getConfig());
    }

    public UpdateConfig getConfig() {
        return config;
    }

    public void check() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String response = config.getCheckWorker().newInstance().check(config.getUrl());
                final Update update = config.getUpdateParser().parse(response);
                main.post(() -> onChecked(update));
            } catch (Exception e) {
                Log.w("UpdateBuilder", "update check failed", e);
            }
        }, "update-check").start();
    }

    private void onChecked(Update update) {
        Activity activity = ActivityTracker.top();
        if (update == null || activity == null || config.getCheckNotifier() == null) return;
        int installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (update.getVersionCode() > installed) config.getCheckNotifier().show(activity, this, update);
    }
}
