/*
 * Adapter that shows each Address as a plain row of its address text in the shared address item
 * layout, with the selection mark hidden and default gray-on-white colors.
 */
package cn.drarodex.module_logistics.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.Address;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressSelectAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    public AddressSelectAdapter(@Nullable List<Address> data) {
        super(R.layout.m_log_item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        // Every style is set on each bind because RecyclerView reuses holders, and this layout is
        // shared with the type adapter, which can leave the mark visible and the text in the base
        // color.
        helper.setText(R.id.tvName, item.getAddress())
                .setGone(R.id.tvSelected, false)
                .setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.font_gray2))
                .setBackgroundColor(R.id.llBG, ContextCompat.getColor(mContext, R.color.white));
    }
}
