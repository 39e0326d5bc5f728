/*
 * Binds each past diagnosis to a row showing department and doctor, diagnosis time, and title with
 * result.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.DiagnosisHistory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiagnosisHistoryAdapter extends BaseQuickAdapter<DiagnosisHistory, BaseViewHolder> {
    public DiagnosisHistoryAdapter(@Nullable List<DiagnosisHistory> data) {
        super(R.layout.m_med_row_diagnosis_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiagnosisHistory item) {
        // The fields are joined into fixed formats: "department-doctor" and "title:result". A null
        // part is appended as the text "null".
        helper.setText(R.id.tvDepartment, item.getDepartmentName() + "-" + item.getDoctorName())
                .setText(R.id.tvDateTime, item.getDiagnoseTime())
                .setText(R.id.tvDiagnose, item.getTitle() + ":" + item.getDiagnoseResault());
    }
}
