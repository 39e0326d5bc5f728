/*
 * Holds a scan code's timestamp and code id and turns them into a caret-delimited string with a
 * fixed prefix; FieldSort positions 0 and 1 match that order.
 */
package cn.drarodex.masses.utils.codeUtils.codeDomain;

/**
 * 待接入的扫码（系统码类型 4）：有效期时间戳、码 id
 */
public class ScanCodeInfo {
    @FieldSort(no = 0)
    private String timeStamp;
    @FieldSort(no = 1)
    private String codeId;

    public ScanCodeInfo() {
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    /**
     * 二维码内容："14^" 加上按 FieldSort 顺序以 "^" 相连的字段
     */
    @Override
    public String toString() {
        // Nulls become empty segments, so a null codeId with timeStamp "T" yields 14^T^, which
        // still has exactly two carets.
        return "14^" + (timeStamp == null ? "" : timeStamp) + "^" + (codeId == null ? "" : codeId);
    }
}
