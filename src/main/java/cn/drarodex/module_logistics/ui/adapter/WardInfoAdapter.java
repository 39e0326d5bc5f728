/*
 * Adapter listing wards by name in the shared address item layout, with the selection mark always
 * hidden; the selected ward is shown by a gray background instead.
 */
package cn.drarodex.module_logistics.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.WardInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WardInfoAdapter extends BaseQuickAdapter<WardInfo, BaseViewHolder> {

    public WardInfoAdapter(@Nullable List<WardInfo> data) {
        super(R.layout.m_log_item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WardInfo item) {
        helper.setText(R.id.tvName, item.getName())
                .setGone(R.id.tvSelected, false)
                .setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.font_gray));

        // Both branches set the background so a recycled row does not keep another ward's
        // selection shade; a change shows only after the flag is updated and the row is rebound.
        if (!item.isSelect()) {
            helper.setBackgroundColor(R.id.llBG, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.setBackgroundColor(R.id.llBG, ContextCompat.getColor(mContext, R.color.m_log_gray));
        }

    }
}
