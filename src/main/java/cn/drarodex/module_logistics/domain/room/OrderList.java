/*
 * Wraps a list of RoomOrder entries; its accessors carry a different name from the field.
 */
package cn.drarodex.module_logistics.domain.room;

import java.util.List;

public class OrderList {
    List<RoomOrder> orderList;

    public List<RoomOrder> getRoomOrderList() {
        return orderList;
    }

    public void setRoomOrderList(List<RoomOrder> roomOrderList) {
        this.orderList = roomOrderList;
    }
}
