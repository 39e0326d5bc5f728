/*
 * Binds each RoomMirrorInfo into a row with the mirror barcode and state under fixed labels, and
 * the type name shown as is. The library calls convert once for each row it binds.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.RoomMirrorInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RoomMirrorAdapter extends BaseQuickAdapter<RoomMirrorInfo, BaseViewHolder> {
    public RoomMirrorAdapter( @Nullable List<RoomMirrorInfo> data) {
        super(R.layout.m_med_item_room_mirror_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomMirrorInfo item) {
        // The state is shown as its raw value, with no mapping to a display name.
        helper.setText(R.id.tvMirrorNum, "镜子编号：" + item.getMirrorBarCode())
                .setText(R.id.tvMirrorStatus, "镜子状态：" + item.getState())
                .setText(R.id.tvMirrorType, item.getTypeName());
    }
}
