/*
 * Binds each BedInfo to a bed tile for the check-in dialog, showing the bed name and type, with a
 * blue background when the bed is marked selected.
 */
package cn.drarodex.module_logistics.ui.view.checkin;

import android.support.annotation.Nullable;

import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.room.BedInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CheckInAdapter extends BaseQuickAdapter<BedInfo, BaseViewHolder> {

    public CheckInAdapter(@Nullable List<BedInfo> data) {
        super(R.layout.m_log_dialog_check_in_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BedInfo item) {
        if (item == null) {
            LogUtils.e(TAG, "convert item = null");
            return;
        }
        helper.setText(R.id.room_id, item.getBedName());
        helper.setText(R.id.bed_type, item.getBedType());
        // Both branches set a background because a recycled holder would otherwise keep the
        // previous bed's highlight.
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.ll_bed, R.drawable.m_log_shape_blue_select);
        } else {
            helper.setBackgroundRes(R.id.ll_bed, R.drawable.m_log_shape_normal);

        }
        // Registers the tile so taps reach the listener set through setOnItemChildClickListener,
        // where CheckInDialog moves the selection.
        helper.addOnClickListener(R.id.ll_bed);

    }
}
