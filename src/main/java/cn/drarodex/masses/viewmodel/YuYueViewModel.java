/*
 * Exposes scheduling and appointment features to the UI, mixing two sources. Network operations
 * forward to the single YuyueRepo held in repo and return Resource LiveData, while saved doctors,
 * CommGuaHao entries and appointment history are read or written straight through the yuYue DAO of
 * AppDatabase. getMyDoctor is a plain call whose list is produced on the calling thread.
 */
package cn.drarodex.masses.viewmodel;

import android.arch.lifecycle.LiveData;

import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;
import cn.drarodex.masses.db.AppDatabase;
import cn.drarodex.masses.domain.BigDepartment;
import cn.drarodex.masses.domain.CommGuaHao;
import cn.drarodex.masses.domain.DepartmentPB;
import cn.drarodex.masses.domain.DoctorArrange;
import cn.drarodex.masses.domain.DoctorArrangeByDay;
import cn.drarodex.masses.domain.DoctorIntroduction;
import cn.drarodex.masses.domain.MyConstantDoctor;
import cn.drarodex.masses.domain.NoSenseSignReturn;
import cn.drarodex.masses.domain.ResBIRealUrl;
import cn.drarodex.masses.domain.ReturnResult;
import cn.drarodex.masses.domain.SmallDepartment;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.domain.YuYueQueue;
import cn.drarodex.masses.domain.YuYueResult;
import cn.drarodex.masses.repository.YuyueRepo;

import java.util.List;

public class YuYueViewModel extends BaseViewModel {
    private YuyueRepo repo = new YuyueRepo();

    public LiveData<Resource<List<BigDepartment>>> getBigDepartment() {
        return repo.getBigDepartment();
    }

    public LiveData<Resource<List<SmallDepartment>>> getSmallDepartment(String bigDept) {
        return repo.getSmallDepartment(bigDept);
    }

    /**
     * Returns a plain List instead of LiveData, so the query result is produced on the calling
     * thread and later changes are not pushed to callers.
     */
    public List<MyConstantDoctor> getMyDoctor() {
        return AppDatabase.getInstance().yuYueDao().getMyDoctor();
    }

    /**
     * Writes go straight to the DAO with no repository or Resource wrapper, so callers get no
     * success or error signal.
     */
    public void insertMyDoctor(MyConstantDoctor doctor) {
        AppDatabase.getInstance().yuYueDao().insertMyDoctor(doctor);
    }

    public void deleteMyDoctor(MyConstantDoctor doctor) {
        AppDatabase.getInstance().yuYueDao().deleteMyDoctor(doctor);
    }

    public LiveData<Resource<List<DepartmentPB>>> getDoctorArrangeByDay(String doctorId) {
        return repo.getDoctorArrangeByDay(doctorId);
    }

    public LiveData<Resource<DoctorIntroduction>> getDoctorIntroduction(String doctorNO) {
        return repo.getDoctorIntroduction(doctorNO);
    }

    /**
     * The view-model name adds Date, but the call goes to repo.getDepartmentArrange with
     * departmentId unchanged.
     */
    public LiveData<Resource<List<DepartmentPB>>> getDepartmentArrangeDate(String departmentId) {
        return repo.getDepartmentArrange(departmentId);
    }

    /**
     * schedulingId comes before doctorId; both are ints, so swapping them compiles without
     * warning.
     */
    public LiveData<Resource<List<DoctorArrange>>> getDoctorArrange(int schedulingId, int doctorId) {
        return repo.getDoctorArrange(schedulingId, doctorId);
    }

    /**
     * Reads the same CommGuaHao table that addYuYueRen and deleteYuYueRen write to, through
     * getCommYuYueRen.
     */
    public LiveData<List<CommGuaHao>> getCommYuYue() {
        return AppDatabase.getInstance().yuYueDao().getCommYuYueRen();
    }

    public void addYuYueRen(CommGuaHao guaHao) {
        AppDatabase.getInstance().yuYueDao().insertCommYuYueRen(guaHao);
    }

    public void deleteYuYueRen(CommGuaHao guaHao) {
        AppDatabase.getInstance().yuYueDao().deleteCommYuYueRen(guaHao);
    }

    /**
     * The logged-in booking sends only patientId, schedule, number and phone, whereas
     * getOrderWithoutLogin also sends name, sex, ID card and request source.
     */
    public LiveData<Resource<YuYueResult>> getLoginYuYueSubmit(String patientId, int schedulingId, int number, String phone) {
        return repo.getLoginYuYueSubmit(patientId, schedulingId, number, phone);
    }

    public LiveData<Resource<YuYueResult>> getOrderWithoutLogin(String patientName, String sex, String phone, int schedulingId, int orderNumber
            , String orderType, String idCard, int requestSource) {
        return repo.getOrderWithoutLogin(patientName, sex, phone, schedulingId, orderNumber, orderType, idCard, requestSource);
    }

    public LiveData<Resource<VerificationCodeReturn>> getCancelYuYue(String patientId, int serialNumber) {
        return repo.getCancelYuYue(patientId, serialNumber);
    }

    public LiveData<Resource<VerificationCodeReturn>> signInHasCard(int yyid) {
        return repo.signInHasCard(yyid);
    }

    /**
     * getYuYueHistory fetches through the repository, while getYuYueHistoryFromDB returns only the
     * locally stored list without a network request.
     */
    public LiveData<Resource<List<YuYueResult>>> getYuYueHistory() {
        return repo.getYuYueHistory();
    }

    public LiveData<List<YuYueResult>> getYuYueHistoryFromDB() {
        return AppDatabase.getInstance().yuYueDao().getYuYueHistory();
    }

    public LiveData<Resource<List<YuYueQueue>>> getPBYYPD(int scheduleID) {
        return repo.getPBYYPD(scheduleID);
    }

    public LiveData<Resource<NoSenseSignReturn>> getFaceInfoByIdCard(String idCard) {
        return repo.getFaceInfoByIdCard(idCard);
    }

    public LiveData<Resource<ResBIRealUrl>> getYourFaceUrl(String page) {
        return repo.getYourFaceUrl(page);
    }

    /**
     * isOpen is an int, not a boolean, and is forwarded as given.
     */
    public LiveData<Resource<ReturnResult>> setNoSenseSign(String idCard, int isOpen) {
        return repo.setNoSenseSign(idCard, isOpen);
    }

    public void onItemClink(DoctorArrangeByDay item) {

    }
}
