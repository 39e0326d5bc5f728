/*
 * Binds drugs into the two-line row, with getYM on the first line and getYWLX on the second.
 */
package cn.drarodex.module_healthbk.adapter;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.HealthDrugDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 药物列表：药名和药物类型
 */
public class HealthDrugAdapter extends BaseQuickAdapter<HealthDrugDetail, BaseViewHolder> {

    public HealthDrugAdapter(List<HealthDrugDetail> data) {
        super(R.layout.m_bk_item_healthbk_two_line, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthDrugDetail item) {
        helper.setText(R.id.tvItemTitle, item.getYM());
        // The second line is hidden when getYWLX is empty, so a drug without a type shows as a
        // one-line row.
        helper.setGone(R.id.tvItemDesc, StringUtils.isNotEmpty(item.getYWLX()));
        helper.setText(R.id.tvItemDesc, item.getYWLX());
    }
}
