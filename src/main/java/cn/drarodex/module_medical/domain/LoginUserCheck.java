/*
 * Pairs an int user number with a boxed Long time value, and nothing here compares or checks them.
 */
package cn.drarodex.module_medical.domain;

public class LoginUserCheck {
    private int UserNo;
    private Long time;

    public LoginUserCheck() {
    }

    /**
     * Under the no-argument constructor, time stays null and UserNo reads 0.
     */
    public LoginUserCheck(int userNo, Long time) {
        this.UserNo = userNo;
        this.time = time;
    }

    public int getUserNo() {
        return UserNo;
    }

    public void setUserNo(int userNo) {
        UserNo = userNo;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
