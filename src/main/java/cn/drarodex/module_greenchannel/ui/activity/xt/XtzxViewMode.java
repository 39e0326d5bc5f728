/*
 * Holds the XtzxActivity screen's observable state and forwards data requests to an XtzxRepository
 * created with it. Load, update, upload and message calls return the repository's LiveData of
 * Resource unchanged, so callers observe each request's loading, success or error. The patient,
 * item configs, exec records and executable beans are kept in MutableLiveData created on first get
 * or set, so a getter and a setter reach the same instance whichever runs first. setLivePatient
 * can also write the patient to the local database.
 */
package cn.drarodex.module_greenchannel.ui.activity.xt;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.drarodex.core.model.Resource;
import cn.drarodex.module_greenchannel.db.GreenChannelDatabase;
import cn.drarodex.module_greenchannel.domain.ExecRecord;
import cn.drarodex.module_greenchannel.domain.ExecutableBean;
import cn.drarodex.module_greenchannel.domain.ItemConfig;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.domain.ResultModel;
import cn.drarodex.module_greenchannel.domain.UploadAttachmentResult;
import cn.drarodex.module_greenchannel.domain.UploadRecord;
import cn.drarodex.module_greenchannel.repo.XtzxRepository;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class XtzxViewMode extends ViewModel {
    /**
     * Created in the constructor, so every forwarding method below can use it without a null
     * check.
     */
    private XtzxRepository xtzxRepository;

    public XtzxViewMode() {
        xtzxRepository = new XtzxRepository();
    }

    private MutableLiveData<List<ExecutableBean>> liveExecutableBeanAllList;

    /**
     * Never returns null; an observer attached before any set still receives later values.
     */
    public MutableLiveData<List<ExecutableBean>> getLiveExecutableBeanAllList() {
        if (liveExecutableBeanAllList == null) {
            liveExecutableBeanAllList = new MutableLiveData<>();
        }
        return liveExecutableBeanAllList;
    }

    /**
     * setValue must be called on the main thread, as LiveData requires; the list is stored as
     * given.
     */
    public void setLiveExecutableBeanAllList(List<ExecutableBean> list) {
        if (liveExecutableBeanAllList == null) {
            liveExecutableBeanAllList = new MutableLiveData<>();
        }
        liveExecutableBeanAllList.setValue(list);
    }

    public LiveData<Resource<List<ItemConfig>>> getAllConfigList() {
        return xtzxRepository.getAllItemConfig();
    }

    /**
     * brbh and rzid are passed through unchanged to select the patient's records.
     */
    public LiveData<Resource<List<ExecRecord>>> getUserExecRecordList(String brbh, long rzid) {
        return xtzxRepository.getUserExecRecordList(brbh, rzid);
    }

    public LiveData<Resource<ResultModel>> updatePbi(PatientBaseInfo patientBaseInfo) {
        return xtzxRepository.updatePbi(patientBaseInfo);
    }

    public LiveData<Resource<ResultModel>> uploadExecRecord(UploadRecord record) {
        return xtzxRepository.uploadExecRecord(record);
    }

    public LiveData<Resource<ResultModel>> sendMsg(Long rzid) {
        return xtzxRepository.sendMsg(rzid);
    }

    /**
     * params become the multipart parts of the upload; the result carries the attachment response.
     */
    public LiveData<Resource<UploadAttachmentResult>> uPdateFisrtXDTImg(Map<String, RequestBody> params) {
        return xtzxRepository.uPdateFisrtXDTImg(params);
    }

    private MutableLiveData<List<ExecRecord>> liveExecRecordList;

    public MutableLiveData<List<ExecRecord>> getLiveExecRecordList() {
        if (liveExecRecordList == null) {
            liveExecRecordList = new MutableLiveData<>();
        }
        return liveExecRecordList;
    }

    /**
     * Same lazy creation as the getter, so a set before any get is not lost.
     */
    public void setLiveExecRecordList(List<ExecRecord> list) {
        if (liveExecRecordList == null) {
            liveExecRecordList = new MutableLiveData<>();
        }
        liveExecRecordList.setValue(list);
    }

    private MutableLiveData<List<ItemConfig>> liveItemConfigList;

    public MutableLiveData<List<ItemConfig>> getLiveItemConfigList() {
        if (liveItemConfigList == null) {
            liveItemConfigList = new MutableLiveData<>();
        }
        return liveItemConfigList;
    }

    /**
     * Same lazy creation and main-thread setValue rule as the other setters.
     */
    public void setLiveItemConfigList(List<ItemConfig> list) {
        if (liveItemConfigList == null) {
            liveItemConfigList = new MutableLiveData<>();
        }
        liveItemConfigList.setValue(list);
    }

    /**
     * 放在ViewModel的患者基本信息
     */
    private MutableLiveData<PatientBaseInfo> livePatient;

    public MutableLiveData<PatientBaseInfo> getLivePatient() {
        if (livePatient == null) {
            livePatient = new MutableLiveData<>();
        }
        return livePatient;
    }

    /**
     * Never saves to the database; only the observable value changes.
     */
    public void setLivePatient(PatientBaseInfo patientBaseInfo) {
        setLivePatient(patientBaseInfo, false);
    }

    /**
     * Observers are notified first; with isSave the patient is then written through
     * greenChannelDao on the calling thread.
     */
    public void setLivePatient(PatientBaseInfo patientBaseInfo, boolean isSave) {
        if (livePatient == null) {
            livePatient = new MutableLiveData<>();
        }
        livePatient.setValue(patientBaseInfo);
        if (isSave) {
            GreenChannelDatabase.getInstance().greenChannelDao().updatePatientBaseInfo(patientBaseInfo);
        }
    }

    public void getXtzxExecRecord(String brbh, String otiId) {

    }
}
