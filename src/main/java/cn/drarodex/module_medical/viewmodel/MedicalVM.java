/*
 * Gives out-patient diagnosis screens LiveData of Resource for patient lists, histories,
 * templates, advice, exam catalogs and item lists, and for saving diagnosis and exam forms. Each
 * method builds an anonymous GetDataSimple whose createCall returns one ApiMethods.getApi()
 * observable and then returns asLiveData(), so the class holds no state and every call yields a
 * new LiveData. Several history and advice calls pass a fixed 2 beside the caller's id. Two save
 * operations each come as a pair of overloads, one taking a typed object and one taking a String.
 */
package cn.drarodex.module_medical.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.module_hub.domain.ReturnResult;
import cn.drarodex.module_medical.domain.AssayItems;
import cn.drarodex.module_medical.domain.AuxiliaryExamCatalog;
import cn.drarodex.module_medical.domain.AuxiliaryExamItems;
import cn.drarodex.module_medical.domain.DiagnosisHistory;
import cn.drarodex.module_medical.domain.DiagnosisRecord;
import cn.drarodex.module_medical.domain.DiagnosisTemplat;
import cn.drarodex.module_medical.domain.DoctorAdvice;
import cn.drarodex.module_medical.domain.DoctorAdviceType;
import cn.drarodex.module_medical.domain.HistoryAssay;
import cn.drarodex.module_medical.domain.HistoryAuxiliary;
import cn.drarodex.module_medical.domain.HistoryDrug;
import cn.drarodex.module_medical.domain.Patient;
import cn.drarodex.module_medical.domain.SpecialCheck;
import cn.drarodex.module_medical.domain.SubmitAddDignoseHyd;
import cn.drarodex.module_medical.domain.SubmitAddDignoseNewTjQqd;
import cn.drarodex.module_medical.domain.SubmitAddDignoseRecord;
import cn.drarodex.module_medical.repository.net.ApiMethods;

import io.reactivex.Observable;

import java.util.List;

public class MedicalVM extends ViewModel {
    /**
     * 获取患者列表
     *
     * @param doctorID
     * @return
     */
    public LiveData<Resource<List<Patient>>> getPatients(final String doctorID) {
        return new GetDataSimple<List<Patient>>() {
            @Override
            protected Observable<List<Patient>> createCall() {
                return ApiMethods.getApi().getPatientList(doctorID);
            }
        }.asLiveData();
    }

    /**
     * 获取历史病历详情
     *
     * @param id
     * @return
     */
    public LiveData<Resource<List<DiagnosisHistory>>> getCaseHistory(final String id) {
        return new GetDataSimple<List<DiagnosisHistory>>() {
            @Override
            protected Observable<List<DiagnosisHistory>> createCall() {
                // The fixed 2 goes before id here and in the advice and history calls below, so
                // callers supply only the id.
                return ApiMethods.getApi().getCaseHistory(2, id);
            }
        }.asLiveData();
    }

    /**
     * 获取诊断模板
     *
     * @return
     */
    public LiveData<Resource<List<DiagnosisTemplat>>> getDiagnosisTemplats(final String hz, final int pageIndex, final int pageSize) {
        return new GetDataSimple<List<DiagnosisTemplat>>() {
            @Override
            protected Observable<List<DiagnosisTemplat>> createCall() {
                // hz, pageIndex and pageSize are forwarded unchanged, so paging starts wherever
                // the caller's pageIndex says.
                return ApiMethods.getApi().getDiagnosisTemplats(hz, pageIndex, pageSize);
            }
        }.asLiveData();
    }

    /**
     * 获取诊断历史
     *
     * @return
     */
    public LiveData<Resource<List<DiagnosisRecord>>> getDiagnosisHistory(final String id) {
        return new GetDataSimple<List<DiagnosisRecord>>() {
            @Override
            protected Observable<List<DiagnosisRecord>> createCall() {
                return ApiMethods.getApi().getDiagnosisHistory(id);
            }
        }.asLiveData();
    }

    /**
     * 提交诊断信息
     *
     * @param submitAddDignoseRecord
     * @return
     */
    public LiveData<Resource<ReturnResult>> updataDiagnosisRecord(final String submitAddDignoseRecord) {
        // String overload sending a pre-built record; passing a bare null literal would not
        // compile because it fits both this and the SubmitAddDignoseRecord overload.
        return new GetDataSimple<ReturnResult>() {
            @Override
            protected Observable<ReturnResult> createCall() {
                return ApiMethods.getApi().updataDiagnosisRecord(submitAddDignoseRecord);
            }
        }.asLiveData();
    }

    /**
     * 提交诊断信息
     *
     * @param submitAddDignoseRecord
     * @return
     */
    public LiveData<Resource<ReturnResult>> updataDiagnosisRecord(final SubmitAddDignoseRecord submitAddDignoseRecord) {
        // Object overload of the same save; both overloads return the outcome as a ReturnResult.
        return new GetDataSimple<ReturnResult>() {
            @Override
            protected Observable<ReturnResult> createCall() {
                return ApiMethods.getApi().updataDiagnosisRecord(submitAddDignoseRecord);
            }
        }.asLiveData();
    }

    /**
     * 获取特检申请单列表
     *
     * @param bmid
     * @param type
     * @return
     */
    public LiveData<Resource<List<SpecialCheck>>> getSpecialProjectList(final String bmid, final String type) {
        // bmid and type are both strings here and are forwarded in that order.
        return new GetDataSimple<List<SpecialCheck>>() {
            @Override
            protected Observable<List<SpecialCheck>> createCall() {
                return ApiMethods.getApi().getSpecialProjectList(bmid, type);
            }
        }.asLiveData();
    }

    /**
     * 获取最新的医嘱信息
     *
     * @param caseId
     * @param advType
     * @param id
     * @return
     */
    public LiveData<Resource<DoctorAdvice>> getDoctorAdvice2(final int caseId, final int advType,
                                                             final String id) {
        // getDoctorAdvice2 and getDoctorAdvice take identical arguments and differ only in the
        // endpoint they call.
        return new GetDataSimple<DoctorAdvice>() {
            @Override
            protected Observable<DoctorAdvice> createCall() {
                return ApiMethods.getApi().getDoctorAdvice2(caseId, advType, 2, id);
            }
        }.asLiveData();
    }

    /**
     * 获取最新的医嘱信息
     *
     * @param caseId
     * @param advType
     * @param id
     * @return
     */
    public LiveData<Resource<DoctorAdvice>> getDoctorAdvice(final int caseId, final int advType,
                                                            final String id) {
        return new GetDataSimple<DoctorAdvice>() {
            @Override
            protected Observable<DoctorAdvice> createCall() {
                return ApiMethods.getApi().getDoctorAdvice(caseId, advType, 2, id);
            }
        }.asLiveData();
    }

    /**
     * 获取检验（检验历史记录）
     *
     * @param pageSize
     * @param pageIndex
     * @param id
     * @return
     */
    public LiveData<Resource<List<HistoryAssay>>> getAssayAdviceHistory(final int pageSize, final int pageIndex,
                                                                        final String id) {
        // pageSize and pageIndex go to the API in that order, followed by the fixed 2 and id.
        return new GetDataSimple<List<HistoryAssay>>() {
            @Override
            protected Observable<List<HistoryAssay>> createCall() {
                return ApiMethods.getApi().getAssayAdviceHistory(pageSize, pageIndex, 2, id);
            }
        }.asLiveData();
    }

    /**
     * 获取辅助检查（检验历史记录）
     *
     * @param pageSize
     * @param pageIndex
     * @param id
     * @return
     */
    public LiveData<Resource<List<HistoryAuxiliary>>> getAuxiliaryAdviceHistory(final int pageSize, final int pageIndex,
                                                                                final String id) {
        // Uses the same paging and fixed-2 argument order as the assay history call.
        return new GetDataSimple<List<HistoryAuxiliary>>() {
            @Override
            protected Observable<List<HistoryAuxiliary>> createCall() {
                return ApiMethods.getApi().getAuxiliaryAdviceHistory(pageSize, pageIndex, 2, id);
            }
        }.asLiveData();
    }

    /**
     * 获取处置（历史记录）
     *
     * @param pageSize
     * @param pageIndex
     * @param id
     * @return
     */
    public LiveData<Resource<List<HistoryAuxiliary>>> getTreatAdviceHistory(final int pageSize, final int pageIndex,
                                                                            final String id) {
        // Reuses HistoryAuxiliary as its item type, so treatment and auxiliary history entries
        // share one model.
        return new GetDataSimple<List<HistoryAuxiliary>>() {
            @Override
            protected Observable<List<HistoryAuxiliary>> createCall() {
                return ApiMethods.getApi().getTreatAdviceHistory(pageSize, pageIndex, 2, id);
            }
        }.asLiveData();
    }

    /**
     * 获取处方（处方历史记录）
     *
     * @param pageSize
     * @param pageIndex
     * @param id
     * @return
     */
    public LiveData<Resource<List<HistoryDrug>>> getDrugAdviceHistory(final int pageSize, final int pageIndex,
                                                                      final String id) {
        return new GetDataSimple<List<HistoryDrug>>() {
            @Override
            protected Observable<List<HistoryDrug>> createCall() {
                return ApiMethods.getApi().getDrugAdviceHistory(pageSize, pageIndex, 2, id);
            }
        }.asLiveData();
    }

    /**
     * 获取检验目录
     *
     * @param adviceType
     * @param type
     * @param bmid
     * @return
     */
    public LiveData<Resource<List<AuxiliaryExamCatalog>>> getAuxiliayExamCatolog(final DoctorAdviceType adviceType,
                                                                                 final String type, final int bmid) {
        // adviceType chooses the catalog endpoint: ASSAY, SPECIL and TRENTMENT each map to one
        // catalog call that receives the same type and bmid.
        return new GetDataSimple<List<AuxiliaryExamCatalog>>() {
            @Override
            protected Observable<List<AuxiliaryExamCatalog>> createCall() {
                // The switch runs only when createCall runs, so a null adviceType throws
                // NullPointerException at that point, not when this method is called.
                switch (adviceType) {
                    case ASSAY:
                        return ApiMethods.getApi().getAssayCatolog(type, bmid);
                    case SPECIL:
                        return ApiMethods.getApi().getSpecialExamCatalog(type, bmid);
                    case TRENTMENT:
                        return ApiMethods.getApi().getTreatmentExamCatalog(type, bmid);
                }
                // Any other DoctorAdviceType value falls through to here and yields null instead
                // of an observable.
                return null;
            }
        }.asLiveData();
    }

    /**
     * 获取子检验目录
     *
     * @param mlID
     * @param doctor
     * @param speId
     * @param bmid   部门ID
     * @param type
     * @return
     */
    public LiveData<Resource<List<AuxiliaryExamCatalog>>> getSubAuxiliayExamCatolog(final String mlID,
                                                                                    final String doctor,
                                                                                    final String speId,
                                                                                    final int bmid,
                                                                                    final String type) {
        return new GetDataSimple<List<AuxiliaryExamCatalog>>() {
            @Override
            protected Observable<List<AuxiliaryExamCatalog>> createCall() {
                // The five arguments pass through in this order, with bmid as an int while the
                // other IDs are strings.
                return ApiMethods.getApi().getSubAuxiliaryExamCatolog(mlID, doctor, speId, bmid, type);
            }
        }.asLiveData();
    }

    /**
     * 获取检验项目
     *
     * @param catlogID 检验目录ID
     * @param type
     * @param zlhdid   诊疗活动id
     * @return
     */
    public LiveData<Resource<AssayItems>> getAssayItems(final String catlogID, final String type,
                                                        final String zlhdid) {
        return new GetDataSimple<AssayItems>() {
            @Override
            protected Observable<AssayItems> createCall() {
                // zlhdid goes third, after catlogID and type, and the result arrives as a single
                // AssayItems object rather than a list.
                return ApiMethods.getApi().getAssayItems(catlogID, type, zlhdid);
            }
        }.asLiveData();
    }

    /**
     * 保存检验报告单
     *
     * @param submitData
     * @return
     */
    public LiveData<Resource<ReturnResult>> updateAssayProject(final List<SubmitAddDignoseHyd> submitData) {
        // List overload of the save; as with updataDiagnosisRecord, a bare null literal fits both
        // overloads and would not compile.
        return new GetDataSimple<ReturnResult>() {
            @Override
            protected Observable<ReturnResult> createCall() {
                return ApiMethods.getApi().updateAssayProject(submitData);
            }
        }.asLiveData();
    }

    /**
     * String overload that sends the assay form as one pre-built string.
     */
    public LiveData<Resource<ReturnResult>> updateAssayProject(final String submitData) {
        return new GetDataSimple<ReturnResult>() {
            @Override
            protected Observable<ReturnResult> createCall() {
                return ApiMethods.getApi().updateAssayProject(submitData);
            }
        }.asLiveData();
    }

    /**
     * 获取特检检查项目
     *
     * @param catlogID 目录ID
     * @return
     */
    public LiveData<Resource<AuxiliaryExamItems>> getAuxiliaryExamItems(final String catlogID) {
        return new GetDataSimple<AuxiliaryExamItems>() {
            @Override
            protected Observable<AuxiliaryExamItems> createCall() {
                // Only the catalog ID is sent, unlike getAssayItems, which also sends a type and
                // zlhdid.
                return ApiMethods.getApi().getAuxiliaryExamItems(catlogID);
            }
        }.asLiveData();
    }

    /**
     * 保存中间辅助报告单
     *
     * @param submitData
     * @return
     */
    public LiveData<Resource<ReturnResult>> updateAuxiliaryExamProject(final SubmitAddDignoseNewTjQqd submitData) {
        return new GetDataSimple<ReturnResult>() {
            @Override
            protected Observable<ReturnResult> createCall() {
                // The whole SubmitAddDignoseNewTjQqd form is sent in one request, and success or
                // failure comes back as a ReturnResult.
                return ApiMethods.getApi().updateAuxiliaryExamProject(submitData);
            }
        }.asLiveData();
    }
}
