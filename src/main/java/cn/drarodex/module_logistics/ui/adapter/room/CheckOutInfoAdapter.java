/*
 * Binds the check-out list from the same order sections and row layout as the check-in list. Here
 * each section header is a room label, and the row's own room view is hidden. The row button is
 * labelled 退签, and its clicks go to the base adapter's child click listener.
 */
package cn.drarodex.module_logistics.ui.adapter.room;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.room.MyOrderSection;
import cn.drarodex.module_logistics.domain.room.OrderInfo;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CheckOutInfoAdapter extends BaseSectionQuickAdapter<MyOrderSection, BaseViewHolder> {


    public CheckOutInfoAdapter(List<MyOrderSection> data) {
        super(R.layout.m_log_item_check_in, R.layout.m_log_my_book_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyOrderSection item) {
        // The 房 suffix turns the raw header text into a room label.
        helper.setText(R.id.user_name, item.header + "房");
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderSection item) {
        OrderInfo info = item.t;
        helper.setText(R.id.tv_user_name, info.getCustmerName());
        if ("男".equals(info.getCustomerGender())) {
            helper.setTextColor(R.id.tv_user_sex, mContext.getResources().getColor(R.color.tobbar_colors));
        } else {
            helper.setTextColor(R.id.tv_user_sex, mContext.getResources().getColor(R.color.m_log_pink));
        }
        // The room name is left to the section header, so the row's room view is hidden even
        // though text may still be written to it below.
        helper.setVisible(R.id.tv_room_name, false);
        helper.setText(R.id.tv_user_sex, info.getCustomerGender());
        // In the check-in/check-out branch only non-empty values are written, while any other
        // state blanks all three views.
        if (info.getState() == OrderInfo.REST_ROOM_STATE_CHECK_IN || info.getState() == OrderInfo.REST_ROOM_STATE_CHECK_OUT) {
            if (StringUtils.isNotEmpty(info.getBedType())) {
                helper.setText(R.id.tv_bed_type, info.getBedType());
            }
            if (StringUtils.isNotEmpty(info.getRoomName())) {
                helper.setText(R.id.tv_room_name, info.getRoomName() + "房");
            }
            if (StringUtils.isNotEmpty(info.getBedName())) {
                helper.setText(R.id.tv_bed_name, info.getBedName() + "床");
            }
        } else {
            helper.setText(R.id.tv_bed_name, "");
            helper.setText(R.id.tv_room_name, "");
            helper.setText(R.id.tv_bed_type, "");
        }
        helper.setText(R.id.tv_status, info.getSwitchStatus());
        helper.setTextColor(R.id.tv_status, info.getSwitchStatusColor());
        // The button id is shared with the check-in list, so the click handler for this screen
        // treats tv_check as the check-out action.
        helper.setText(R.id.tv_check, "退签");
        helper.addOnClickListener(R.id.tv_check);
    }
}
