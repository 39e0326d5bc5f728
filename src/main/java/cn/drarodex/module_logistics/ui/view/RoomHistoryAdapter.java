/*
 * Binds each room order to one row of the operation history list, choosing by the order's state
 * which name and which time stamp the row shows. The status text and its final color, set at the
 * end of convert, come from the order itself for every state.
 */
package cn.drarodex.module_logistics.ui.view;

import android.support.annotation.Nullable;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.room.OrderInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RoomHistoryAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {

    /**
     * OLD_DATE is the first pattern given to DateUtils.formatDate. Rows pass NEW_DATE (no year, no
     * seconds) as the second pattern, and the history dialog header passes YMD_DATE (date only).
     */
    public static final String OLD_DATE = "yyyy-MM-dd HH:mm:ss";
    public static final String NEW_DATE = "MM-dd HH:mm";
    public static final String YMD_DATE = "yyyy-MM-dd";


    public RoomHistoryAdapter(@Nullable List<OrderInfo> data) {
        super(R.layout.m_log_room_op_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfo item) {

        // convert runs on every bind, so every order shown here is flagged for history mode each
        // time its row is bound.
        item.setShowHistory(true);
        int state = item.getState();
        // Cancel and order rows show the operator who did that step. Check-in and check-out rows
        // show the customer. Each row shows the time of its own step.
        if (state == OrderInfo.REST_ROOM_STATE_CANCEL) {

            helper.setText(R.id.tv_username, item.getCancelOpName());
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.m_log_swipe_orange));
            helper.setText(R.id.op_time, DateUtils.formatDate(item.getCancelOpTime(), OLD_DATE, NEW_DATE));

        } else if (state == OrderInfo.REST_ROOM_STATE_ORDER) {

            helper.setText(R.id.tv_username, item.getOrderOpName());
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green));
            helper.setText(R.id.op_time, DateUtils.formatDate(item.getOrderOpTime(), OLD_DATE, NEW_DATE));

        } else if (state == OrderInfo.REST_ROOM_STATE_CHECK_IN) {

            helper.setText(R.id.tv_username, item.getCustmerName());
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.grey));
            helper.setText(R.id.op_time, DateUtils.formatDate(item.getCheckinTime(), OLD_DATE, NEW_DATE));

        } else if (state == OrderInfo.REST_ROOM_STATE_CHECK_OUT) {

            helper.setText(R.id.tv_username, item.getCustmerName());
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.huise));
            helper.setText(R.id.op_time, DateUtils.formatDate(item.getCheckoutTime(), OLD_DATE, NEW_DATE));

        }

        // An order whose state matches none of the four branches gets only these two calls, so its
        // name and time fields are left untouched.
        helper.setText(R.id.tv_status, item.getSwitchStatus());
        helper.setTextColor(R.id.tv_status, item.getSwitchStatusColor());
    }
}
