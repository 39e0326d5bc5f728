/*
 * Supplies applicant items to a list using the pad row layout; convert sets no views, so each row
 * shows the layout as inflated.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.ApplicantItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PatientCheckAdapterForPad extends BaseQuickAdapter<ApplicantItem, BaseViewHolder> {


    public PatientCheckAdapterForPad(@Nullable List<ApplicantItem> data) {
        super(R.layout.m_med_item_check_patient_list_pad, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicantItem item) {
    }


}
