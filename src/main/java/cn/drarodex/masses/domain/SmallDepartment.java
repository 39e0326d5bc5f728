/*
 * Room table small_department, with one row per sub-department keyed by subDepartmentId.
 * departmentId is an ordinary column that ties the row to its parent; no foreign key is declared,
 * so Room does not enforce that link.
 */
package cn.drarodex.masses.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 大科室下的小科室
 */
@Entity(tableName = "small_department")
public class SmallDepartment {
    @PrimaryKey
    @NonNull
    private String subDepartmentId;
    private String departmentId;
    private String name;
    private String introduction;

    public String getSubDepartmentId() {
        return subDepartmentId;
    }

    public void setSubDepartmentId(String subDepartmentId) {
        this.subDepartmentId = subDepartmentId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
