/*
 * Exposes the repair-request server calls to the UI as LiveData of Resource wrappers. Each public
 * method builds a new anonymous GetDataSimple whose createCall passes the method's arguments
 * unchanged to the matching ApiMethods.getApi() call, then returns that object's asLiveData(). The
 * class declares no fields, so every call yields a separate GetDataSimple and LiveData, and
 * callers must observe the one they got back.
 */
package cn.drarodex.module_old.m_repair.viewmodel;

import android.arch.lifecycle.LiveData;

import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.module_old.m_repair.domain.RepairHistory;
import cn.drarodex.module_old.m_repair.domain.RepairItem;
import cn.drarodex.module_hub.domain.ReturnResult;
import cn.drarodex.module_old.net.ApiMethods;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class RepairViewModel extends BaseViewModel {

    public LiveData<Resource<ReturnResult>> ApplyToRepairNoFile(String rykid, String repairType, String address, String isUrgent, String wantTime, String repairDes) {
        // The anonymous subclass captures the method parameters, so they must stay effectively
        // final; createCall is the only method it overrides.
        return new GetDataSimple<ReturnResult>() {
            @Override
            protected Observable<ReturnResult> createCall() {
                return ApiMethods.getApi().ApplyToRepairNoFile(rykid, repairType, address, isUrgent, wantTime, repairDes);
            }
        }.asLiveData();
    }

    /**
     * Unlike ApplyToRepairNoFile, this also sends taskid and a map of named RequestBody parts;
     * nothing checks that the map is non-empty.
     */
    public LiveData<Resource<ReturnResult>> ApplyToRepairHasFile(String taskid, String rykid, String repairType, String address, String isUrgent, String wantTime, String repairDes, Map<String, RequestBody> params) {
        return new GetDataSimple<ReturnResult>() {
            @Override
            protected Observable<ReturnResult> createCall() {
                return ApiMethods.getApi().ApplyToRepairHasFile(taskid, rykid, repairType, address, isUrgent, wantTime, repairDes, params);
            }
        }.asLiveData();
    }


    /**
     * Takes only the part map, so every form field the request needs must already be a RequestBody
     * entry in params.
     */
    public LiveData<Resource<ReturnResult>> ApplyToRepairHasFile2(Map<String, RequestBody> params) {
        return new GetDataSimple<ReturnResult>() {
            @Override
            protected Observable<ReturnResult> createCall() {
                return ApiMethods.getApi().ApplyToRepairHasFile2(params);
            }
        }.asLiveData();
    }

    /**
     * Paging values and cacheFlag go to getRepirHistory unchanged, with no range check on
     * pageindex or pagesize.
     */
    public LiveData<Resource<List<RepairHistory>>> getRepairHistoryList(String rykid, String cacheFlag, int pageindex, int pagesize) {
        return new GetDataSimple<List<RepairHistory>>() {
            @Override
            protected Observable<List<RepairHistory>> createCall() {
                return ApiMethods.getApi().getRepirHistory(rykid, cacheFlag, pageindex, pagesize);
            }
        }.asLiveData();
    }

    public LiveData<Resource<ReturnResult>> deleteRepair(int taskid, String rykid) {
        return new GetDataSimple<ReturnResult>() {
            @Override
            protected Observable<ReturnResult> createCall() {
                return ApiMethods.getApi().deleteRepair(taskid, rykid);
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<RepairItem>>> getRepairItems() {
        return new GetDataSimple<List<RepairItem>>() {
            @Override
            protected Observable<List<RepairItem>> createCall() {
                return ApiMethods.getApi().getRepairItems();
            }
        }.asLiveData();
    }
}
