/*
 * Update-found dialog built from the inherited update info, whose positive button starts the
 * download.
 */
package cn.drarodex.core.publics.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;

/**
 * 发现新版本时的提示框：强制更新时不能取消
 */
public class MyCheckNotifier extends CheckNotifier {

    @Override
    public Dialog create(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setPositiveButton("立即更新", (dialog, which) -> sendDownloadRequest())
                .setCancelable(!update.isForced());
        // A forced update gets a non-cancelable dialog with no dismiss button, so starting the
        // download is the only way out.
        if (!update.isForced()) {
            builder.setNegativeButton("以后再说", null);
        }
        return builder.create();
    }
}
