/*
 * Binds each chosen diagnosis record to a row showing its ICD code and its display text, with a
 * delete icon.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.DiagnosisRecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiagnosisTemplateSelectedAdapter extends BaseQuickAdapter<DiagnosisRecord, BaseViewHolder> {
    public DiagnosisTemplateSelectedAdapter(@Nullable List<DiagnosisRecord> data) {
        super(R.layout.m_med_row_diagnosis_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiagnosisRecord item) {
        helper.setText(R.id.tvICD, item.getICD())
                .setText(R.id.tvName, item.toString())
                .addOnClickListener(R.id.ivDelete);
    }
}
