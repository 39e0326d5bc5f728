/*
 * Room entity for a hospital ward, keyed by its text department id, with area, code and name
 * stored as columns.
 */
package cn.drarodex.module_logistics.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * Hospital ward, cached in the WardInfo table; select is a display flag, not a column.
 */
@Entity
public class WardInfo {
    /**
     * Room requires a String primary key to be marked non-null, so a ward without a departmentId
     * cannot be stored.
     */
    @NonNull
    @PrimaryKey
    private String departmentId;
    private String area;
    private String code;
    private String name;
    @Ignore
    private boolean select;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
