/*
 * Room entity that caches one department's detail page, keyed by departmentId. It holds the
 * department's own phone list and its lower departments, each lower department with its own
 * phones. Both lists are stored through separate converters as single columns, so the nesting
 * never becomes extra tables. The nested holders are plain fields with getters and setters, and
 * the same phone shape appears under two class names, one for each list.
 */
package cn.drarodex.modulecontact.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import cn.drarodex.modulecontact.db.DepartInfoPhoneListConverter;
import cn.drarodex.modulecontact.db.DepartmentInfoConverter;

import java.util.List;

/**
 * 部门详情：下级科室及其电话、本部门电话
 */
@Entity
public class DepartmentInfoApi {
    @PrimaryKey
    @NonNull
    private String departmentId;
    private String departmentName;
    private String py;
    /**
     * Lower departments are stored whole inside this row, so changing any one of them means
     * rewriting this department's row.
     */
    @TypeConverters(DepartmentInfoConverter.class)
    private List<LowerDepartmentListBean> lowerDepartmentList;
    /**
     * This PhoneListBeanX resolves to the class nested here, not the same-named class inside
     * DepartmentCommon, which is not imported.
     */
    @TypeConverters(DepartInfoPhoneListConverter.class)
    private List<PhoneListBeanX> phoneList;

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

    public List<LowerDepartmentListBean> getLowerDepartmentList() {
        return lowerDepartmentList;
    }

    public void setLowerDepartmentList(List<LowerDepartmentListBean> lowerDepartmentList) {
        this.lowerDepartmentList = lowerDepartmentList;
    }

    public List<PhoneListBeanX> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<PhoneListBeanX> phoneList) {
        this.phoneList = phoneList;
    }

    public static class LowerDepartmentListBean {
        private String departmentName;
        private List<PhoneListBean> phoneList;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public List<PhoneListBean> getPhoneList() {
            return phoneList;
        }

        public void setPhoneList(List<PhoneListBean> phoneList) {
            this.phoneList = phoneList;
        }

        /**
         * Phone entry of a lower department. It has no phoneType field and is a distinct type from
         * PhoneListBeanX, so lists of one cannot be passed as lists of the other. Example: an
         * lPhone of 12345|8:00-17:00 holds the number before the bar and the time after it.
         */
        public static class PhoneListBean {
            private String phoneName;
            //长号，可带 "|时间" 段
            private String lPhone;
            //短号，可带 "|时间" 段
            private String sPhone;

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
     * Phone entry for the department itself. Unlike DepartmentCommon's class of the same name, it
     * has no phoneType field.
     */
    public static class PhoneListBeanX {
        private String phoneName;
        private String lPhone;
        private String sPhone;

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
