/*
 * Gives in-patient screens LiveData of Resource for patient lists, patient details and two queries
 * answered as raw strings. Each method wraps one observable in an anonymous GetDataSimple and
 * returns asLiveData(), and the class keeps no fields. The first three methods call
 * ApiMethods.getApi(), and the last two call ApiMethods.getThirdApi(), passing token, method and
 * reqObj straight through.
 */
package cn.drarodex.module_medical.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.module_medical.domain.InPatient;
import cn.drarodex.module_medical.domain.InPatientDetail;
import cn.drarodex.module_medical.repository.net.ApiMethods;

import io.reactivex.Observable;

import java.util.List;

public class InPatientVM extends ViewModel {
    /**
     * 住院专科医生查询所有患者
     *
     * @return
     */
    public LiveData<Resource<List<InPatient>>> getPatients() {
        return new GetDataSimple<List<InPatient>>() {
            @Override
            protected Observable<List<InPatient>> createCall() {
                // Takes no arguments, so the server must pick which patients to return.
                return ApiMethods.getApi().GetSpePatientList();
            }
        }.asLiveData();
    }


    /**
     * 住院小组医生查询所有患者
     *
     * @return
     */
    public LiveData<Resource<List<InPatient>>> getDoctorGroupPatientList() {
        return new GetDataSimple<List<InPatient>>() {
            @Override
            protected Observable<List<InPatient>> createCall() {
                return ApiMethods.getApi().getDoctorGroupPatientList();
            }
        }.asLiveData();
    }

    /**
     * 获取住院患者详情
     *
     * @param medicalRecordId
     * @return
     */
    public LiveData<Resource<InPatientDetail>> getInPatientDetailInfo(final long medicalRecordId) {
        // medicalRecordId is a long and is captured by the anonymous class, which is why it is
        // final.
        return new GetDataSimple<InPatientDetail>() {
            @Override
            protected Observable<InPatientDetail> createCall() {
                return ApiMethods.getApi().getInPatientDetail(medicalRecordId);
            }
        }.asLiveData();
    }

    /**
     * The body comes back as a plain String; turning it into objects is left to the caller.
     */
    public LiveData<Resource<String>> getInspectionList(String token, String method, String reqObj) {
        return new GetDataSimple<String>() {
            @Override
            protected Observable<String> createCall() {
                return ApiMethods.getThirdApi().dataService(token, method, reqObj);
            }
        }.asLiveData();
    }

    public LiveData<Resource<String>> getImgeUrl(String token, String method, String reqObj) {
        return new GetDataSimple<String>() {
            @Override
            protected Observable<String> createCall() {
                return ApiMethods.getThirdApi().getImgeUrl(token, method, reqObj);
            }
        }.asLiveData();
    }
}
