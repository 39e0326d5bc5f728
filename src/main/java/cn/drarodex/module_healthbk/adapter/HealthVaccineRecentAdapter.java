/*
 * BaseQuickAdapter over HealthVaccineDetail rows: convert fills the two-line item layout for each
 * bound row, with the title from YMMC and the second line from JZSJ.
 */
package cn.drarodex.module_healthbk.adapter;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.HealthVaccineDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 近期应接种的疫苗：疫苗名称和接种时间
 */
public class HealthVaccineRecentAdapter extends BaseQuickAdapter<HealthVaccineDetail, BaseViewHolder> {

    public HealthVaccineRecentAdapter(List<HealthVaccineDetail> data) {
        super(R.layout.m_bk_item_healthbk_two_line, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthVaccineDetail item) {
        helper.setText(R.id.tvItemTitle, item.getYMMC());
        // The second line is shown only when StringUtils.isNotEmpty accepts JZSJ and is GONE
        // otherwise; its text is still set either way.
        helper.setGone(R.id.tvItemDesc, StringUtils.isNotEmpty(item.getJZSJ()));
        helper.setText(R.id.tvItemDesc, item.getJZSJ());
    }
}
