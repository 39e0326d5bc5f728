/*
 * Serves the hospitalization screens' data as LiveData of Resource, so callers get loading,
 * success and error states from one stream. Five methods each wrap one ApiStores call in an
 * anonymous GetDataSimple: its createCall supplies the Retrofit Observable, and asLiveData exposes
 * the result. getSSSBQ uses GetData instead, which also reads wards from HospitalizationDatabase,
 * writes fetched wards back, and is told to fetch every time. Each call builds a fresh wrapper, so
 * it returns a new LiveData rather than a shared one.
 */
package com.example.module_hospitalization.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetData;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.core.publics.RxAsyncTask;

import com.example.module_hospitalization.db.HospitalizationDatabase;
import com.example.module_hospitalization.domain.InHospital;
import com.example.module_hospitalization.domain.InpatientCost;
import com.example.module_hospitalization.domain.Prestore;
import com.example.module_hospitalization.domain.Surgery;
import com.example.module_hospitalization.repository.net.ApiMethods;

import io.reactivex.Observable;

import java.util.List;

/**
 * 住院相关Repo
 */
public class HospitalizationRepo {

    /**
     * 住院记录
     *
     * @param brbh 病人编号
     * @return 住院记录列表
     */
    public LiveData<Resource<List<Prestore>>> getHospitalizationRecord(String brbh) {
        // The arguments are captured by the anonymous class, so the request always uses the values
        // passed to this call.
        return new GetDataSimple<List<Prestore>>() {
            @Override
            protected Observable<List<Prestore>> createCall() {
                return ApiMethods.getApi().getHospitalizationRecord(brbh);
            }
        }.asLiveData();
    }

    /**
     * 住院费用
     *
     * @param brbh 病人ID
     * @param zyid 住院ID
     * @param kssj 开始时间
     * @param jssj 结束时间
     * @return 住院费用列表
     */
    public LiveData<Resource<List<InpatientCost>>> getInpatientCostDetails(String brbh, String zyid, String kssj, String jssj) {
        return new GetDataSimple<List<InpatientCost>>() {
            @Override
            protected Observable<List<InpatientCost>> createCall() {
                return ApiMethods.getApi().getInpatientCostDetails(brbh, zyid, kssj, jssj);
            }
        }.asLiveData();
    }

    /**
     * 住院单
     *
     * @param brbh 病人ID
     * @return 住院单
     */
    public LiveData<Resource<InHospital>> getZYD(String brbh) {
        return new GetDataSimple<InHospital>() {
            @Override
            protected Observable<InHospital> createCall() {
                return ApiMethods.getApi().getZYD(brbh);
            }
        }.asLiveData();
    }

    /**
     * 获取所有病区列表
     *
     * @return 所有病区
     */
    public LiveData<Resource<List<Surgery>>> getSSSBQ() {
        // GetData adds four hooks: a local read, the network call, a save step for the fetched
        // list and a fetch decision.
        return new GetData<List<Surgery>>() {

            @Override
            protected LiveData<List<Surgery>> loadFromDb() {
                // Cached wards come from the DAO of the singleton HospitalizationDatabase, as
                // LiveData.
                return HospitalizationDatabase.getInstance().hospitalizationDao().getAll();
            }

            @Override
            protected Observable<List<Surgery>> createCall() {
                return ApiMethods.getApi().getSSSBQ();
            }

            @Override
            protected void saveCallResult(@NonNull List<Surgery> item) {
                // The insert is handed to an RxAsyncTask instead of being done inline; the list
                // travels through execute and comes back as lists[0].
                new RxAsyncTask<List<Surgery>, Integer, Void>() {
                    @Override
                    protected Void call(List<Surgery>... lists) {
                        HospitalizationDatabase.getInstance().hospitalizationDao().insertAll(lists[0]);
                        return null;
                    }
                }.execute(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<Surgery> item) {
                // Returning true makes every call query the server, even when the cache already
                // holds wards.
                return true;
            }
        }.asLiveData();
    }

    /**
     * 获取手术安排
     *
     * @return 手术安排
     */
    public LiveData<Resource<List<Surgery>>> getSSSByBRBH(String brbh) {
        // Same single-request pattern as the other GetDataSimple methods, keyed by patient number,
        // and it returns the same Surgery type as the ward list.
        return new GetDataSimple<List<Surgery>>() {
            @Override
            protected Observable<List<Surgery>> createCall() {
                return ApiMethods.getApi().getSSSByBRBH(brbh);
            }
        }.asLiveData();
    }

    /**
     * 病区手术
     *
     * @param wardId 病区ID
     * @return 病区手术详细
     */
    public LiveData<Resource<List<Surgery>>> getSSSByBQID(String wardId) {
        return new GetDataSimple<List<Surgery>>() {
            @Override
            protected Observable<List<Surgery>> createCall() {
                return ApiMethods.getApi().getSSSByBQID(wardId);
            }
        }.asLiveData();
    }
}
