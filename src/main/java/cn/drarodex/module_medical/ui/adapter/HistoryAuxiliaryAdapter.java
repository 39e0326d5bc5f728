/*
 * Binds each past auxiliary exam to the shared history-assay row layout, with the survey icon, the
 * exam name, the exam time and the charge status.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.HistoryAuxiliary;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryAuxiliaryAdapter extends BaseQuickAdapter<HistoryAuxiliary, BaseViewHolder> {
    public HistoryAuxiliaryAdapter(@Nullable List<HistoryAuxiliary> data) {
        super(R.layout.m_med_row_history_assay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryAuxiliary item) {
        // The icon is set on every bind because the layout is shared with the assay adapters.
        helper.setImageResource(R.id.ivIcon, R.drawable.m_med_ic_item_survey);
        // The layout's fields are reused for other meanings: tvAssayItem holds the exam time and
        // tvDateTime holds the charge status.
        helper.setText(R.id.tvAssayName, item.getExamName())
                .setText(R.id.tvAssayItem, item.getExamTime())
                .setText(R.id.tvDateTime, item.getChargeStatus());
    }
}
