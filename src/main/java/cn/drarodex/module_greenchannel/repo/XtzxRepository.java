/*
 * Serves the xtzx screens through xtzxDao, following the same GetData/GetDataSimple pattern as
 * GreenChannelRepo. Every cached fetch here refreshes unconditionally and does not consult
 * GreenChannelVM.isFetchData(). Config and record saves add to the local tables instead of
 * clearing them first. Uploads, message sending, image upload and URL deletion are network-only
 * results wrapped in LiveData.
 */
package cn.drarodex.module_greenchannel.repo;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetData;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.module_greenchannel.db.GreenChannelDatabase;
import cn.drarodex.module_greenchannel.domain.ExecRecord;
import cn.drarodex.module_greenchannel.domain.ItemConfig;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.domain.ResultModel;
import cn.drarodex.module_greenchannel.domain.UploadAttachmentResult;
import cn.drarodex.module_greenchannel.domain.UploadRecord;
import cn.drarodex.module_greenchannel.repo.net.ApiMethods;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class XtzxRepository {

    /**
     * Always refreshes, while observers first get whatever configs xtzxDao already holds.
     */
    public LiveData<Resource<List<ItemConfig>>> getAllItemConfig() {
        return new GetData<List<ItemConfig>>() {
            @Override
            protected LiveData<List<ItemConfig>> loadFromDb() {
                return GreenChannelDatabase.getInstance().xtzxDao().getAllItemConfig();
            }

            @Override
            protected Observable<List<ItemConfig>> createCall() {
                return ApiMethods.getApi().getItemConfig();
            }

            @Override
            protected void saveCallResult(@NonNull List<ItemConfig> item) {
                // Inserts without deleting first, so whether repeated fetches duplicate or
                // overwrite rows depends on the DAO's insert conflict handling.
                GreenChannelDatabase.getInstance().xtzxDao().insertAllItemConfig(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<ItemConfig> data) {
                return true;
            }

        }.asLiveData();
    }

    public LiveData<Resource<List<ExecRecord>>> getUserExecRecordList(String brbh, long rzid) {
        // Holds the opTime of the last local record for brbh, found in loadFromDb and read by
        // createCall. It stays "" when brbh has no local records.
        String[] lastTime = {""};
        return new GetData<List<ExecRecord>>() {
            @Override
            protected LiveData<List<ExecRecord>> loadFromDb() {

                List<ExecRecord> execRecords = GreenChannelDatabase.getInstance().xtzxDao().getExecRecordByOptime(brbh);

                if (execRecords != null && !execRecords.isEmpty()) {
                    ExecRecord execRecord = execRecords.get(execRecords.size() - 1);
                    lastTime[0] = execRecord.getOpTime();
                }

                return GreenChannelDatabase.getInstance().xtzxDao().getExecRecordByZrid(rzid);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<ExecRecord> data) {
                // A null cache is logged as 0 records, and the fetch happens regardless.
                LogUtils.d("gcdebug", "getUserExecRecordList execRecords = " + (data == null ? 0 : data.size()));
                return true;
            }

            @Override
            protected Observable<List<ExecRecord>> createCall() {
                // Requests only records after the cursor, so the server reply extends the local
                // table instead of replacing it.
                return ApiMethods.getApi().getExecRecord(brbh, lastTime[0]);
            }

            @Override
            protected void saveCallResult(@NonNull List<ExecRecord> item) {
                // An empty server reply writes nothing, leaving the cached records unchanged.
                if (item != null && item.size() > 0) {
                    GreenChannelDatabase.getInstance().xtzxDao().insertAllExecRecordList(item);
                }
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

    /**
     * Sends the multipart map unchanged. Part names and contents are whatever the caller put in
     * params.
     */
    public LiveData<Resource<UploadAttachmentResult>> uPdateFisrtXDTImg(Map<String, RequestBody> params) {
        return new GetDataSimple<UploadAttachmentResult>() {
            @Override
            protected Observable<UploadAttachmentResult> createCall() {
                return ApiMethods.getApi().uPdateFisrtXDTImg(params);
            }
        }.asLiveData();
    }

    /**
     * Passes the URL list and recid to the API's delelteUrl. No local data is touched here.
     */
    public LiveData<Resource<ResultModel>> deleteUrl(List<String> listUrl, int recid) {
        return new GetDataSimple<ResultModel>() {
            @Override
            protected Observable<ResultModel> createCall() {
                return ApiMethods.getApi().delelteUrl(listUrl, recid);
            }
        }.asLiveData();
    }
}
