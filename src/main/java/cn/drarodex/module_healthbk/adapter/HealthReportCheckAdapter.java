/*
 * Binds lower-level lab report classes into the shared simple row, with getFL as the title and
 * getHYDJDID in tvId.
 */
package cn.drarodex.module_healthbk.adapter;

import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.HealthReportCheck;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 化验单下级分类列表
 */
public class HealthReportCheckAdapter extends BaseQuickAdapter<HealthReportCheck, BaseViewHolder> {

    public HealthReportCheckAdapter(List<HealthReportCheck> data) {
        super(R.layout.m_bk_item_healthbk_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthReportCheck item) {
        // Binds exactly like HealthReportMainAdapter, on the same item type; the icon stays
        // hidden.
        helper.setGone(R.id.ivIcon, false);
        helper.setText(R.id.tvJKBK, item.getFL());
        helper.setText(R.id.tvId, item.getHYDJDID());
    }
}
