/*
 * Parses a card code with QRCodeHelp and shows its card number and name if its timestamp is still
 * ahead of the current time, or else an expiry toast; a null parse shows nothing.
 */
package cn.drarodex.masses.utils.codeUtils.systemCode;

import android.content.Context;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.masses.utils.codeUtils.IHandleCode;
import cn.drarodex.masses.utils.codeUtils.QRCodeHelp;
import cn.drarodex.masses.utils.codeUtils.codeDomain.CardCodeInfo;

/**
 * 卡片信息
 */

public class HandleCardInfoCode implements IHandleCode {
    @Override
    public void handle(Context context, String result) {
        CardCodeInfo codeInfo = QRCodeHelp.fromCodeString(result, CardCodeInfo.class);
        if (codeInfo != null) {
            // A code value of 1500 with a current value of 1400 gives 100, so the code is still
            // valid; equal values count as expired.
            long timeStamp = Long.parseLong(codeInfo.getTimeStamp()) - Long.parseLong(DateUtils.getTimeStamp());
            if (timeStamp > 0) {
                ShowUtils.showToast(codeInfo.getCardNum() + codeInfo.getCardName());
            }else{
                ShowUtils.showToast("二维码已失效！");
            }
        }
    }
}
