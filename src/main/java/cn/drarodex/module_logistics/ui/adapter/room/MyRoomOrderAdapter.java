/*
 * Binds the user's room bookings in sections: each row shows the order date as yyyy-MM-dd, a
 * coloured status, location details for checked-in or checked-out orders, and cancel, details and
 * QR buttons. Two flags, set by the screen through the setters, change row content when rows are
 * bound: one hides the cancel button for history lists, the other allows the QR button on the
 * current user's own orders.
 */
package cn.drarodex.module_logistics.ui.adapter.room;

import android.view.View;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.room.MyOrderSection;
import cn.drarodex.module_logistics.domain.room.OrderInfo;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyRoomOrderAdapter extends BaseSectionQuickAdapter<MyOrderSection, BaseViewHolder> {

    /**
     * Both flags are read each time a row is bound, so a change shows only on rows bound
     * afterwards, for instance after the data is refreshed.
     */
    boolean isHistory = false;
    boolean isShowMyQrCode = false;

    public MyRoomOrderAdapter(List<MyOrderSection> data) {
        super(R.layout.m_log_my_book_room_item, R.layout.m_log_my_book_header, data);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, MyOrderSection item) {
        helper.setText(R.id.user_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderSection item) {
        OrderInfo info = item.t;
        helper.setText(R.id.tv_date, DateUtils.formatDate(info.getOrderDate(), "yyyy-MM-dd"));
        helper.setText(R.id.tv_status, info.getSwitchStatus());
        helper.setTextColor(R.id.tv_status, info.getSwitchStatusColor());
        if (isHistory) {
            helper.getView(R.id.cancel_book).setVisibility(View.GONE);
        }

        if (isShowMyQrCode) {
            // The QR button shows only when the signed-in user matches the order's customer:
            // either their number equals the customer id, or their rykId equals the id written in
            // decimal, e.g. id 42 matches "42".
            if (UserData.getBaseUser().getNo() == info.getCustomerId() || UserData.getBaseUser().getRykId().equals(info.getCustomerId() + "")) {
                helper.getView(R.id.show_qr_code).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.show_qr_code).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.show_qr_code).setVisibility(View.GONE);
        }
        // Location text is written only when the order is checked in or out and the value is
        // non-empty; any other state blanks all three views.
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
        // All three buttons report through the child click listener, so the handler must tell them
        // apart by view id.
        helper.addOnClickListener(R.id.cancel_book)
                .addOnClickListener(R.id.show_details)
                .addOnClickListener(R.id.show_qr_code);
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public boolean isShowMyQrCode() {
        return isShowMyQrCode;
    }

    public void setShowMyQrCode(boolean showMyQrCode) {
        isShowMyQrCode = showMyQrCode;
    }
}
