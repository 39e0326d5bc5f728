/*
 * Room entity for one cached contact row: plain fields with getters and setters and no logic.
 * Fields without @ColumnInfo map to columns of the same name. Renaming one of those fields
 * therefore changes both its column and, per the header, the JSON key it is filled from. The class
 * is in ContactDatabase's entity list, so any column change needs the database version raised,
 * which then drops the cached data.
 */
package cn.drarodex.modulecontact.domain;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * 通讯录人员（可更新的缓存）：字段名即接口 JSON 的键名，列名见 @ColumnInfo。
 */
@Entity
public class ContactInfo {
    /**
     * contactID is the only primary key, so inserting a row whose id already exists collides with
     * the stored row. How that collision resolves depends on the DAO's conflict strategy.
     * autoGenerate is not set, so an unset id is stored as 0 rather than generated.
     */
    @PrimaryKey
    @ColumnInfo(name = "contact_id")
    private int contactID;
    private int userId;
    @ColumnInfo(name = "contact_name")
    private String contactName;
    @ColumnInfo(name = "contact_url")
    private String contactUrl;
    @ColumnInfo(name = "short_phone")
    private String shortPhone;
    private String phone;
    @ColumnInfo(name = "department_name")
    private String departmentName;
    @ColumnInfo(name = "department_code")
    private String departmentCode;
    /**
     * This is an int, so a missing value arrives as 0. departmentName and departmentCode are
     * nullable strings instead.
     */
    @ColumnInfo(name = "department_id")
    private int departmentID;
    @ColumnInfo(name = "admin_level")
    private String adminLevel;
    @ColumnInfo(name = "admin_name")
    private String adminName;
    @ColumnInfo(name = "title_name")
    private String titleName;
    @ColumnInfo(name = "salary_code")
    private String salaryCode;
    private String py;
    /**
     * birthDay and workDay are kept as raw strings; nothing here parses or validates them.
     */
    @ColumnInfo(name = "birth_day")
    private String birthDay;
    @ColumnInfo(name = "work_day")
    private String workDay;
    /**
     * The upper-case field name becomes the column name QQ exactly as written, and the getter and
     * setter follow the same spelling.
     */
    private String QQ;
    private String political;
    private String email1;
    private String email2;
    private String sex;
    private String fax;
    private String group;
    /**
     * A primitive int, so a row with no value stores 0 here.
     */
    @ColumnInfo(name = "order_no")
    private int orderNO;
    /**
     * state and status are two separate string columns; nothing in this class relates one to the
     * other.
     */
    private String state;
    private String status;
    private String xgsj;
    /**
     * Kept as a string, so any SQL sorting by this column uses text order. That matches time order
     * only if every value uses the same fixed-width format.
     */
    @ColumnInfo(name = "follow_time")
    private String followTime;

    public int getContactID() {
        return contactID;
    }

    public void setContactID(int contactID) {
        this.contactID = contactID;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactUrl() {
        return contactUrl;
    }

    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    public String getShortPhone() {
        return shortPhone;
    }

    public void setShortPhone(String shortPhone) {
        this.shortPhone = shortPhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public int getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(int departmentID) {
        this.departmentID = departmentID;
    }

    public String getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(String adminLevel) {
        this.adminLevel = adminLevel;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getSalaryCode() {
        return salaryCode;
    }

    public void setSalaryCode(String salaryCode) {
        this.salaryCode = salaryCode;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getWorkDay() {
        return workDay;
    }

    public void setWorkDay(String workDay) {
        this.workDay = workDay;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getPolitical() {
        return political;
    }

    public void setPolitical(String political) {
        this.political = political;
    }

    public String getEmail1() {
        return email1;
    }

    public void setEmail1(String email1) {
        this.email1 = email1;
    }

    public String getEmail2() {
        return email2;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(int orderNO) {
        this.orderNO = orderNO;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getXgsj() {
        return xgsj;
    }

    public void setXgsj(String xgsj) {
        this.xgsj = xgsj;
    }

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }
}
