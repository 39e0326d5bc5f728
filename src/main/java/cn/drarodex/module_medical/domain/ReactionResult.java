/*
 * Holds the outcome of accepting or submitting a delivery task as a result code and a message.
 */
package cn.drarodex.module_medical.domain;

/**
 * 配送任务接收/提交的结果，resultCode 为 "1" 时成功
 */
public class ReactionResult {
    /**
     * Kept as a String, so the success code is matched as text.
     */
    private String resultCode;
    private String resultMessage;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
