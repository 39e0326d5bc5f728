/*
 * Opens GetReportDetailListActivity in a new task for codes keyed M, Z or T, passing the whole
 * scanned text as the "barCode" extra.
 */
package cn.drarodex.masses.utils.codeUtils.oldCode;

import android.content.Context;
import android.content.Intent;

import cn.drarodex.basebusiness.activity.GetReportDetailListActivity;
import cn.drarodex.masses.utils.codeUtils.IHandleCode;

public class HandleReportCode implements IHandleCode {
    @Override
    public void handle(Context context, String result) {
        Intent intent = new Intent(context, GetReportDetailListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("barCode", result);
        context.startActivity(intent);
    }
}
