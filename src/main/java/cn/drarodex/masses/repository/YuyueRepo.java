/*
 * Exposes appointment-related server requests to the UI as LiveData of Resource, with each method
 * building a fresh anonymous GetData or GetDataSimple and returning its asLiveData(). The three
 * GetData-backed lists (large departments, small departments and booking history) pair a query on
 * AppDatabase's yuYueDao with an ApiMethods request, and write each response back through the same
 * DAO. Every other method only supplies createCall, so its result is never stored locally. The
 * repository holds no fields of its own, and each createCall asks ApiMethods.getApi() for the API
 * when the request is built.
 */
package cn.drarodex.masses.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetData;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.core.publics.RxAsyncTask;
import cn.drarodex.masses.db.AppDatabase;
import cn.drarodex.masses.domain.BigDepartment;
import cn.drarodex.masses.domain.DepartmentPB;
import cn.drarodex.masses.domain.DoctorArrange;
import cn.drarodex.masses.domain.DoctorIntroduction;
import cn.drarodex.masses.domain.NoSenseSignReturn;
import cn.drarodex.masses.domain.ResBIRealUrl;
import cn.drarodex.masses.domain.ReturnResult;
import cn.drarodex.masses.domain.SmallDepartment;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.domain.YuYueQueue;
import cn.drarodex.masses.domain.YuYueResult;
import cn.drarodex.masses.repository.net.ApiMethods;

import io.reactivex.Observable;

import java.util.List;

public class YuyueRepo {

    /**
     * Cached list of large departments: the DAO query supplies the local copy, and every server
     * response replaces that copy in full.
     */
    public LiveData<Resource<List<BigDepartment>>> getBigDepartment() {
        return new GetData<List<BigDepartment>>() {
            @Override
            protected void saveCallResult(List<BigDepartment> item) {
                // The DAO writes are handed to an RxAsyncTask rather than run inline in
                // saveCallResult; the list travels as the task's single argument, which is why
                // call reads lists[0].
                new RxAsyncTask<List<BigDepartment>, Integer, Void>() {
                    @Override
                    protected Void call(List<BigDepartment>... lists) {
                        // Deleting before inserting leaves the table holding exactly the latest
                        // response; without it, departments dropped on the server would linger in
                        // the cache.
                        AppDatabase.getInstance().yuYueDao().deleteBigDepartment();
                        AppDatabase.getInstance().yuYueDao().insertBigDepartment(lists[0]);
                        return null;
                    }
                }.execute(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<BigDepartment> data) {
                // Returning true regardless of data means the cached rows never suppress a network
                // request; data is not inspected, so a null list and an empty list behave the same
                // way.
                return true;
            }

            @NonNull
            @Override
            protected LiveData<List<BigDepartment>> loadFromDb() {
                return AppDatabase.getInstance().yuYueDao().getBigDepartmentList();
            }

            @NonNull
            @Override
            protected Observable<List<BigDepartment>> createCall() {
                return ApiMethods.getApi().getBigDepartment();
            }
        }.asLiveData();
    }

    /**
     * The id narrows both the DAO read and the server request, so the cached and fetched lists
     * describe the same parent department.
     */
    public LiveData<Resource<List<SmallDepartment>>> getSmallDepartment(String id) {
        return new GetData<List<SmallDepartment>>() {
            @Override
            protected void saveCallResult(List<SmallDepartment> item) {
                new RxAsyncTask<List<SmallDepartment>, Integer, Void>() {
                    @Override
                    protected Void call(List<SmallDepartment>... lists) {
                        // This delete receives no id, so it cannot be limited to rows belonging to
                        // the current id; insertSmallDepartment then adds the fetched list.
                        AppDatabase.getInstance().yuYueDao().deleteSmallDepartment();
                        AppDatabase.getInstance().yuYueDao().insertSmallDepartment(lists[0]);
                        return null;
                    }
                }.execute(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<SmallDepartment> data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<List<SmallDepartment>> loadFromDb() {
                // Filters by the id captured from the enclosing method, the same value passed to
                // the request in createCall.
                return AppDatabase.getInstance().yuYueDao().getSmallDepartmentList(id);
            }

            @NonNull
            @Override
            protected Observable<List<SmallDepartment>> createCall() {
                return ApiMethods.getApi().getSmallDepartment(id);
            }
        }.asLiveData();
    }

    /**
     * GetDataSimple subclasses in this file supply only createCall, so these results never reach
     * AppDatabase; every observation depends on the request alone.
     */
    public LiveData<Resource<List<DepartmentPB>>> getDoctorArrangeByDay(String doctorid) {
        return new GetDataSimple<List<DepartmentPB>>(){

            @NonNull
            @Override
            protected Observable<List<DepartmentPB>> createCall() {
                return ApiMethods.getApi().getDoctorArrangeByDay(doctorid);
            }
        }.asLiveData();
    }

    public LiveData<Resource<DoctorIntroduction>> getDoctorIntroduction(String ysyhid) {
        return new GetDataSimple<DoctorIntroduction>(){

            @NonNull
            @Override
            protected Observable<DoctorIntroduction> createCall() {
                return ApiMethods.getApi().getDoctorIntroductionByYhid(ysyhid);
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<DepartmentPB>>> getDepartmentArrange(String departmentId){

        return new GetDataSimple<List<DepartmentPB>>() {

            @NonNull
            @Override
            protected Observable<List<DepartmentPB>> createCall() {
                return ApiMethods.getApi().GetDepartmentDoctorScheduling(departmentId);
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<DoctorArrange>>> getDoctorArrange(int schedulingId, int doctorId){

        return new GetDataSimple<List<DoctorArrange>>() {

            @NonNull
            @Override
            protected Observable<List<DoctorArrange>> createCall() {
                return ApiMethods.getApi().GetDoctorArrange(schedulingId,doctorId);
            }
        }.asLiveData();
    }

    /**
     * Submits a booking for a logged-in patient; the four arguments are forwarded unchanged to
     * getLoginYuYueSubmit in the same order.
     */
    public LiveData<Resource<YuYueResult>> getLoginYuYueSubmit(String patientId, int schedulingId, int number, String phone){
        return new GetDataSimple<YuYueResult>() {

            @NonNull
            @Override
            protected Observable<YuYueResult> createCall() {
                return ApiMethods.getApi().getLoginYuYueSubmit(patientId,schedulingId,number,phone);
            }
        }.asLiveData();
    }

    /**
     * Books without a login, so the patient's details travel with the request instead of a
     * patientId; the argument order must match getOrderWithoutLogin exactly.
     */
    public LiveData<Resource<YuYueResult>> getOrderWithoutLogin(String patientName, String sex, String phone, int schedulingId, int orderNumber, String orderType, String idCard, int requestSource){
        return new GetDataSimple<YuYueResult>() {

            @NonNull
            @Override
            protected Observable<YuYueResult> createCall() {
                return ApiMethods.getApi().getOrderWithoutLogin(patientName,sex,phone,schedulingId,orderNumber,orderType,idCard,requestSource);
            }
        }.asLiveData();
    }

    /**
     * Cancels the booking identified by patientId and serialNumber; the reply uses the same
     * VerificationCodeReturn type as signInHasCard.
     */
    public LiveData<Resource<VerificationCodeReturn>> getCancelYuYue(String patientId,  int serialNumber){
        return new GetDataSimple<VerificationCodeReturn>() {

            @NonNull
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi().getCancelYuYue(patientId,serialNumber);
            }
        }.asLiveData();

    }

    public LiveData<Resource<VerificationCodeReturn>> signInHasCard(int serialNumber){
        return new GetDataSimple<VerificationCodeReturn>() {

            @NonNull
            @Override
            protected Observable<VerificationCodeReturn> createCall() {
                return ApiMethods.getApi().signInHasCard(serialNumber);
            }
        }.asLiveData();

    }

    /**
     * Booking history follows the same cache pattern as the department lists, but its save step
     * differs.
     */
    public LiveData<Resource<List<YuYueResult>>> getYuYueHistory() {
        return new GetData<List<YuYueResult>>() {
            @NonNull
            @Override
            protected LiveData<List<YuYueResult>> loadFromDb() {
                return AppDatabase.getInstance().yuYueDao().getYuYueHistory();
            }

            @NonNull
            @Override
            protected Observable<List<YuYueResult>> createCall() {
                return ApiMethods.getApi().getYuYueHistory();
            }

            @Override
            protected void saveCallResult(@NonNull List<YuYueResult> item) {
                new RxAsyncTask<List<YuYueResult>, Integer, Void>(){
                    @Override
                    protected Void call(List<YuYueResult>... lists) {
                        // Unlike the department lists, no delete runs first, so rows saved from
                        // earlier responses are not removed by this step.
                        AppDatabase.getInstance().yuYueDao().insertYuYueList(lists[0]);
                        return null;
                    }
                }.execute(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<YuYueResult> data) {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Fetches the queue for the given scheduling id straight from the server, with no local copy.
     */
    public LiveData<Resource<List<YuYueQueue>>> getPBYYPD(int pbId) {
        return new GetDataSimple<List<YuYueQueue>>() {
            @NonNull
            @Override
            protected Observable<List<YuYueQueue>> createCall() {
                return ApiMethods.getApi().getPBYYPD(pbId);
            }
        }.asLiveData();
    }

    public LiveData<Resource<NoSenseSignReturn>> getFaceInfoByIdCard(String idCard) {
        return new GetDataSimple<NoSenseSignReturn>(){

            @NonNull
            @Override
            protected Observable<NoSenseSignReturn> createCall() {
                return ApiMethods.getApi().getFaceInfoByIdCard(idCard);
            }
        }.asLiveData();
    }

    public LiveData<Resource<ResBIRealUrl>> getYourFaceUrl(String page){
        return new GetDataSimple<ResBIRealUrl>(){

            @NonNull
            @Override
            protected Observable<ResBIRealUrl> createCall() {
                return ApiMethods.getApi().getYourFaceUrl(page);
            }
        }.asLiveData();
    }

    /**
     * isOpen is forwarded as given; the request itself decides what each value means.
     */
    public LiveData<Resource<ReturnResult>> setNoSenseSign(String idCard, int isOpen){
        return new GetDataSimple<ReturnResult>(){

            @NonNull
            @Override
            protected Observable<ReturnResult> createCall() {
                // The third argument is fixed at 1 for every caller; only idCard and isOpen vary.
                return ApiMethods.getApi().setNoSenseSign(idCard,isOpen, 1);
            }
        }.asLiveData();
    }
}
