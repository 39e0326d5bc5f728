/*
 * Opens ScanLoginMainActivity in a new task for codes keyed "A", passing the scanned text as the
 * RESULT_CODE extra for that screen to interpret.
 */
package cn.drarodex.masses.utils.codeUtils.systemCode;

import android.content.Context;
import android.content.Intent;

import cn.drarodex.masses.ui.activity.ScanLoginMainActivity;
import cn.drarodex.masses.utils.codeUtils.IHandleCode;

public class HandleScanNewCode implements IHandleCode {
    @Override
    public void handle(Context context, String result) {
        Intent intent = new Intent(context, ScanLoginMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("RESULT_CODE", result);
        context.startActivity(intent);
    }
}
