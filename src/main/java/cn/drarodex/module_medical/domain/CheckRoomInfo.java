/*
 * Holds an exam room's numeric id and its display name, with plain getters and setters.
 */
package cn.drarodex.module_medical.domain;

/**
 * 检查室
 */
public class CheckRoomInfo {
    private int roomId;
    private String roomName;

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
}
