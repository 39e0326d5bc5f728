/*
 * Binds each auxiliary exam advice to a history row. The row shows the exam name and exam time,
 * and all of the exam's detail lines are joined into one multi-line text.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.DoctorAdviceAuxiliary;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiagnosisAuxiliaryAdapter extends BaseQuickAdapter<DoctorAdviceAuxiliary, BaseViewHolder> {
    public DiagnosisAuxiliaryAdapter(@Nullable List<DoctorAdviceAuxiliary> data) {
        super(R.layout.m_med_row_history_auxillary, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorAdviceAuxiliary item) {
        // Each detail adds "name  *  count" and a newline, so two details give two lines plus a
        // trailing newline. An empty detail list leaves the text empty.
        StringBuilder sb = new StringBuilder();
        for (DoctorAdviceAuxiliary.DetailBean detailBean : item.getDetail()) {
            sb.append(detailBean.getName() + "  *  " + detailBean.getCount() + "\n");
        }
        helper.setText(R.id.tvAssayName, item.getExamName())
                .setText(R.id.tvAssayItem, sb)
                .setText(R.id.tvDateTime, item.getExamTime());
    }
}
