/*
 * Binds first-level lab report classes into the shared simple row, with getFL as the title and
 * getHYDJDID in tvId.
 */
package cn.drarodex.module_healthbk.adapter;

import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.HealthReportCheck;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 化验单一级分类列表；行内 tvId 存分类 ID，点击时读取
 */
public class HealthReportMainAdapter extends BaseQuickAdapter<HealthReportCheck, BaseViewHolder> {

    public HealthReportMainAdapter(List<HealthReportCheck> data) {
        super(R.layout.m_bk_item_healthbk_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthReportCheck item) {
        // Hides the icon, which this list does not use; the class ID rides along in tvId.
        helper.setGone(R.id.ivIcon, false);
        helper.setText(R.id.tvJKBK, item.getFL());
        helper.setText(R.id.tvId, item.getHYDJDID());
    }
}
