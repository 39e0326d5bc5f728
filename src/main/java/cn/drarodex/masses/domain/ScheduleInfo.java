/*
 * Plain holder for one schedule day: the workDate string plus separate am and pm shift strings,
 * all null until set and never parsed or checked here.
 */
package cn.drarodex.masses.domain;

/**
 * 排班：日期（yyyy-MM-dd）和上午/下午的班次
 */
public class ScheduleInfo {
    private String workDate;
    private String am;
    private String pm;

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public String getAm() {
        return am;
    }

    public void setAm(String am) {
        this.am = am;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }
}
