/*
 * Gives screens access to department and doctor data. Five methods pass their arguments straight
 * to a DoctorIntroRepo and return its LiveData of Resource. getDepartmentListFromDB and
 * searchDepartment read the department DAO of the shared database directly and return plain
 * LiveData lists.
 */
package cn.drarodex.basebusiness.viewModel;

import android.arch.lifecycle.LiveData;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.basebusiness.domain.DocDepartment;
import cn.drarodex.basebusiness.domain.Doctor;
import cn.drarodex.basebusiness.domain.DoctorDetail;
import cn.drarodex.basebusiness.repository.DoctorIntroRepo;
import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;

import java.util.List;

public class DoctorIntroViewModel extends BaseViewModel {

    private DoctorIntroRepo doctorIntroRepo;

    /**
     * Each view model builds its own repository, which all the delegating methods share.
     */
    public DoctorIntroViewModel() {
        doctorIntroRepo = new DoctorIntroRepo();
    }

    public LiveData<Resource<List<DocDepartment>>> getDepartmentList() {
        return doctorIntroRepo.getDepartmentList();
    }

    public LiveData<Resource<List<DoctorDetail>>> getDoctorListByDepartId(String departId) {
        return doctorIntroRepo.getDoctorListByDepartId(departId);
    }

    public LiveData<Resource<List<DocDepartment>>> getDocDepartmentList() {
        return doctorIntroRepo.getDocDepartmentList();
    }

    public LiveData<Resource<List<DoctorDetail>>> getDoctorListByBMID(String bMId) {
        return doctorIntroRepo.getDoctorListByBMID(bMId);
    }

    /******************************* 数据库数据获取 ******************************************/

    /**
     * 从数据库中获取科室列表
     */
    public LiveData<List<DocDepartment>> getDepartmentListFromDB() {
        return BaseDatabase.getInstance().getDepartmentDao().getDepartmentList();
    }

    public LiveData<List<DocDepartment>> searchDepartment(String keyword) {
        // The keyword is handed to the DAO unchanged; the matching rule lives in the DAO query.
        return BaseDatabase.getInstance().getDepartmentDao().searchDepartment(keyword);
    }

    public LiveData<Resource<List<Doctor>>> getDoctorListByHZ(String hz) {
        return doctorIntroRepo.getDoctorListByHZ(hz);
    }

}
