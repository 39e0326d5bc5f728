/*
 * returnCode is an Integer, so it may be null; compare it with equals or check for null first,
 * because unboxing a null returnCode throws NullPointerException.
 */
package cn.drarodex.module_hub.domain;

/**
 * 提交类接口的结果：returnCode 为 0 时成功，否则 returnMessage 为提示
 */
public class SubmitResult {
    private Integer returnCode;
    private String returnMessage;

    public Integer getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(Integer returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }
}
