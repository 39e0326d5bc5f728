/*
 * Binds each TravelStandard.NodeBean to a row of the m_old_item_standard_row layout, putting its
 * Content, ZGZC, FGZC and Other values into four text views next to a shared label.
 */
package cn.drarodex.module_old.m_travelstandard.adapter;

import cn.drarodex.module_old.R;
import cn.drarodex.module_old.m_travelstandard.domain.TravelStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TravelStandardAdapter extends BaseQuickAdapter<TravelStandard.NodeBean, BaseViewHolder> {

    /**
     * The same label for every row, fixed at construction; it fills tvContent beside each item's
     * own Content.
     */
    String mTitle;

    public TravelStandardAdapter(String title, List<TravelStandard.NodeBean> data) {
        super(R.layout.m_old_item_standard_row, data);
        mTitle = title;
    }

    @Override
    protected void convert(BaseViewHolder helper, TravelStandard.NodeBean item) {
        helper.setText(R.id.tvContent, mTitle)
                .setText(R.id.tvContentValue, item.getContent())
                .setText(R.id.tvForHigh, item.getZGZC())
                .setText(R.id.tvForLessHigh, item.getFGZC())
                .setText(R.id.tvForOther, item.getOther());
    }
}
