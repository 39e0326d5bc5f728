/*
 * Bean with two Strings, HYDJDID and FL, behind plain getters and setters; a new instance holds
 * null in both.
 */
package cn.drarodex.module_healthbk.domain;

/**
 * 化验单分类
 */
public class HealthReportCheck {
    private String HYDJDID;
    private String FL;

    public String getHYDJDID() {
        return HYDJDID;
    }

    public void setHYDJDID(String HYDJDID) {
        this.HYDJDID = HYDJDID;
    }

    public String getFL() {
        return FL;
    }

    public void setFL(String FL) {
        this.FL = FL;
    }
}
