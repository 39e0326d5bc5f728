/*
 * Holds the endoscope at a scope position: the scope's bar code, type name and state, and the
 * position's number and name. All five values are text, stored and returned unchanged.
 */
package cn.drarodex.module_medical.domain;

/**
 * 镜位上的内镜信息
 */
public class RoomMirrorInfo {
    private String mirrorBarCode;
    private String typeName;
    private String state;
    /**
     * The position number is a String, so leading zeros or letters are kept as given.
     */
    private String roomNumber;
    private String roomName;

    public String getMirrorBarCode() {
        return mirrorBarCode;
    }

    public void setMirrorBarCode(String mirrorBarCode) {
        this.mirrorBarCode = mirrorBarCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
