/** Stand-in for UpdatePlugin 2.x (not served by any registry here): only the members this app calls. */
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

/** Offers a newer version to the user; the library shows it when a check finds one. */
public abstract class CheckNotifier {
    protected UpdateBuilder builder;
    protected Update update;
    protected Activity activity;

    /** The dialog offering update; null shows nothing. */
    public abstract Dialog create(Activity activity);

    /** Called by the library on the main thread with the activity in front. */
    public final void show(Activity activity, UpdateBuilder builder, Update update) {
        this.activity = activity;
        this.builder = builder;
        this.update = update;
        Dialog dialog = create(activity);
        if (dialog != null) dialog.show();
    }

    /** The user accepts: nothing is downloaded here, so the install notifier is shown next. */
    public final void sendDownloadRequest() {
        InstallNotifier installNotifier = builder.getConfig().getInstallNotifier();
        if (installNotifier != null) installNotifier.show(activity, builder, update);
    }
}
