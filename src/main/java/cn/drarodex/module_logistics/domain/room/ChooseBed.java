/*
 * Carries one order with the room and bed proposed for it and the rooms to choose from; each
 * RoomInfo in roomList brings its own bed list, so a bed is found by first finding its room.
 */
package cn.drarodex.module_logistics.domain.room;

import java.util.List;

/**
 * Answer of Room/ChooseBed: the order, the proposed room and bed, and the rooms to choose from.
 */
public class ChooseBed {
    private int orderId;
    /**
     * Left at 0 when never set, since int fields default to zero.
     */
    private int roomId;
    private int bedId;
    private List<RoomInfo> roomList;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getBedId() {
        return bedId;
    }

    public void setBedId(int bedId) {
        this.bedId = bedId;
    }

    public List<RoomInfo> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomInfo> roomList) {
        this.roomList = roomList;
    }
}
