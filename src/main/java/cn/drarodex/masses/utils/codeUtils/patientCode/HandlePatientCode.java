/*
 * Treats the code after its first character as a patient number and posts it on RxBus twice, as an
 * EventPatientID and as an EbPatient; for example, "N12345" posts "12345".
 */
package cn.drarodex.masses.utils.codeUtils.patientCode;

import android.content.Context;

import cn.drarodex.core.utils.RxBus;
import cn.drarodex.masses.utils.codeUtils.IHandleCode;
import cn.drarodex.module_hub.domain.EbPatient;
import cn.drarodex.module_logistics.event.EventPatientID;

/**
 * 病人住院号
 */

public class HandlePatientCode implements IHandleCode {
    @Override
    public void handle(Context context, String result) {
        String barCode = result.substring(1);
        RxBus.getDefault().post(new EventPatientID(barCode));
        RxBus.getDefault().post(new EbPatient(barCode));
    }
}
