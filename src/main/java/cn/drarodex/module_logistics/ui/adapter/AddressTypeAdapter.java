/*
 * Adapter that lists AddressType entries in the shared address item layout and highlights the
 * entry whose selected flag is set with a visible mark and the base app color. Styling is read
 * only during binding, so changing the selection means updating the flag and refreshing the row.
 */
package cn.drarodex.module_logistics.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.AddressType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressTypeAdapter extends BaseQuickAdapter<AddressType, BaseViewHolder> {

    public AddressTypeAdapter(@Nullable List<AddressType> data) {
        super(R.layout.m_log_item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressType item) {
        helper.setText(R.id.tvName, item.getTypeName());

        // Both branches set all three properties so a recycled row that was selected does not keep
        // its mark or color.
        if (item.isSelected()) {
            helper.setGone(R.id.tvSelected, true)
                    .setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.app_base_color))
                    .setBackgroundColor(R.id.llBG, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.setGone(R.id.tvSelected, false)
                    .setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.font_gray2))
                    .setBackgroundColor(R.id.llBG, ContextCompat.getColor(mContext, R.color.white));

        }
    }
}
