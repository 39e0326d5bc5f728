/*
 * Binds each Chinese medicine check record to a row showing its prescription number, the patient's
 * name, the dose count and the execution time.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.ChineseMedicineCheck;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChineseMedicineCheckAdapter extends BaseQuickAdapter<ChineseMedicineCheck, BaseViewHolder> {
    public ChineseMedicineCheckAdapter(@Nullable List<ChineseMedicineCheck> data) {
        super(R.layout.m_med_item_chinese_medicine_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChineseMedicineCheck item) {
        // The count is wrapped as "共N剂", so a num of 3 reads "共3剂". The other three fields are
        // shown exactly as the model returns them.
        helper.setText(R.id.tvPrescriptionNo, item.getPrescriptionNo())
                .setText(R.id.tvPatName, item.getPatName())
                .setText(R.id.tvNum, "共" + item.getNum() + "剂")
                .setText(R.id.tvCheckTime, item.getExecTime());
    }
}
