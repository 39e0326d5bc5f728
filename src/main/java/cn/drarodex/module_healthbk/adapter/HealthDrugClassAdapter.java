/*
 * Binds common drug classes into the shared simple row, showing getCYYWFL as the title and keeping
 * getCYYWID in tvId.
 */
package cn.drarodex.module_healthbk.adapter;

import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.HealthDrugClass;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 常用药物分类列表
 */
public class HealthDrugClassAdapter extends BaseQuickAdapter<HealthDrugClass, BaseViewHolder> {

    public HealthDrugClassAdapter(List<HealthDrugClass> data) {
        super(R.layout.m_bk_item_healthbk_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthDrugClass item) {
        // Hides the icon, which this list does not use; the class ID rides along in tvId.
        helper.setGone(R.id.ivIcon, false);
        helper.setText(R.id.tvJKBK, item.getCYYWFL());
        helper.setText(R.id.tvId, item.getCYYWID());
    }
}
