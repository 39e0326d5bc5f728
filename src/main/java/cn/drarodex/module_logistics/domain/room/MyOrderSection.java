/*
 * A sectioned list entry holding either a header title or one OrderInfo. It can also carry its own
 * list of history orders.
 */
package cn.drarodex.module_logistics.domain.room;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.List;

public class MyOrderSection extends SectionEntity<OrderInfo> {
    /**
     * Null until setOrderInfoHistoryList is called.
     */
    List<OrderInfo> orderInfoHistoryList;
    public MyOrderSection(boolean isHeader, String header) {
        super(isHeader,header);
    }

    public MyOrderSection(OrderInfo orderInfo) {
        super(orderInfo);
    }

    public List<OrderInfo> getOrderInfoHistoryList() {
        return orderInfoHistoryList;
    }

    public void setOrderInfoHistoryList(List<OrderInfo> orderInfoHistoryList) {
        // Stores a copy, so later changes to the caller's list do not show up here; a null
        // argument throws NullPointerException in addAll.
        List<OrderInfo> newList = new ArrayList<>();
        newList.addAll(orderInfoHistoryList);
        this.orderInfoHistoryList = newList;
    }
}
