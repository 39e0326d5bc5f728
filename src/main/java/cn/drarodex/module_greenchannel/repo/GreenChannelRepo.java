/*
 * Builds LiveData<Resource<...>> streams for the green channel screens. GetDataSimple subclasses
 * supply only a network Observable, so their results are never cached locally. GetData subclasses
 * also supply loadFromDb, shouldFetch and saveCallResult, and they back a result with
 * GreenChannelDatabase tables that the server response replaces or extends. Several fetches are
 * gated by the shared GreenChannelVM.isFetchData() flag. getPatBaseInfo is fire-and-forget: it
 * writes server-provided codes and a time difference into SPUtils and GreenChannelData, and other
 * code reads them from there instead of from a returned value.
 */
package cn.drarodex.module_greenchannel.repo;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetData;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.data.GreenChannelData;
import cn.drarodex.module_greenchannel.db.GreenChannelDatabase;
import cn.drarodex.module_greenchannel.domain.ExecRecord;
import cn.drarodex.module_greenchannel.domain.ItemConfig;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.domain.ResultModel;
import cn.drarodex.module_greenchannel.domain.UploadRecord;
import cn.drarodex.module_greenchannel.domain.UserBaseInfo;
import cn.drarodex.module_greenchannel.repo.net.ApiMethods;
import cn.drarodex.module_greenchannel.utils.MyUtils;
import cn.drarodex.module_greenchannel.viewmodel.GreenChannelVM;
import cn.drarodex.module_hub.UserData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GreenChannelRepo {
    /**
     * Log tag used by getPatBaseInfo's LogUtils calls.
     */
    public static final String TAG = "GreenChannelRepo";

    /**
     * 获取绿色通道患者列表
     */
    public LiveData<Resource<List<PatientBaseInfo>>> getHisPatList(String startTime, String endTime) {
        // Network only: the list is handed to observers as received and is not written to the
        // database.
        return new GetDataSimple<List<PatientBaseInfo>>() {

            @Override
            protected Observable<List<PatientBaseInfo>> createCall() {
                return ApiMethods.getApi().getHisPatList(startTime, endTime);
            }
        }.asLiveData();
    }

    public LiveData<Resource<ResultModel>> updatePbi(PatientBaseInfo pbi) {
        return new GetDataSimple<ResultModel>() {
            @Override
            protected Observable<ResultModel> createCall() {
                return ApiMethods.getApi().uploadPBI(pbi);
            }
        }.asLiveData();
    }

    /**
     * 获取用户操作记录
     */
    public LiveData<Resource<List<ExecRecord>>> getUserExecRecordList(String brbh, long rzid) {
        // One-element array so the anonymous GetData below can write the value. It starts as "",
        // and createCall sends "" unless loadFromDb has first found a local record for brbh.
        String[] lastTime = {""};
        return new GetData<List<ExecRecord>>() {
            @Override
            protected LiveData<List<ExecRecord>> loadFromDb() {

                // The last element of this list supplies lastTime, so the DAO's ordering decides
                // which record's opTime is sent to the server.
                List<ExecRecord> execRecords = GreenChannelDatabase.getInstance().xtzxDao().getExecRecordByOptime(brbh);

                if (execRecords != null && !execRecords.isEmpty()) {
                    ExecRecord execRecord = execRecords.get(execRecords.size() - 1);
                    lastTime[0] = execRecord.getOpTime();
                }

                // Observers get records keyed by rzid, while the time cursor above is looked up by
                // brbh.
                return GreenChannelDatabase.getInstance().xtzxDao().getExecRecordByZrid(rzid);
            }

            @Override
            protected Observable<List<ExecRecord>> createCall() {
                // Passes the cursor read in loadFromDb, so the server is asked only for records
                // after the latest local opTime. An empty cursor leaves the range up to the
                // server.
                return ApiMethods.getApi().getExecRecord(brbh, lastTime[0]);
            }

            @Override
            protected void saveCallResult(@NonNull List<ExecRecord> item) {
                // Inserted records are added to the local table and are not a replacement, which
                // matches the incremental request.
                GreenChannelDatabase.getInstance().xtzxDao().insertAllExecRecordList(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<ExecRecord> data) {
                // Always refreshes, even when cached records exist.
                return true;
            }
        }.asLiveData();
    }

    public LiveData<Resource<ResultModel>> uploadExecRecord(UploadRecord bean) {
        return new GetDataSimple<ResultModel>() {
            @Override
            protected Observable<ResultModel> createCall() {
                return ApiMethods.getApi().uploadExecRecord(bean);
            }
        }.asLiveData();
    }

    public LiveData<Resource<ResultModel>> sendMsg(Long rzid) {
        return new GetDataSimple<ResultModel>() {
            @Override
            protected Observable<ResultModel> createCall() {
                return ApiMethods.getApi().sendMsg(rzid);
            }
        }.asLiveData();
    }

    // 获取所有模块配置数据
    public LiveData<Resource<List<ItemConfig>>> getAllItemConfig() {

        return new GetData<List<ItemConfig>>() {
            @Override
            protected LiveData<List<ItemConfig>> loadFromDb() {
                return GreenChannelDatabase.getInstance().greenChannelDao().getItemConfigList();
            }

            @Override
            protected boolean shouldFetch(@Nullable List<ItemConfig> data) {
                // Refresh only while the shared GreenChannelVM flag is set; otherwise observers
                // see only the cached configs.
                return GreenChannelVM.isFetchData();
            }

            @Override
            protected Observable<List<ItemConfig>> createCall() {
                return ApiMethods.getApi().getItemConfig();
            }

            @Override
            protected void saveCallResult(@NonNull List<ItemConfig> item) {
                // Deletes before inserting, so the table ends up holding exactly the server's
                // list, and configs the server dropped disappear.
                GreenChannelDatabase.getInstance().greenChannelDao().deleteAllItemConfig();
                GreenChannelDatabase.getInstance().greenChannelDao().insertItemConfigList(item);
            }
        }.asLiveData();
    }

    // 获取服务器当前时间差、病人步骤代码、发送消息代码及下拉列表
    public void getPatBaseInfo() {
        // When the flag is off, nothing is requested and no stored value changes.
        if (GreenChannelVM.isFetchData()) {

        } else {
            LogUtils.d(TAG, "getPatBaseInfo no fetch");
            return;
        }

        // Subscribed on the io scheduler with no observeOn, so onNext and onError run off the main
        // thread. The Disposable is not kept.
        ApiMethods.getApi().getUserBaseInfo().subscribeOn(Schedulers.io())
                .subscribe(new Observer<UserBaseInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserBaseInfo ubi) {
                        if (ubi == null) {
                            LogUtils.e(TAG, "getPatBaseInfo onNext ubi-> null");
                            return;
                        }

                        // Stores the server-to-device time difference under a key scoped to the
                        // logged-in staff number. Long.parseLong throws NumberFormatException if
                        // that number is not numeric.
                        if (StringUtils.isNotEmpty(ubi.getCurrServerTime())) {
                            String lsCurrTime = DateUtils.getCurrentTime();
                            long lsDiffTime = DateUtils.differDateTime(ubi.getCurrServerTime(), lsCurrTime);
                            long userNo = Long.parseLong(UserData.getStaff().getNo());
                            String key = MyUtils.getSPKey(userNo, "LS_DIFFER_TIME");
                            SPUtils.putAsString(key, "" + lsDiffTime);

                            // Also kept in memory, so readers need not go back to SPUtils.
                            GreenChannelData.setLsDiffTime(lsDiffTime);
                        }

                        // Each code is written only when non-empty, so a blank value from the
                        // server leaves the previously stored code in place.
                        if (StringUtils.isNotEmpty(ubi.getPatNextStepCode()))
                            SPUtils.putAsString("NCZ_PAT_NEXT_STEP_CODE", ubi.getPatNextStepCode());

                        if (StringUtils.isNotEmpty(ubi.getPatEndStepCode()))
                            SPUtils.putAsString("NCZ_PAT_END_STEP_CODE", ubi.getPatEndStepCode());

                        if (StringUtils.isNotEmpty(ubi.getXhdPatEndStepCode()))
                            SPUtils.putAsString("XHD_PAT_END_STEP_CODE", ubi.getXhdPatEndStepCode());

                        if (StringUtils.isNotEmpty(ubi.getNczSendMsgCode()))
                            SPUtils.putAsString("NCZ_SEND_MSG_CODE", ubi.getNczSendMsgCode());

                        // The dropdown list is stored as JSON under DROP_DOWN. A null or empty
                        // list keeps the old JSON.
                        if (ubi.getDropdownList() != null && !ubi.getDropdownList().isEmpty()) {
                            String drop = JsonUtils.toJson(ubi.getDropdownList());
                            SPUtils.putAsString("DROP_DOWN", drop);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, with no retry, so all previously stored values
                        // stay as they were.
                        LogUtils.e(TAG, "getPatBaseInfo onError-> " + e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 获取24H绿色通道患者列表
    public LiveData<Resource<List<PatientBaseInfo>>> get24HPatList(boolean isCheckFetch) {

        return new GetData<List<PatientBaseInfo>>() {
            @Override
            protected LiveData<List<PatientBaseInfo>> loadFromDb() {
                return GreenChannelDatabase.getInstance().greenChannelDao().getPatientBaseInfoList();
            }

            @Override
            protected boolean shouldFetch(@Nullable List<PatientBaseInfo> data) {
                // With isCheckFetch false, the shared flag is ignored and the list is always
                // refreshed.
                if (isCheckFetch) {
                    return GreenChannelVM.isFetchData();
                }
                return true;
            }

            @Override
            protected Observable<List<PatientBaseInfo>> createCall() {
                return ApiMethods.getApi().get24HPatList();
            }

            @Override
            protected void saveCallResult(@NonNull List<PatientBaseInfo> item) {

                // Every saved 24H list stamps FIRST_DUTY with the time returned by
                // MyUtils.getCurrServerTime(), taken when the save runs.
                String currTime = MyUtils.getCurrServerTime();
                SPUtils.putAsString("FIRST_DUTY", currTime);

                // Full replacement: patients missing from the server reply are removed from the
                // local table.
                GreenChannelDatabase.getInstance().greenChannelDao().deleteAllPatientBaseInfo();
                GreenChannelDatabase.getInstance().greenChannelDao().insertPatientBaseInfo(item);
            }
        }.asLiveData();
    }

    // 删除患者
    public LiveData<Resource<ResultModel>> deletePat(long rzid) {

        return new GetDataSimple<ResultModel>() {
            @Override
            protected Observable<ResultModel> createCall() {
                // Server-side delete only; the cached PatientBaseInfo rows stay until the next 24H
                // list save replaces them.
                return ApiMethods.getApi().deletePat(rzid);
            }
        }.asLiveData();
    }
}
