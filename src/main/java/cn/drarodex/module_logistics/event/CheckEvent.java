/*
 * Plain holder for two integers, mode and modeFrom, and a rykid string. The constructor sets all
 * three, and getters and setters read or replace them with no checks.
 */
package cn.drarodex.module_logistics.event;

public class CheckEvent {

    int mode;
    private String rykid;
    int modeFrom;

    public CheckEvent(int mode, String rykid,int modeFrom) {
        this.mode = mode;
        this.rykid = rykid;
        this.modeFrom = modeFrom;
    }


    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getRykid() {
        return rykid;
    }

    public void setRykid(String rykid) {
        this.rykid = rykid;
    }

    public int getModeFrom() {
        return modeFrom;
    }

    public void setModeFrom(int modeFrom) {
        this.modeFrom = modeFrom;
    }
}
