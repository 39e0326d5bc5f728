/*
 * Turns a scan-login code into a ScanLogin and opens ScanLoginConfirmActivity in a new task, with
 * the formatted timestamp and the object itself as extras.
 */
package cn.drarodex.masses.utils.codeUtils.systemCode;

import android.content.Context;
import android.content.Intent;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.masses.ui.activity.ScanLoginConfirmActivity;
import cn.drarodex.masses.utils.codeUtils.IHandleCode;
import cn.drarodex.masses.utils.codeUtils.QRCodeHelp;
import cn.drarodex.masses.utils.codeUtils.codeDomain.ScanLogin;

/**
 * 扫码登录
 */

public class HandleLoginCode implements IHandleCode {
    @Override
    public void handle(Context context, String result) {
        ScanLogin scanLogin = QRCodeHelp.fromCodeString(result,ScanLogin.class);
        // A failed parse ends here silently, and no activity is started.
        if (scanLogin == null) {
            return;
        }
        String date = DateUtils.timeStamp2Date(scanLogin.getTimeStamp());
        Intent intent = new Intent(context, ScanLoginConfirmActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("active_time", date);
        // ScanLogin is Parcelable, so the whole object travels in the extra.
        intent.putExtra("scan_login_code", scanLogin);
        context.startActivity(intent);
    }
}
