/*
 * Exposes doctor and department queries as LiveData streams of Resource values that callers
 * observe. Most methods wrap a single API call in GetDataSimple and keep nothing locally.
 * getDocDepartmentList instead extends GetData, supplying a DAO query, the API call, a save step
 * and a fetch rule. The GetData base class decides when each of those hooks runs. Each call builds
 * a new anonymous loader, so repeated calls start independent requests.
 */
package cn.drarodex.basebusiness.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.basebusiness.domain.DocDepartment;
import cn.drarodex.basebusiness.domain.Doctor;
import cn.drarodex.basebusiness.domain.DoctorDetail;
import cn.drarodex.basebusiness.net.ApiMethods;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetData;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.core.publics.RxAsyncTask;

import io.reactivex.Observable;

import java.util.List;

/**
 * 功能：query doctor
 */

public class DoctorIntroRepo {

    /**
     * Network-only department list with no local copy; every call issues a fresh request.
     */
    public LiveData<Resource<List<DocDepartment>>> getDepartmentList() {
        return new GetDataSimple<List<DocDepartment>>() {
            @Override protected Observable<List<DocDepartment>> createCall() {
                return ApiMethods.getApi().getDepartmentList();
            }
        }.asLiveData();
    }

    /**
     * The department id is captured by the anonymous class and passed unchanged to the API on each
     * createCall.
     */
    public LiveData<Resource<List<DoctorDetail>>> getDoctorListByDepartId(String departmentId) {
        return new GetDataSimple<List<DoctorDetail>>() {
            @Override protected Observable<List<DoctorDetail>> createCall() {
                return ApiMethods.getApi().getDoctorListByDepartId(departmentId);
            }
        }.asLiveData();
    }

    /**
     * Cached department list: observers first see the department DAO's rows, and the table is
     * rebuilt from the network result on each fetch.
     */
    public LiveData<Resource<List<DocDepartment>>> getDocDepartmentList() {
        return new GetData<List<DocDepartment>>() {
            @Override protected LiveData<List<DocDepartment>> loadFromDb() {
                return BaseDatabase.getInstance().getDepartmentDao().getDepartmentList();
            }

            @Override protected Observable<List<DocDepartment>> createCall() {
                return ApiMethods.getApi().getDocDepartmentList();
            }

            @Override protected void saveCallResult(@NonNull List<DocDepartment> depart) {
                // The list is handed to execute and read back as params[0], so the delete and
                // insert both work on that one list.
                new RxAsyncTask<List<DocDepartment>, Integer, Void>() {
                    @Override protected Void call(List<DocDepartment>... params) {
                        // Clearing the table before inserting makes the stored rows match the
                        // latest response exactly; without it, departments absent from the
                        // response would remain.
                        BaseDatabase.getInstance().getDepartmentDao().deleteAll();
                        BaseDatabase.getInstance().getDepartmentDao().insertDepartmentList(params[0]);
                        return null;
                    }
                }.execute(depart);
            }

            // Always fetching means the database copy is only shown while the request is in flight
            // and is replaced after every successful call.
            @Override protected boolean shouldFetch(@Nullable List<DocDepartment> data) {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Like getDoctorListByDepartId but keyed by bmid; results go straight to observers without
     * being stored.
     */
    public LiveData<Resource<List<DoctorDetail>>> getDoctorListByBMID(String bmid) {
        return new GetDataSimple<List<DoctorDetail>>() {
            @Override protected Observable<List<DoctorDetail>> createCall() {
                return ApiMethods.getApi().getDoctorListByBMID(bmid);
            }
        }.asLiveData();
    }

    /**
     * Returns Doctor rather than DoctorDetail items, fetched from the network only.
     */
    public LiveData<Resource<List<Doctor>>> getDoctorListByHZ(String hz) {
        return new GetDataSimple<List<Doctor>>() {
            @Override protected Observable<List<Doctor>> createCall() {
                return ApiMethods.getApi().getDoctorListByHZ(hz);
            }
        }.asLiveData();
    }
}
