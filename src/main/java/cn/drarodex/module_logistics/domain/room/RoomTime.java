/*
 * Wraps a list of RoomTimeInfo entries, the same entity that the room-time DAO stores.
 */
package cn.drarodex.module_logistics.domain.room;

import java.util.List;

public class RoomTime {
    List<RoomTimeInfo> roomTimeInfoList;


    public List<RoomTimeInfo> getRoomTimeInfoList() {
        return roomTimeInfoList;
    }

    public void setRoomTimeInfoList(List<RoomTimeInfo> roomTimeInfoList) {
        this.roomTimeInfoList = roomTimeInfoList;
    }
}
