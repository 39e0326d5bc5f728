/*
 * Binds each assay advice from the doctor to a history row showing the advice name, the item name
 * and the advice time.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.DoctorAdviceAssay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiagnosisAssayAdapter extends BaseQuickAdapter<DoctorAdviceAssay, BaseViewHolder> {
    public DiagnosisAssayAdapter(@Nullable List<DoctorAdviceAssay> data) {
        super(R.layout.m_med_row_history_assay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorAdviceAssay item) {
        // This binds the advice name to tvAssayName and the item name to tvAssayItem, which is the
        // reverse of HistoryAssayAdapter on the same layout.
        helper.setText(R.id.tvAssayName, item.getAdviceName())
                .setText(R.id.tvAssayItem, item.getItemName())
                .setText(R.id.tvDateTime, item.getAdvTime());
    }
}
