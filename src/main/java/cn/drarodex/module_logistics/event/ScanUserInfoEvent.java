/*
 * Carries one rykid string, set by the constructor and read or replaced through its getter and
 * setter.
 */
package cn.drarodex.module_logistics.event;

/**
 * @description：扫码返回的内容
 */
public class ScanUserInfoEvent {
    private String rykid;

    public ScanUserInfoEvent(String rykid) {
        this.rykid = rykid;
    }

    public String getRykid() {
        return rykid;
    }

    public void setRykid(String rykid) {
        this.rykid = rykid;
    }
}
