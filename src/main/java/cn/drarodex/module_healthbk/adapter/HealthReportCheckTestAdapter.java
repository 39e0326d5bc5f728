/*
 * Binds lab test items into the shared simple row, showing getHYDMC as the title and keeping
 * getHYDXQID in tvId.
 */
package cn.drarodex.module_healthbk.adapter;

import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.HealthReportDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 化验项目列表
 */
public class HealthReportCheckTestAdapter extends BaseQuickAdapter<HealthReportDetail, BaseViewHolder> {

    public HealthReportCheckTestAdapter(List<HealthReportDetail> data) {
        super(R.layout.m_bk_item_healthbk_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthReportDetail item) {
        // Hides the icon, which this list does not use; tvId holds the item ID beside the name.
        helper.setGone(R.id.ivIcon, false);
        helper.setText(R.id.tvJKBK, item.getHYDMC());
        helper.setText(R.id.tvId, item.getHYDXQID());
    }
}
