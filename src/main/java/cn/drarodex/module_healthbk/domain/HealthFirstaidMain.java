/*
 * Bean with two Strings, JJFLID and FL, behind plain getters and setters; both are null until set.
 */
package cn.drarodex.module_healthbk.domain;

/**
 * 急救知识分类
 */
public class HealthFirstaidMain {
    private String JJFLID;
    private String FL;

    public String getJJFLID() {
        return JJFLID;
    }

    public void setJJFLID(String JJFLID) {
        this.JJFLID = JJFLID;
    }

    public String getFL() {
        return FL;
    }

    public void setFL(String FL) {
        this.FL = FL;
    }
}
