/*
 * Reads a ward id and name from the first space-separated token and posts them on RxBus; for
 * example, " X12_WardA tail" gives id 12 and name "WardA".
 */
package cn.drarodex.masses.utils.codeUtils.patientCode;

import android.content.Context;

import cn.drarodex.core.utils.RxBus;
import cn.drarodex.masses.utils.codeUtils.IHandleCode;
import cn.drarodex.module_logistics.event.EventWardXCCode;

/**
 *
 * 病房号
 */

public class WardCode implements IHandleCode {
    @Override
    public void handle(Context context, String result) {
        String firstToken = result.trim().split(" ")[0];
        String wardName = firstToken.substring(firstToken.trim().indexOf("_") + 1);
        // A token without '_', or with non-digits between its first character and '_', throws
        // here.
        int wardID = Integer.parseInt(firstToken.substring(1, firstToken.indexOf("_")));
        RxBus.getDefault().post(new EventWardXCCode(wardID, wardName));
    }
}
