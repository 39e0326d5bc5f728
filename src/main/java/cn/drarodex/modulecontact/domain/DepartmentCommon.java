/*
 * Room entity that caches the common phone data for one department, keyed by bmid. The single
 * departmentphone object and the commonPhonelist list each go through their own converter into one
 * column. The nested classes are plain holders that mirror that nested data. itemType is a plain
 * int column with no meaning assigned here.
 */
package cn.drarodex.modulecontact.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import cn.drarodex.modulecontact.db.CommonPhoneListConverter;
import cn.drarodex.modulecontact.db.DepartPhoneConverter;

import java.util.List;

/**
 * 常用电话：本科室电话 departmentphone 和常用联系方式 commonPhonelist，按科室编号 bmid 缓存
 */
@Entity
public class DepartmentCommon {
    /**
     * The whole object sits in one column, so changing DepartmentphoneBean's fields does not alter
     * the table schema; only DepartPhoneConverter's output is stored.
     */
    @TypeConverters(DepartPhoneConverter.class)
    private DepartmentphoneBean departmentphone;
    @TypeConverters(CommonPhoneListConverter.class)
    private List<CommonPhonelistBean> commonPhonelist;
    /**
     * bmid is the only key, so saving data for a department that already has a row collides with
     * it. The outcome follows the DAO's conflict strategy.
     */
    @PrimaryKey
    @NonNull
    private String bmid;
    /**
     * Defaults to 0 when never set.
     */
    private int itemType;

    public DepartmentphoneBean getDepartmentphone() {
        return departmentphone;
    }

    public void setDepartmentphone(DepartmentphoneBean departmentphone) {
        this.departmentphone = departmentphone;
    }

    public List<CommonPhonelistBean> getCommonPhonelist() {
        return commonPhonelist;
    }

    public void setCommonPhonelist(List<CommonPhonelistBean> commonPhonelist) {
        this.commonPhonelist = commonPhonelist;
    }

    @NonNull
    public String getBmid() {
        return bmid;
    }

    public void setBmid(@NonNull String bmid) {
        this.bmid = bmid;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public static class DepartmentphoneBean {
        private String departmentName;
        private List<PhoneListBeanX> phoneList;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public List<PhoneListBeanX> getPhoneList() {
            return phoneList;
        }

        public void setPhoneList(List<PhoneListBeanX> phoneList) {
            this.phoneList = phoneList;
        }

        /**
         * Same fields as Department.PhoneListBean, but it is a separate type, so a value or list
         * of one cannot be assigned to the other without copying.
         */
        public static class PhoneListBeanX {
            //电话类型（"1" 为值班电话）
            private String phoneType;
            private String phoneName;
            private String lPhone;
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

    /**
     * One name and phone pair. Both are free text with no format check.
     */
    public static class CommonPhonelistBean {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
