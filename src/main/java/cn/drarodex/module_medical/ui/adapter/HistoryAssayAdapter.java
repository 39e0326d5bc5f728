/*
 * Binds each past assay to a history row showing the item name, the advice name and the advice
 * time.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.HistoryAssay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryAssayAdapter extends BaseQuickAdapter<HistoryAssay, BaseViewHolder> {
    public HistoryAssayAdapter(@Nullable List<HistoryAssay> data) {
        super(R.layout.m_med_row_history_assay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryAssay item) {
        // This binds the item name to tvAssayName and the advice name to tvAssayItem, which is the
        // reverse of DiagnosisAssayAdapter on the same layout.
        helper.setText(R.id.tvAssayName, item.getItemName())
                .setText(R.id.tvAssayItem, item.getAdviceName())
                .setText(R.id.tvDateTime, item.getAdvTime());
    }
}
