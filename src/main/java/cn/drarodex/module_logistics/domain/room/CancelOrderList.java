package cn.drarodex.module_logistics.domain.room;

import java.util.List;

/**
 * Body of Room/CancelOrder: the ids of the room orders to cancel.
 */
public class CancelOrderList {
    private List<Integer> orderIdList;

    public CancelOrderList(List<Integer> orderIdList) {
        this.orderIdList = orderIdList;
    }

    public List<Integer> getOrderIdList() {
        return orderIdList;
    }

    public void setOrderIdList(List<Integer> orderIdList) {
        this.orderIdList = orderIdList;
    }
}
