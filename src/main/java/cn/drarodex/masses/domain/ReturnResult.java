/*
 * Holder for a result code and message. An unset code reads as 0, the same value the class comment
 * gives for success.
 */
package cn.drarodex.masses.domain;

/**
 * 无感签到接口的结果：resultCode 0 成功，-1 失败
 */
public class ReturnResult {
    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
