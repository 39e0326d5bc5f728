/*
 * Stores one room as a Room entity keyed by roomId, together with its name, type, sort value,
 * state, operation time and the beds listed under it. The key is a plain int that nothing here
 * generates, so each instance must carry the id it was given.
 */
package cn.drarodex.module_logistics.domain.room;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import java.util.List;

/**
 * Room with its free beds, as ChooseBed lists them.
 */
@Entity
public class RoomInfo {
    @PrimaryKey
    private int roomId;
    private String roomName;
    private String roomType;
    /**
     * Plain int stored as given; nothing in this class orders rooms by it.
     */
    private int sort;
    private String state;
    private String opTime;
    /**
     * The field keeps its capital B, while the accessors are getBedList and setBedList; each
     * element is a BedInfo with its own selected flag.
     */
    private List<BedInfo> BedList;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public List<BedInfo> getBedList() {
        return BedList;
    }

    public void setBedList(List<BedInfo> BedList) {
        this.BedList = BedList;
    }
}
