/*
 * Renders the list of province NodeBean entries and highlights one of them as selected, keyed by
 * adapter position. The selected index lives in currentTabKey, and convert compares it with each
 * row's position while binding, then applies one of two colour sets.
 */
package cn.drarodex.module_old.m_travelstandard.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import cn.drarodex.module_old.R;
import cn.drarodex.module_old.m_travelstandard.domain.AccommodationStandards;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProvinceLeftAdapter extends BaseQuickAdapter<AccommodationStandards.NodeBean, BaseViewHolder> {

    //当前被选择项
    private int currentTabKey = 0;

    public ProvinceLeftAdapter(@Nullable List<AccommodationStandards.NodeBean> data) {
        super(R.layout.m_old_item_province_left, data);
    }

    public int getCurrentTabKey() {
        return currentTabKey;
    }

    /**
     * Only stores the index; rows that are already bound keep their look until the adapter rebinds
     * them, for example through a notify call.
     */
    public void setCurrentTabKey(int currentTabKey) {
        this.currentTabKey = currentTabKey;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccommodationStandards.NodeBean item) {
        helper.setText(R.id.tvName, item.getPro());
        // With the default of 0, the first row is drawn as selected before any setter call; every
        // other row gets the gray text and gray background.
        if (currentTabKey == helper.getPosition()) {
            helper.setGone(R.id.tvSelected, true)
                    .setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.m_old_app_base_color))
                    .setBackgroundColor(R.id.llBG, ContextCompat.getColor(mContext, R.color.white));
        }else {
            helper.setGone(R.id.tvSelected, false)
                    .setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.font_gray))
                    .setBackgroundColor(R.id.llBG, ContextCompat.getColor(mContext, R.color.m_old_gray_e));
        }
    }
}
