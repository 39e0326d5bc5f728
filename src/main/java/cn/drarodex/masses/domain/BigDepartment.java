/*
 * Room entity for the big_department table: one row per departmentId, holding the name and
 * introduction text.
 */
package cn.drarodex.masses.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 预约挂号的大科室（科室分类）
 */
@Entity(tableName = "big_department")
public class BigDepartment {
    @PrimaryKey
    @NonNull
    private String departmentId;
    private String name;
    private String introduction;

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
