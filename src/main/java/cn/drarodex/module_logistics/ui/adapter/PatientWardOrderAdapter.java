/*
 * Adapter for a ward's patient rows, each showing bed number, name, the patient's ordered meals
 * split into breakfast, lunch and dinner rows, and ordering buttons. convert sets the patient
 * button from a stored preference, fills the meal rows from the order list through getContent,
 * then recolors everything by the row's selected flag. The more button switches between an
 * order-details state with tag 1 and a family-ordering state with tag 2. Clicks on the more
 * button, patient button and order area reach the adapter's child click listener.
 */
package cn.drarodex.module_logistics.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.OrderCollect;
import cn.drarodex.module_logistics.domain.WardOrder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PatientWardOrderAdapter extends BaseQuickAdapter<WardOrder.PatientDetail, BaseViewHolder> {

    /**
     * Buffer reused by getContent across calls; it holds the text of the most recent order group
     * only.
     */
    private String orderContent;

    public PatientWardOrderAdapter(@Nullable List<WardOrder.PatientDetail> data) {
        super(R.layout.m_log_item_ward_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WardOrder.PatientDetail item) {
        // The button shows only for the exact stored string "true"; any other value hides it.
        // Reading it on each bind lets a changed preference take effect when the list refreshes.
        String isCanOrder = SPUtils.getAsString("isCanOrder");
        if ("true".equals(isCanOrder)) {
            helper.setGone(R.id.btnPatient, true);
        } else {
            helper.setGone(R.id.btnPatient, false);
        }

        helper.setText(R.id.tvBedNum, item.getBedNo() + "床")
                .setText(R.id.tvPatientName, item.getName());

        List<OrderCollect> orderList = item.getOrderList();
        // All three meal rows are hidden first and then shown only for the styles present, so a
        // recycled row does not keep another patient's meal rows.
        if (StringUtils.isNotNull(orderList) && orderList.size() > 0) { //订餐
            helper.setText(R.id.btnMore, "订餐详情")
                    .setTextColor(R.id.btnMore, ContextCompat.getColor(mContext, R.color.font_gray2))
                    .setTag(R.id.btnMore, 1)
                    .setGone(R.id.ivLine, true)
                    .setGone(R.id.llBreakFast, false)
                    .setGone(R.id.llLunch, false)
                    .setGone(R.id.llDinner, false);
            // Each OrderCollect fills one row by its style code: "4" the breakfast row, "1" lunch,
            // "2" dinner. If two collects share a code, the later one overwrites that row's texts.
            for (int j = 0; j < orderList.size(); j++) {
                String mealStyle = orderList.get(j).getMealStyle();
                if ("4".equals(mealStyle)) {
                    helper.setGone(R.id.llBreakFast, true)
                            .setText(R.id.tvBreakFast, orderList.get(j).getMealStyleName())
                            .setText(R.id.tvBreakOrder, getContent(orderList.get(j)));
                } else if ("1".equals(mealStyle)) {
                    helper.setGone(R.id.llLunch, true)
                            .setText(R.id.tvLunch, orderList.get(j).getMealStyleName())
                            .setText(R.id.tvLunchOrder, getContent(orderList.get(j)));
                } else if ("2".equals(mealStyle)) {
                    helper.setGone(R.id.llDinner, true)
                            .setText(R.id.tvDinner, orderList.get(j).getMealStyleName())
                            .setText(R.id.tvDinnerOrder, getContent(orderList.get(j)));
                } else {
                    // An unknown style shows a toast and fills no row; because this runs during
                    // binding, the toast repeats each time the row is bound.
                    ShowUtils.showToast("订单类型错误");
                }
            }
        } else {
            // With no orders the button switches to the family-ordering text and tag 2, and the
            // divider and all meal rows are hidden.
            helper.setText(R.id.btnMore, "家属点餐")
                    .setTextColor(R.id.btnMore, ContextCompat.getColor(mContext, R.color.app_base_color))
                    .setTag(R.id.btnMore, 2)
                    .setGone(R.id.ivLine, false)
                    .setGone(R.id.llBreakFast, false)
                    .setGone(R.id.llLunch, false)
                    .setGone(R.id.llDinner, false);
        }

        // This block runs after the order block and sets the more button's text color in both
        // branches, so its color here is the one displayed; selected rows get a light green
        // background with white text, others white with gray text.
        if (!item.isSelect()) {
            helper.setBackgroundColor(R.id.llIsSelect, ContextCompat.getColor(mContext, R.color.white))
                    .setTextColor(R.id.tvBedNum, ContextCompat.getColor(mContext, R.color.font_gray))
                    .setTextColor(R.id.tvPatientName, ContextCompat.getColor(mContext, R.color.font_gray))
                    .setTextColor(R.id.btnMore, ContextCompat.getColor(mContext, R.color.font_gray2))
                    .setTextColor(R.id.tvBreakFast, ContextCompat.getColor(mContext, R.color.font_gray1))
                    .setTextColor(R.id.tvBreakOrder, ContextCompat.getColor(mContext, R.color.font_gray1))
                    .setTextColor(R.id.tvLunch, ContextCompat.getColor(mContext, R.color.font_gray1))
                    .setTextColor(R.id.tvLunchOrder, ContextCompat.getColor(mContext, R.color.font_gray1))
                    .setTextColor(R.id.tvDinner, ContextCompat.getColor(mContext, R.color.font_gray1))
                    .setTextColor(R.id.tvDinnerOrder, ContextCompat.getColor(mContext, R.color.font_gray1));
        } else {
            helper.setBackgroundColor(R.id.llIsSelect, ContextCompat.getColor(mContext, R.color.m_log_light_green))
                    .setTextColor(R.id.tvBedNum, ContextCompat.getColor(mContext, R.color.white))
                    .setTextColor(R.id.tvPatientName, ContextCompat.getColor(mContext, R.color.white))
                    .setTextColor(R.id.btnMore, ContextCompat.getColor(mContext, R.color.white))
                    .setTextColor(R.id.tvBreakFast, ContextCompat.getColor(mContext, R.color.white))
                    .setTextColor(R.id.tvBreakOrder, ContextCompat.getColor(mContext, R.color.white))
                    .setTextColor(R.id.tvLunch, ContextCompat.getColor(mContext, R.color.white))
                    .setTextColor(R.id.tvLunchOrder, ContextCompat.getColor(mContext, R.color.white))
                    .setTextColor(R.id.tvDinner, ContextCompat.getColor(mContext, R.color.white))
                    .setTextColor(R.id.tvDinnerOrder, ContextCompat.getColor(mContext, R.color.white));
        }

        helper.addOnClickListener(R.id.btnMore)
                .addOnClickListener(R.id.btnPatient)
                .addOnClickListener(R.id.llOrderMeal);

    }

    /**
     * Joins one collect's order details into lines of name, eight tabs, "￥" price, "\t*\t" and
     * quantity, separated by newlines with none trailing; details "Rice" 2 ×1 and "Soup" 3 ×2 give
     * "Rice(eight tabs)￥2\t*\t1\nSoup(eight tabs)￥3\t*\t2". The first branch reads get(0), so the
     * list must hold at least one entry.
     */
    private String getContent(OrderCollect orderCollect) {
        if (orderCollect.getOrderDetailList().size() <= 1) {
            orderContent = orderCollect.getOrderDetailList().get(0).getMealName()
                    + "\t\t\t\t\t\t\t\t" + "￥" + orderCollect.getOrderDetailList().get(0).getPrice()
                    + "\t*\t"
                    + orderCollect.getOrderDetailList().get(0).getNum();
        } else {
            orderContent = "";
            for (int m = 0; m < orderCollect.getOrderDetailList().size(); m++) {
                if (m == orderCollect.getOrderDetailList().size() - 1) {
                    orderContent = orderContent + orderCollect.getOrderDetailList().get(m).getMealName()
                            + "\t\t\t\t\t\t\t\t" + "￥" + orderCollect.getOrderDetailList().get(m).getPrice()
                            + "\t*\t"
                            + orderCollect.getOrderDetailList().get(m).getNum();
                } else {
                    orderContent = orderContent + orderCollect.getOrderDetailList().get(m).getMealName()
                            + "\t\t\t\t\t\t\t\t" + "￥" + orderCollect.getOrderDetailList().get(m).getPrice()
                            + "\t*\t"
                            + orderCollect.getOrderDetailList().get(m).getNum() + "\n";
                }
            }
        }
        return orderContent;
    }

}
