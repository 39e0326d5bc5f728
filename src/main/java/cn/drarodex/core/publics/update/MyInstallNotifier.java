/*
 * Install prompt for a downloaded update: one button hands off to sendToInstall, and a forced
 * update makes the dialog impossible to cancel with back or an outside tap.
 */
package cn.drarodex.core.publics.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.base.InstallNotifier;

/**
 * 新版本已就绪的安装提示框
 */
public class MyInstallNotifier extends InstallNotifier {

    @Override
    public Dialog create(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle("安装新版本 " + update.getVersionName())
                .setPositiveButton("安装", (dialog, which) -> sendToInstall())
                .setCancelable(!update.isForced())
                .create();
    }
}
