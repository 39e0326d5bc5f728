/*
 * Binds first-level drug classes into the shared simple row, with getFL as the title and getYWID
 * in tvId.
 */
package cn.drarodex.module_healthbk.adapter;

import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.HealthDrugSecondClass;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 药物一级分类列表
 */
public class HealthDrugClassPagesAdapter extends BaseQuickAdapter<HealthDrugSecondClass, BaseViewHolder> {

    public HealthDrugClassPagesAdapter(List<HealthDrugSecondClass> data) {
        super(R.layout.m_bk_item_healthbk_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthDrugSecondClass item) {
        // Binds the same way as HealthDrugSecondClassAdapter, on the same item type; the icon
        // stays hidden.
        helper.setGone(R.id.ivIcon, false);
        helper.setText(R.id.tvJKBK, item.getFL());
        helper.setText(R.id.tvId, item.getYWID());
    }
}
