/*
 * Holds the screen state for an exam-room workflow and wraps its network calls. Most methods build
 * an anonymous GetDataSimple whose createCall returns one ApiMethods.getApi() observable, then
 * hand the caller the LiveData of Resource that asLiveData() yields; those calls keep nothing in
 * the view model. Three lazily created MutableLiveData fields hold shared state: the current
 * patient's exam detail, the room's patient list and a list of WJZPatient entries. updateList and
 * updateCurrentPatient work differently: they subscribe directly through RxHelp.io_main() and push
 * results into those fields through the setters, so anything observing the getters sees the
 * refresh.
 */
package cn.drarodex.module_medical.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.core.publics.RxHelp;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_medical.domain.CheckPatient;
import cn.drarodex.module_medical.domain.CheckPatientDetail;
import cn.drarodex.module_medical.domain.CheckPatientDocter;
import cn.drarodex.module_medical.domain.CheckRoomInfo;
import cn.drarodex.module_medical.domain.CheckType;
import cn.drarodex.module_medical.domain.ImgUpState;
import cn.drarodex.module_medical.domain.ResContrastMedium;
import cn.drarodex.module_medical.domain.WJZPatient;
import cn.drarodex.module_medical.repository.net.ApiMethods;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CheckPatientVM extends ViewModel {

    /**
     * Current patient's exam detail, created on first access by the getter or setter and written
     * by updateCurrentPatient.
     */
    private MutableLiveData<CheckPatientDetail> liveCheckPatientAll;
    /**
     * Patient list for the room; updateList writes it only when the response and its patient list
     * are both non-null.
     */
    private MutableLiveData<List<CheckPatient.PatientBean>> liveListPatient;
    /**
     * WJZPatient entries, created on demand and written here only through setLiveListWJZ.
     */
    private MutableLiveData<List<WJZPatient>> liveListWJZ;
    private MutableLiveData<String> liveCheckNum;

    /**
     * Creating the holder on first call lets observers register before any data arrives and still
     * receive later values, because every setter writes into this same instance.
     */
    public MutableLiveData<CheckPatientDetail> getLiveCheckPatientAll() {
        if (liveCheckPatientAll == null) {
            liveCheckPatientAll = new MutableLiveData<>();
        }
        return liveCheckPatientAll;
    }

    /**
     * setValue is the main-thread LiveData write, so callers must already be on the main thread;
     * the null check makes calling the setter before the getter work.
     */
    public void setLiveCheckPatientAll(CheckPatientDetail checkPatientAll) {
        if (liveCheckPatientAll == null) {
            liveCheckPatientAll = new MutableLiveData<>();
        }
        liveCheckPatientAll.setValue(checkPatientAll);
    }

    public MutableLiveData<List<CheckPatient.PatientBean>> getLiveListPatient() {
        if (liveListPatient == null) {
            liveListPatient = new MutableLiveData<>();
        }
        return liveListPatient;
    }

    /**
     * The parameter shares the field's name, so this. selects the field; a null list is stored as
     * the new value, not ignored.
     */
    public void setLiveListPatient(List<CheckPatient.PatientBean> liveListPatient) {
        if (this.liveListPatient == null) {
            this.liveListPatient = new MutableLiveData<>();
        }
        this.liveListPatient.setValue(liveListPatient);
    }

    public MutableLiveData<List<WJZPatient>> getLiveListWJZ() {
        if (liveListWJZ == null) {
            liveListWJZ = new MutableLiveData<>();
        }
        return liveListWJZ;
    }

    /**
     * Same lazy-create-then-setValue pattern as the other setters, so it is equally restricted to
     * the main thread.
     */
    public void setLiveListWJZ(List<WJZPatient> liveListWJZ) {
        if (this.liveListWJZ == null) {
            this.liveListWJZ = new MutableLiveData<>();
        }
        this.liveListWJZ.setValue(liveListWJZ);
    }

    /**
     * 获取检查室患者列表
     *
     * @return
     */
    public LiveData<Resource<CheckPatient>> getCheckPatientList(final Integer roomID) {
        // roomID is captured by the anonymous class and so must be final; the single CheckPatient
        // result carries the patient list that updateList also extracts from this same endpoint.
        return new GetDataSimple<CheckPatient>() {
            @Override
            protected Observable<CheckPatient> createCall() {
                return ApiMethods.getApi().getCheckPatientList(roomID);
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<CheckPatient>>> getCheckPatientListByRoomIDList(final List<Integer> roomId) {
        return new GetDataSimple<List<CheckPatient>>() {
            @Override
            protected Observable<List<CheckPatient>> createCall() {
                // Sends all room IDs in one request and gets back one CheckPatient per entry,
                // rather than calling getCheckPatientList once per room.
                return ApiMethods.getApi().getCheckPatientListByRoomIdList(roomId);
            }
        }.asLiveData();
    }

    /**
     * 获取关联医生提醒列表
     *
     * @param roomId
     * @param checkNo
     * @return
     */
    public LiveData<Resource<List<CheckPatientDocter>>> getNotifyDoctors(final Integer roomId, final String checkNo) {
        return new GetDataSimple<List<CheckPatientDocter>>() {
            @Override
            protected Observable<List<CheckPatientDocter>> createCall() {
                // Both the room and the exam number are forwarded, so the doctor list is scoped to
                // one exam in one room.
                return ApiMethods.getApi().getNotifyDoctors(roomId, checkNo);
            }
        }.asLiveData();
    }

    /**
     * 根据检查号获取检查详情
     *
     * @param checkNo
     * @return
     */
    public LiveData<Resource<CheckPatientDetail>> getCheckPatientDetail(final String checkNo) {
        return new GetDataSimple<CheckPatientDetail>() {
            @Override
            protected Observable<CheckPatientDetail> createCall() {
                // One-argument form of GetCheckPatientInfo; updateCurrentPatient calls a
                // two-argument form with a status and writes into liveCheckPatientAll instead of
                // returning a new LiveData.
                return ApiMethods.getApi().GetCheckPatientInfo(checkNo);
            }
        }.asLiveData();
    }

    /**
     * 获取所有检查分类
     *
     * @return
     */
    public LiveData<Resource<List<CheckType>>> getCheckTypeList() {
        return new GetDataSimple<List<CheckType>>() {
            @Override
            protected Observable<List<CheckType>> createCall() {
                return ApiMethods.getApi().GetCheckType();
            }
        }.asLiveData();
    }

    /**
     * 根据分类类型获取检查室列表
     *
     * @param checkType
     * @return
     */
    public LiveData<Resource<List<CheckRoomInfo>>> getCheckRoomInfoList(final String checkType) {
        return new GetDataSimple<List<CheckRoomInfo>>() {
            @Override
            protected Observable<List<CheckRoomInfo>> createCall() {
                return ApiMethods.getApi().getCheckRoomByType(checkType);
            }
        }.asLiveData();
    }

    /**
     * 登陆检查室，返回成功或失败
     *
     * @param roomNo
     * @return
     */
    public LiveData<Resource<SubmitResult>> loginInWorkRoom(final int roomNo) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                // The user number is turned into text by string concatenation, e.g. 1024 becomes
                // "1024"; UserData.getBaseUser() must return a user by the time createCall runs.
                return ApiMethods.getApi().loginInWorkRoom(roomNo, "" + UserData.getBaseUser().getNo());
            }
        }.asLiveData();
    }

    /**
     * 登出检查室，返回成功或失败
     *
     * @param roomNo
     * @return
     */
    public LiveData<Resource<SubmitResult>> loginOutWorkRoom(final int roomNo) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                // Uses the same user number as loginInWorkRoom, so the logout matches the login
                // only if the base user has not changed between the two calls.
                return ApiMethods.getApi().loginOutWorkRoom(roomNo, "" + UserData.getBaseUser().getNo());
            }
        }.asLiveData();
    }

    /**
     * 修改检查状态位检查中
     *
     * @param roomNo
     * @param checkNum
     * @return
     */
    public LiveData<Resource<SubmitResult>> setPatientCheck(final int roomNo, final String checkNum) {
        // setPatientCheck, setPatientPreCheck, setPatientCheckOver and setPatCheckFail take the
        // same (roomNo, checkNum) pair and differ only in the endpoint; each returns its outcome
        // as a SubmitResult.
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().setPatientCheck(roomNo, checkNum);
            }
        }.asLiveData();
    }

    /**
     * 修改检查状态位预检
     *
     * @param roomNo
     * @param checkNum
     * @return
     */
    public LiveData<Resource<SubmitResult>> setPatientPreCheck(final int roomNo, final String checkNum) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().setPatientPreCheck(roomNo, checkNum);
            }
        }.asLiveData();
    }

    /**
     * 患者检查完成
     *
     * @param roomNo
     * @param checkNum
     * @return
     */
    public LiveData<Resource<SubmitResult>> setPatientCheckOver(final int roomNo, final String checkNum) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().setPatientCheckOver(roomNo, checkNum);
            }
        }.asLiveData();
    }

    /**
     * 患者检查失败
     *
     * @param roomNo
     * @param checkNum
     * @return
     */
    public LiveData<Resource<SubmitResult>> setPatCheckFail(final int roomNo, final String checkNum) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().setPatCheckFail(roomNo, checkNum);
            }
        }.asLiveData();
    }

    /**
     * 获取患者检查结果详情
     *
     * @param roomNo
     * @return
     */
    public LiveData<Resource<CheckPatientDetail>> getCheckupInfoByRoomId(final int roomNo) {
        // Looks the exam detail up by room number instead of by exam number as
        // getCheckPatientDetail does.
        return new GetDataSimple<CheckPatientDetail>() {
            @Override
            protected Observable<CheckPatientDetail> createCall() {
                return ApiMethods.getApi().getCheckupInfoByRoomId(roomNo);
            }
        }.asLiveData();
    }

    /**
     * 获取图片上传状态
     *
     * @param checkNo
     * @return
     */
    public LiveData<Resource<ImgUpState>> getUploadImgState(final String checkNo) {
        return new GetDataSimple<ImgUpState>() {
            @Override
            protected Observable<ImgUpState> createCall() {
                return ApiMethods.getApi().getUploadImgState(checkNo);
            }
        }.asLiveData();
    }

    /**
     * 添加检查备注
     *
     * @param checkNo
     * @param remark
     * @param time
     * @return
     */
    public LiveData<Resource<SubmitResult>> addRemarkChekInfo(final String checkNo, String remark, String time) {
        // remark and time are captured without final, which compiles only because they are
        // effectively final; assigning to either inside this method would stop the anonymous class
        // from compiling.
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().addRemarkChekInfo(checkNo, remark, time);
            }
        }.asLiveData();
    }

    /**
     * Refreshes liveListPatient outside the Resource wrapper: a response without a patient list
     * leaves the old list in place, and a failure only shows a toast.
     */
    public void updateList(Integer roomId) {
        ApiMethods.getApi().getCheckPatientList(roomId).compose(RxHelp.io_main())
                .subscribe(new Observer<CheckPatient>() {
                    // Stored in onSubscribe so the terminal callbacks can release the
                    // subscription.
                    Disposable md;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.md = d;
                    }

                    @Override
                    public void onNext(CheckPatient checkPatient) {
                        // Both checks skip an empty response or a missing list, so observers keep
                        // the last list instead of receiving null.
                        if (checkPatient != null && checkPatient.getPatient() != null) {
                            LogUtils.d("VM", "更新列表成功");
                            setLiveListPatient(checkPatient.getPatient());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Releases the subscription; the toast is the only sign of failure, since
                        // liveListPatient keeps its previous value.
                        md.dispose();
                        ShowUtils.showToast("更新列表失败");
                    }

                    @Override
                    public void onComplete() {
                        md.dispose();
                    }
                });

    }

    public void updateCurrentPatient(String checkNo) {
        // Delegates with a status of 0 to the two-argument overload.
        updateCurrentPatient(checkNo, 0);
    }

    /**
     * Each detail that arrives is pushed into liveCheckPatientAll; unlike updateList there is no
     * toast on failure, so the previous detail simply stays.
     */
    public void updateCurrentPatient(String checkNo, Integer status) {
        ApiMethods.getApi().GetCheckPatientInfo(checkNo, status).compose(RxHelp.io_main())
                .subscribe(new Observer<CheckPatientDetail>() {
                    Disposable md;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.md = d;
                    }

                    @Override
                    public void onNext(CheckPatientDetail checkPatientAll) {
                        LogUtils.d("VM", "更新患者成功");
                        setLiveCheckPatientAll(checkPatientAll);
                    }

                    @Override
                    public void onError(Throwable e) {
                        md.dispose();
                    }

                    @Override
                    public void onComplete() {
                        md.dispose();
                    }
                });
    }

    /**
     * checkNo, the ID of the doctor to notify and type are forwarded as given to
     * urgentReportReminder, and the outcome comes back as a SubmitResult.
     */
    public LiveData<Resource<SubmitResult>> uploadWJZorJGZ(String checkNo, int NotifyDoctorId, String type) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().urgentReportReminder(checkNo, NotifyDoctorId, type);
            }
        }.asLiveData();
    }

    /**
     * Returns the list as a new Resource LiveData; it is not copied into liveListWJZ, so callers
     * that want it shared must pass it to setLiveListWJZ.
     */
    public LiveData<Resource<List<WJZPatient>>> getWJPatients(Integer roomId) {
        return new GetDataSimple<List<WJZPatient>>() {
            @Override
            protected Observable<List<WJZPatient>> createCall() {
                return ApiMethods.getApi().getWJPatients(roomId);
            }
        }.asLiveData();
    }

    public LiveData<Resource<SubmitResult>> unlockByRoomId(Integer roomId) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().unlockByRoomId(roomId);
            }
        }.asLiveData();
    }

    public LiveData<Resource<ResContrastMedium>> getMetering(String checkNo) {
        return new GetDataSimple<ResContrastMedium>() {
            @Override
            protected Observable<ResContrastMedium> createCall() {
                return ApiMethods.getApi().getMetering(checkNo);
            }
        }.asLiveData();
    }

    /**
     * metering goes out as a float; the stored value is read back through getMetering, wrapped in
     * ResContrastMedium.
     */
    public LiveData<Resource<SubmitResult>> setMetering(String checkNo, float metering) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().setMetering(checkNo, metering);
            }
        }.asLiveData();
    }
}
