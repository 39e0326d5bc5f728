/*
 * Binds each drug advice from the doctor to a row showing the drug name, spec, single dose and
 * usage, with the time field hidden.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.DoctorAdviceDrug;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiagnosisDrugAdapter extends BaseQuickAdapter<DoctorAdviceDrug, BaseViewHolder> {
    public DiagnosisDrugAdapter(@Nullable List<DoctorAdviceDrug> data) {
        super(R.layout.m_med_row_history_drug, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorAdviceDrug item) {
        //医嘱时间无显示
        helper.setText(R.id.tvDrugName, item.getDrugName())
                .setText(R.id.tvDrugSpec, item.getSpec())
                .setText(R.id.tvOnceDosage, item.getOnceDosage())
                .setText(R.id.tvYFYL, item.getUsage())
                .setVisible(R.id.tvDrugTime, false);
    }
}
