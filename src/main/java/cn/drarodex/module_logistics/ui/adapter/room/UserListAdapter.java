/*
 * Shows a flat list of room entries, each with the chosen user's name and the entry's getData()
 * text. Taps on the delete icon and on item_layout both go to the base adapter's child click
 * listener, which tells them apart by view id.
 */
package cn.drarodex.module_logistics.ui.adapter.room;

import android.support.annotation.Nullable;

import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.room.RoomEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserListAdapter extends BaseQuickAdapter<RoomEntity, BaseViewHolder> {

    public UserListAdapter(@Nullable List<RoomEntity> data) {
        super(R.layout.m_log_item_user_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomEntity item) {
        helper.setText(R.id.user_name, item.getRxRoomChooseUser().getUserName());
        helper.setText(R.id.tv_date, item.getData());
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.item_layout);
    }

}
