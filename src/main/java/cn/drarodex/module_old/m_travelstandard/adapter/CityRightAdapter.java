/*
 * Shows a list of CitysBean items, each row built from the m_old_item_travel_standard_city_right
 * layout with its tvCityName text taken from the item's Content.
 */
package cn.drarodex.module_old.m_travelstandard.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_old.R;
import cn.drarodex.module_old.m_travelstandard.domain.AccommodationStandards;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CityRightAdapter extends BaseQuickAdapter<AccommodationStandards.NodeBean.CitysBean, BaseViewHolder> {

    public CityRightAdapter(@Nullable List<AccommodationStandards.NodeBean.CitysBean> data) {
        super(R.layout.m_old_item_travel_standard_city_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccommodationStandards.NodeBean.CitysBean item) {
        // Only Content is shown; the other five CitysBean strings are not used by this row.
        helper.setText(R.id.tvCityName, item.getContent());
    }
}
