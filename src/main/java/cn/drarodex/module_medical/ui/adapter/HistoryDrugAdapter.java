/*
 * Binds each past drug advice to a row showing the drug name, the advice time, the spec, the
 * single dose and the usage.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.HistoryDrug;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryDrugAdapter extends BaseQuickAdapter<HistoryDrug, BaseViewHolder> {
    public HistoryDrugAdapter(@Nullable List<HistoryDrug> data) {
        super(R.layout.m_med_row_history_drug, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryDrug item) {
        // Unlike DiagnosisDrugAdapter on the same layout, this adapter fills tvDrugTime, and the
        // row shows it as long as the layout leaves that view visible.
        helper.setText(R.id.tvDrugName, item.getDrugName())
                .setText(R.id.tvDrugTime, item.getAdvTime())
                .setText(R.id.tvDrugSpec, item.getSpec())//规格
                .setText(R.id.tvOnceDosage, item.getOnceDosage())//单次剂量
                .setText(R.id.tvYFYL, item.getUsage());
    }
}
