/*
 * Binds each antibiotic entry of a bacteria assay report to a row showing its name, the lower and
 * upper MIC bounds, the result and a tip. The values are shown exactly as the model returns them.
 */
package cn.drarodex.module_medical.ui.adapter;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.BacteriaAssayDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 耐药结果adapter   抗生素的名称 耐药范围
 */

public class DrugAllergyAdapter extends BaseQuickAdapter<BacteriaAssayDetail.YMJGBean, BaseViewHolder> {

    public DrugAllergyAdapter(List<BacteriaAssayDetail.YMJGBean> data) {
        super(R.layout.m_med_item_inspection_report_drug_allergy_reuslt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BacteriaAssayDetail.YMJGBean item) {
        // A null entry writes nothing, so its row keeps whatever text its views already held.
        if (item != null) {
            helper.setText(R.id.tvAntibioticName, item.getMC())
                    .setText(R.id.tvMicLow, item.getMICXX())
                    .setText(R.id.tvMicHigh, item.getMICSX())
                    .setText(R.id.tvResult, item.getJG())
                    .setText(R.id.tvTip, item.getTS());
        }

    }
}
