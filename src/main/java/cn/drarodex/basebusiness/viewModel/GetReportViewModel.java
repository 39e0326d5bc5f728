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

    public LiveData<Resource<List<AllReport>>> getPatientReportList(String userId, Integer expTypeId) {
        if (expTypeId == 1) {
            return getReportRepo.getPatientReportList(userId, expTypeId);
        }
        return getReportRepo.getReportListByCardNo(userId, expTypeId);

    }

    public LiveData<List<AllReport>> getCurrentReportList(String userId) {
        return BaseDatabase.getInstance().getReportDao().getCurrentReportList(userId);
    }

    public LiveData<Resource<TeJianUrl>> getTejianUrl(String appointNO) {
        return getReportRepo.getTjUrl(appointNO);
    }

    public LiveData<Resource<TejianImgUrl>> getTejianImgUrl(String appointNO, String appointImgID) {
        return getReportRepo.getTejianImgUrl(appointNO, appointImgID);
    }

    public LiveData<Resource<ReportDetail>> getReportDetailById(String reportID, String appointNO, Integer reportType) {
        return getReportRepo.getReportDetailById(reportID, appointNO, reportType);
    }

    public LiveData<Resource<ReportDetail>> getReportDetailByBarCode(String barCode) {
        return getReportRepo.getReportDetailByBarCode(barCode);
    }

    public LiveData<List<Report>> getReportListByIdCard() {
        return BaseDatabase.getInstance().getReportDao().getReportList();
    }
}
