/*
 * Binds each line of a common assay report to a row with four text fields: item name, result, tip
 * and unit. It also makes the item name tappable through the adapter's child-click callback.
 */
package cn.drarodex.module_medical.ui.adapter;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.CommonAssayDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonAssayDetailAdapter extends BaseQuickAdapter<CommonAssayDetail, BaseViewHolder> {

    public CommonAssayDetailAdapter(List<CommonAssayDetail> data) {
        super(R.layout.m_med_item_inspection_report_common_assay_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonAssayDetail item) {
        // Each field is written in both branches, with an empty string when the value is empty. A
        // recycled row therefore never keeps text from an earlier item.
        if (StringUtils.isNotEmpty(item.getMC())) {
            helper.setText(R.id.tvInspectItem, item.getMC());
        } else {
            helper.setText(R.id.tvInspectItem, "");
        }
        if (StringUtils.isNotEmpty(item.getJG())) {
            helper.setText(R.id.tvResult, item.getJG());
        } else {
            helper.setText(R.id.tvResult, "");
        }
        if (StringUtils.isNotEmpty(item.getTS())) {
            helper.setText(R.id.tvTip, item.getTS());
        } else {
            helper.setText(R.id.tvTip, "");
        }
        if (StringUtils.isNotEmpty(item.getDW())) {
            helper.setText(R.id.tvUnit, item.getDW());
        } else {
            helper.setText(R.id.tvUnit, "");
        }

        // Registering the child view lets an OnItemChildClickListener set on this adapter receive
        // taps on the item name, together with the row position.
        helper.addOnClickListener(R.id.tvInspectItem);
    }
}
