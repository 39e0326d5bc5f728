/*
 * Shared result of several calls. returnCode is a primitive int that defaults to 0, and
 * ChangePasswordActivity treats exactly 0 as success and shows returnMessage otherwise.
 */
package cn.drarodex.masses.domain;

/**
 * 验证码、注册、绑卡等接口的结果：returnCode 0 成功，-1 失败（returnMessage 为提示）
 */
public class VerificationCodeReturn {
    private int returnCode;
    private String returnMessage;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }
}
