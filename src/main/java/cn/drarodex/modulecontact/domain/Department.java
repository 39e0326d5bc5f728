/*
 * Room entity for one department in a category listing, keyed by departmentId, with its phone
 * numbers in a nested list. Room cannot store a List column directly, so phoneList goes through
 * PhoneListConverter, which turns it into one column value and back. PhoneListBean is a plain
 * holder for one number entry and is not a table of its own.
 */
package cn.drarodex.modulecontact.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import cn.drarodex.modulecontact.db.PhoneListConverter;

import java.util.List;

/**
 * 按分类查询的科室（含科室电话），type 为所属分类
 */
@Entity
public class Department {
    @PrimaryKey
    @NonNull
    private String departmentId;
    private String departmentName;
    private String py;
    /**
     * The table schema never sees PhoneListBean's fields; only the converter's output is stored in
     * this column.
     */
    @TypeConverters(PhoneListConverter.class)
    private List<PhoneListBean> phoneList;
    /**
     * A plain string column with no foreign key, so a row may name a category that has no
     * DepartmentTab row.
     */
    private String type;

    @NonNull
    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(@NonNull String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public List<PhoneListBean> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<PhoneListBean> phoneList) {
        this.phoneList = phoneList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static, so instances can be created without an enclosing Department.
     */
    public static class PhoneListBean {
        //电话类型（"1" 为值班电话）
        private String phoneType;
        private String phoneName;
        //长号
        private String lPhone;
        //短号
        private String sPhone;

        public String getPhoneType() {
            return phoneType;
        }

        public void setPhoneType(String phoneType) {
            this.phoneType = phoneType;
        }

        public String getPhoneName() {
            return phoneName;
        }

        public void setPhoneName(String phoneName) {
            this.phoneName = phoneName;
        }

        public String getLPhone() {
            return lPhone;
        }

        public void setLPhone(String lPhone) {
            this.lPhone = lPhone;
        }

        public String getSPhone() {
            return sPhone;
        }

        public void setSPhone(String sPhone) {
            this.sPhone = sPhone;
        }
    }
}
