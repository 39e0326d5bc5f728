/*
 * Carries one check number as an event payload; it can only be built with that number, though the
 * setter can change it later.
 */
package cn.drarodex.module_medical.domain;

/**
 * 推送：检查号为 checkNo 的患者已核对
 */
public class EventGoTo {
    private String checkNo;

    public EventGoTo(String checkNo) {
        this.checkNo = checkNo;
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }
}
