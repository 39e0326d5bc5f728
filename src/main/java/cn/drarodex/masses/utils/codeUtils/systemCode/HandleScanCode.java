/*
 * Parses an on-site scan code with QRCodeHelp and posts it on RxBus only while its timestamp is
 * later than the current one. Older or equal timestamps show an expiry toast, and a failed parse
 * does nothing.
 */
package cn.drarodex.masses.utils.codeUtils.systemCode;

import android.content.Context;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.masses.utils.codeUtils.IHandleCode;
import cn.drarodex.masses.utils.codeUtils.QRCodeHelp;
import cn.drarodex.masses.utils.codeUtils.codeDomain.ScanCodeInfo;

/**
 * 现场扫描
 */

public class HandleScanCode implements IHandleCode {

    @Override
    public void handle(Context context, String result) {
        ScanCodeInfo codeInfo = QRCodeHelp.fromCodeString(result,ScanCodeInfo.class);
        if (codeInfo != null) {
            // Both values are parsed as long and subtracted, so they must share a unit.
            long timeStamp = Long.parseLong(codeInfo.getTimeStamp()) - Long.parseLong(DateUtils.getTimeStamp());
            if (timeStamp > 0) {
                RxBus.getDefault().post(codeInfo);
            }else{
                ShowUtils.showToast("二维码已失效！");
            }
        }
    }
}
