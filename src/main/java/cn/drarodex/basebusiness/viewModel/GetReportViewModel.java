/*
 * Serves report data to screens. Network-backed calls go through a GetReportRepo created with the
 * view model and return LiveData of Resource. getCurrentReportList and getReportListByIdCard read
 * the report DAO of the shared database directly. getPatientReportList is the one method that
 * picks a repository call based on its arguments.
 */
package cn.drarodex.basebusiness.viewModel;

import android.arch.lifecycle.LiveData;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.basebusiness.domain.AllReport;
import cn.drarodex.basebusiness.domain.Report;
import cn.drarodex.basebusiness.domain.ReportDetail;
import cn.drarodex.basebusiness.domain.TeJianUrl;
import cn.drarodex.basebusiness.domain.TejianImgUrl;
import cn.drarodex.basebusiness.repository.GetReportRepo;
import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;

import java.util.List;

public class GetReportViewModel extends BaseViewModel {

    private GetReportRepo getReportRepo;

    public GetReportViewModel() {
        this.getReportRepo = new GetReportRepo();
    }

    public LiveData<Resource<List<AllReport>>> getPatientReportList(String identification, Integer idenType) {
        // idenType is an Integer compared with the int 1, so it is unboxed and a null value throws
        // NullPointerException. A value of 1 goes to getPatientReportList, and any other value,
        // such as 2, goes to getReportListByCardNo.
        if (idenType == 1) {
            return getReportRepo.getPatientReportList(identification, idenType);
        }
        return getReportRepo.getReportListByCardNo(identification, idenType);

    }

    public LiveData<List<AllReport>> getCurrentReportList(String patientName) {
        return BaseDatabase.getInstance().getReportDao().getCurrentReportList(patientName);
    }

    public LiveData<Resource<TeJianUrl>> getTejianUrl(String barCode) {
        return getReportRepo.getTjUrl(barCode);
    }

    public LiveData<Resource<TejianImgUrl>> getTejianImgUrl(String bgbs, String jclx) {
        return getReportRepo.getTejianImgUrl(bgbs, jclx);
    }

    public LiveData<Resource<ReportDetail>> getReportDetailById(String examId, String identification, Integer idenType) {
        return getReportRepo.getReportDetailById(examId, identification, idenType);
    }

    public LiveData<Resource<ReportDetail>> getReportDetailByBarCode(String barCode) {
        return getReportRepo.getReportDetailByBarCode(barCode);
    }

    public LiveData<List<Report>> getReportListByIdCard() {
        // Takes no card argument; the result is whatever the DAO's getReportList yields.
        return BaseDatabase.getInstance().getReportDao().getReportList();
    }
}
