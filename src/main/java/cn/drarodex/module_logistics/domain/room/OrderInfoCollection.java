/*
 * Pairs a list of orders with a separate list of users; nothing here links the two, so any
 * matching of an order to its users happens outside this class.
 */
package cn.drarodex.module_logistics.domain.room;

import java.util.List;

/**
 * Answer of Room/GetMyOrderList and Room/GetAllOrderList: orders plus the users they name.
 */
public class OrderInfoCollection {
    private List<OrderInfo> orderList;
    /**
     * Null until set; the setter keeps the list it is given.
     */
    private List<OrderUserInfo> userList;

    public List<OrderInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderInfo> orderList) {
        this.orderList = orderList;
    }

    public List<OrderUserInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<OrderUserInfo> userList) {
        this.userList = userList;
    }
}
