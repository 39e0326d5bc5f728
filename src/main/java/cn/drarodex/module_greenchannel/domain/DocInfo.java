/*
 * Holder for a doctor's name and department name as two strings, filled through setters and read
 * back with the matching getters; it has no other behavior.
 */
package cn.drarodex.module_greenchannel.domain;

/**
 * 医生信息（按终身码查询的结果）
 */
public class DocInfo {
    private String name;
    private String departmentName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
