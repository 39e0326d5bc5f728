/*
 * Bean with five Strings, contactName, titleName, departmentName, sex and contactUrl, behind plain
 * getters and setters with no checks. All start null. IGetContactService.getContactInfo returns
 * this type, so an implementation fills the fields it knows and callers must allow for null in the
 * rest.
 */
package cn.drarodex.module_hub.domain;

/**
 * 通讯录联系人（跨模块传递用）
 */
public class HubContactInfo {
    private String contactName;
    private String titleName;
    private String departmentName;
    private String sex;
    private String contactUrl;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getContactUrl() {
        return contactUrl;
    }

    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }
}
