/*
 * Bean with three Strings, JJZSID, JJMC and JJXQ, behind plain getters and setters; all start
 * null, and HealthFirstaidClassPage carries lists of these objects.
 */
package cn.drarodex.module_healthbk.domain;

/**
 * 急救知识：列表用 JJZSID/JJMC，详情用 JJXQ（HTML）
 */
public class HealthFirstaidClassDetail {
    private String JJZSID;
    private String JJMC;
    private String JJXQ;

    public String getJJZSID() {
        return JJZSID;
    }

    public void setJJZSID(String JJZSID) {
        this.JJZSID = JJZSID;
    }

    public String getJJMC() {
        return JJMC;
    }

    public void setJJMC(String JJMC) {
        this.JJMC = JJMC;
    }

    public String getJJXQ() {
        return JJXQ;
    }

    public void setJJXQ(String JJXQ) {
        this.JJXQ = JJXQ;
    }
}
