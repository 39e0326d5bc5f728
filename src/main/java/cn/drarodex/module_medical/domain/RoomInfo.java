/*
 * Holds the name and address of a scope position, as looked up by its bar code; both are text
 * returned unchanged.
 */
package cn.drarodex.module_medical.domain;

/**
 * 镜位信息（按镜位条形码获取）
 */
public class RoomInfo {
    private String roomName;
    private String roomAddress;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomAddress() {
        return roomAddress;
    }

    public void setRoomAddress(String roomAddress) {
        this.roomAddress = roomAddress;
    }
}
