package cn.drarodex.module_logistics.domain.room;

/**
 * Content of the check-in QR code: a user code of the app's system codes, "12^" followed by the
 * fields in this order joined by "^" (the order the user-code reader maps them in).
 */
public class QrCodeInfo {
    private String userId;
    private String rykid;
    private String userName;
    private String timeStamp;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRykid() {
        return rykid;
    }

    public void setRykid(String rykid) {
        this.rykid = rykid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "12^" + userId + "^" + rykid + "^" + userName + "^" + timeStamp;
    }
}
