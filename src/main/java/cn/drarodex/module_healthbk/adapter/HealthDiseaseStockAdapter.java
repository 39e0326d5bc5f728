/*
 * Binds diseases into the shared simple row, showing getJBMC as the title and keeping getJBID in
 * tvId.
 */
package cn.drarodex.module_healthbk.adapter;

import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.HealthDisease;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 疾病列表
 */
public class HealthDiseaseStockAdapter extends BaseQuickAdapter<HealthDisease, BaseViewHolder> {

    public HealthDiseaseStockAdapter(List<HealthDisease> data) {
        super(R.layout.m_bk_item_healthbk_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthDisease item) {
        // Hides the icon, which this list does not use; the ID rides along in tvId.
        helper.setGone(R.id.ivIcon, false);
        helper.setText(R.id.tvJKBK, item.getJBMC());
        helper.setText(R.id.tvId, item.getJBID());
    }
}
