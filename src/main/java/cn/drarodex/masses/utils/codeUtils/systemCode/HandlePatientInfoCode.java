/*
 * Parses a patient code with QRCodeHelp. While its timestamp lies ahead of the current time, it
 * shows the brbh and name and posts the parsed object on RxBus for subscribers. An expired code
 * only shows a toast, and a failed parse does nothing.
 */
package cn.drarodex.masses.utils.codeUtils.systemCode;

import android.content.Context;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.masses.utils.codeUtils.IHandleCode;
import cn.drarodex.masses.utils.codeUtils.QRCodeHelp;
import cn.drarodex.masses.utils.codeUtils.codeDomain.PatientCodeInfo;

/**
 * 微医院的动作角色类： 职责 - 不同类型的返回值处理
 */
public class HandlePatientInfoCode implements IHandleCode {

    @Override
    public void handle(Context context, String result) {
        PatientCodeInfo codeInfo = QRCodeHelp.fromCodeString(result,PatientCodeInfo.class);
        if (codeInfo != null) {
            // A null or non-numeric timestamp makes parseLong throw here; a difference of 0 counts
            // as expired.
            long timeStamp = Long.parseLong(codeInfo.getTimeStamp()) - Long.parseLong(DateUtils.getTimeStamp());
            if (timeStamp > 0) {
                ShowUtils.showToast(codeInfo.getBrbh() + codeInfo.getName());
                RxBus.getDefault().post(codeInfo);
            }else{
                ShowUtils.showToast("二维码已失效！");
            }
        }
    }
}
