/*
 * Carries a personal QR code's timestamp, user id, user name and rykid, and toString serializes
 * them into the text that gets encoded. The FieldSort numbers 0 to 3 follow the same field order
 * as that string.
 */
package cn.drarodex.masses.utils.codeUtils.codeDomain;

/**
 * 个人二维码（系统码类型 2）：有效期时间戳、用户编号、姓名、人员库 id
 */
public class UserCodeInfo {
    @FieldSort(no = 0)
    private String timeStamp;
    @FieldSort(no = 1)
    private String userId;
    @FieldSort(no = 2)
    private String userName;
    @FieldSort(no = 3)
    private String rykid;

    public UserCodeInfo() {
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRykid() {
        return rykid;
    }

    public void setRykid(String rykid) {
        this.rykid = rykid;
    }

    /**
     * 二维码内容："12^" 加上按 FieldSort 顺序以 "^" 相连的字段
     */
    @Override
    public String toString() {
        // A null field is written as an empty segment rather than the word null, so the string
        // always has four carets; e.g. with only userId "U" set the result is 12^^U^^.
        return "12^" + (timeStamp == null ? "" : timeStamp) + "^" + (userId == null ? "" : userId) + "^" + (userName == null ? "" : userName) + "^" + (rykid == null ? "" : rykid);
    }
}
