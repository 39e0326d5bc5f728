/*
 * Binds each diagnosis template found by a search to a row showing its ICD code and name, with a
 * checkbox that follows the template's checked flag.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.DiagnosisTemplat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiagnosisTemplateSearchAdapter extends BaseQuickAdapter<DiagnosisTemplat, BaseViewHolder> {
    public DiagnosisTemplateSearchAdapter(@Nullable List<DiagnosisTemplat> data) {
        super(R.layout.m_med_row_diagnosis_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiagnosisTemplat item) {
        helper.setText(R.id.tvICD, item.getICD())
                .setText(R.id.tvName, item.getMC());
        CheckBox cbItemSelect = helper.getView(R.id.cbSelect);
        // The checked state is read from the model on each bind, so scrolling cannot carry one
        // row's selection onto another.
        cbItemSelect.setChecked(item.getChecked());
    }
}
