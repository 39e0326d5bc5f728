/*
 * Carries only an int returnCode, which reads 0 until it is set.
 */
package cn.drarodex.basebusiness.domain;

/**
 * 通用提交结果：returnCode 为 0 时成功
 */
public class BaseResult {
    private int returnCode;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }
}
