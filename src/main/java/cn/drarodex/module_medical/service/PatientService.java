/*
 * Routed service at "/medical/service" that opens a patient's diagnosis history. setPatient stores
 * a new Patient carrying the given number as the current patient, clears the current diagnosis,
 * and starts DiagnosisHisMainActivity with editing allowed and the number passed as "patientNo".
 * init does nothing.
 */
package cn.drarodex.module_medical.service;

import android.content.Context;
import android.content.Intent;

import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.service.IPatientService;
import cn.drarodex.module_medical.data.PatientData;
import cn.drarodex.module_medical.domain.Patient;
import cn.drarodex.module_medical.ui.activity.DiagnosisHisMainActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/medical/service")
public class PatientService implements IPatientService {


    @Override
    public void init(Context context) {

    }

    @Override
    public void setPatient(String data,Context context) {

        if(StringUtils.isNotNull(context)){
            Patient patient = new Patient();
            patient.setBrbh(data);
            PatientData.setCurrentPatient(patient);
            // The diagnosis is reset together with the patient, so the stored diagnosis can never
            // belong to a different patient than the stored one.
            PatientData.setCurrentDiagnosis(null);
            Intent intent = new Intent(context, DiagnosisHisMainActivity.class);
            intent.putExtra("isCanEdit", true);
            intent.putExtra("patientNo",data);
            context.startActivity(intent);
        }else{
            // With a rejected context, nothing is stored and no screen opens; the call only logs.
            LogUtils.d("PatientService","setPatient mInPatient->error");
        }

    }


}
