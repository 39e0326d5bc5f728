/*
 * Parses a user code with QRCodeHelp. While its timestamp is still ahead of the current time, it
 * shows the user id and name, posts the parsed object on RxBus, and then posts a ScanUserInfoEvent
 * carrying its rykid. An expired code only shows a toast.
 */
package cn.drarodex.masses.utils.codeUtils.systemCode;

import android.content.Context;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.masses.utils.codeUtils.IHandleCode;
import cn.drarodex.masses.utils.codeUtils.QRCodeHelp;
import cn.drarodex.masses.utils.codeUtils.codeDomain.UserCodeInfo;
import cn.drarodex.module_logistics.event.ScanUserInfoEvent;

/**
 * 用户信息
 */

public class HandleUserInfoCode implements IHandleCode {
    @Override
    public void handle(Context context, String result) {
        UserCodeInfo codeInfo = QRCodeHelp.fromCodeString(result,UserCodeInfo.class);
        if (codeInfo != null) {
            // A code value of 2000 with a current value of 1999 gives 1, so the code is still
            // valid.
            long timeStamp = Long.parseLong(codeInfo.getTimeStamp()) - Long.parseLong(DateUtils.getTimeStamp());
            if (timeStamp > 0) {
                ShowUtils.showToast(codeInfo.getUserId() + codeInfo.getUserName());
                RxBus.getDefault().post(codeInfo);
                RxBus.getDefault().post(new ScanUserInfoEvent(codeInfo.getRykid()));
            }else{
                ShowUtils.showToast("二维码已失效！");
            }
        }
    }
}
