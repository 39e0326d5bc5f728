/*
 * Adapter for a list of meal orders: each row shows order time, total price, the address or
 * orderer name, one line per order detail, and either a cancel button or a state label. Detail
 * text is built in convert into two fields that are overwritten on every bind, so they hold only
 * the last bound row's values. Cancel-button clicks reach the adapter's child click listener.
 */
package cn.drarodex.module_logistics.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.Order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MealOderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    /**
     * Scratch buffers for the current row's detail lines and price-times-quantity lines; convert
     * rebuilds them before each use.
     */
    private String orderContent;
    private String orderNum;

    public MealOderAdapter(@Nullable List<Order> data) {
        super(R.layout.m_log_item_meal_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        helper.setText(R.id.tvOrderTime, item.getOrderTime())
                .setText(R.id.tvOrderPrice, "总价：￥" + item.getOrderMoney());

        // Falls back to the orderer name when the address is empty.
        if (StringUtils.isNotEmpty(item.getAddress())) {
            helper.setText(R.id.tvAddress, item.getAddress());
        } else {
            helper.setText(R.id.tvAddress, "下单人：" + item.getXdrxm());
        }

        // A single detail is shown on its own; an empty list leaves both texts blank.
        if (item.getDetailList().size() == 1) {
            orderContent = " [ " + item.getDetailList().get(0).getTypeName() + " ] " + item.getDetailList().get(0).getMealName();
            orderNum = "￥" + item.getDetailList().get(0).getMoney() + "\t*\t" + item.getDetailList().get(0).getNum();
        } else {
            orderContent = "";
            orderNum = "";
            // Lines are joined with newlines and the last has none, so details priced 12 and 8
            // with quantities 1 and 2 give "￥12\t*\t1\n￥8\t*\t2", matching the content text line
            // by line.
            for (int i = 0; i < item.getDetailList().size(); i++) {
                if (i == item.getDetailList().size() - 1) {
                    orderContent = orderContent + " [ " + item.getDetailList().get(i).getTypeName() + " ] " + item.getDetailList().get(i).getMealName();
                    orderNum = orderNum + "￥" + item.getDetailList().get(i).getMoney() + "\t*\t" + item.getDetailList().get(i).getNum();
                } else {
                    orderContent = orderContent + " [ " + item.getDetailList().get(i).getTypeName() + " ] " + item.getDetailList().get(i).getMealName() + "\n";
                    orderNum = orderNum + "￥" + item.getDetailList().get(i).getMoney() + "\t*\t" + item.getDetailList().get(i).getNum() + "\n";
                }
            }
        }
        helper.setText(R.id.tvOrderContent, orderContent);
        helper.setText(R.id.tvOrderNum, orderNum);

        // Only state "1" shows the cancel button; any other state hides it and shows the state
        // name instead.
        if (StringUtils.equals(item.getState(), "1")) {
            helper.setGone(R.id.btnCancelOrder, true).setGone(R.id.tvOrderState, false);
        } else {
            helper.setGone(R.id.btnCancelOrder, false).setGone(R.id.tvOrderState, true).setText(R.id.tvOrderState, item.getStateName());
        }

        helper.addOnClickListener(R.id.btnCancelOrder);
    }
}
