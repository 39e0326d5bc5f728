/*
 * Room entity behind the departmentinfo table, with the non-null department_id as primary key, so
 * a REPLACE insert overwrites the row with the same id. xgsj is a String, so the DAO's MAX(xgsj)
 * compares text, not dates. The newest value only comes out on top if every timestamp uses the
 * same sortable format.
 */
package cn.drarodex.modulecontact.domain;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 可更新的缓存
 */
@Entity
public class DepartmentInfo {
    //部门主键
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "department_id")
    private String departmentId;
    //部门名称
    @ColumnInfo(name = "department_name")
    private String departmentName;
    //部门拼音
    private String py;
    //修改时间
    @ColumnInfo(name = "xgsj")
    private String xgsj;

    /**
     * Second department key, separate from the primary key. It is used by getDepartmentDetail,
     * getDepartmentNameByRykid and the code-based contact joins. Nothing here makes it unique.
     */
    @ColumnInfo(name = "department_code")
    private String departmentCode;

    /**
     * Parent department id, stored as a plain column with no foreign key, so no parent row has to
     * exist.
     */
    @ColumnInfo(name = "higher_department_id")
    private String higherDepartmentId;

    /**
     * Parent name is copied into the row. Nothing updates it when the parent department's own name
     * changes.
     */
    @ColumnInfo(name = "higher_department_name")
    private String higherDepartmentName;


    public String getHigherDepartmentId() {
        return higherDepartmentId;
    }

    public void setHigherDepartmentId(String higherDepartmentId) {
        this.higherDepartmentId = higherDepartmentId;
    }

    public String getHigherDepartmentName() {
        return higherDepartmentName;
    }

    public void setHigherDepartmentName(String higherDepartmentName) {
        this.higherDepartmentName = higherDepartmentName;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getXgsj() {
        return xgsj;
    }

    public void setXgsj(String xgsj) {
        this.xgsj = xgsj;
    }
}
