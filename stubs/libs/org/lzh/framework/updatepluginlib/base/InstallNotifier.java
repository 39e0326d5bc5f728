/** Stand-in for UpdatePlugin 2.x (not served by any registry here): only the members this app calls. */
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

/** Asks the user to install the new version. */
public abstract class InstallNotifier {
    protected UpdateBuilder builder;
    protected Update update;
    protected Activity activity;

    /** The dialog asking to install; null shows nothing. */
    public abstract Dialog create(Activity activity);

    /** Called by the library on the main thread with the activity in front. */
    public final void show(Activity activity, UpdateBuilder builder, Update update) {
        this.activity = activity;
        this.builder = builder;
        this.update = update;
        Dialog dialog = create(activity);
        if (dialog != null) dialog.show();
    }

    /** Hands the update's address to the system, which fetches and installs the package. */
    public final void sendToInstall() {
        if (TextUtils.isEmpty(update.getUpdateUrl())) return;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUpdateUrl())));
    }
}
