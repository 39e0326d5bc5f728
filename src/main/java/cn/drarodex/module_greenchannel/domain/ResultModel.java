/*
 * Holds a submission outcome as an int state plus two optional strings. Because state is a
 * primitive it reads 0 when never set, while message and extra stay null.
 */
package cn.drarodex.module_greenchannel.domain;

/**
 * 提交结果：state 为 1 表示成功，message 为失败说明，extra 为附加显示信息
 */
public class ResultModel {
    private int state;
    private String message;
    private String extra;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
