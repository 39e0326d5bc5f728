/*
 * Room entity for the docDepartment table: a non-null department id as primary key, a display name
 * and an optional sort order.
 */
package cn.drarodex.basebusiness.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 医生所在科室
 */
@Entity(tableName = "docDepartment")
public class DocDepartment {
    @NonNull
    @PrimaryKey
    private String departmentId;
    private String name;
    /**
     * This is a boxed Integer, so a department can have no order at all. The constructor leaves it
     * null until setOrder is called.
     */
    private Integer order;

    public DocDepartment(@NonNull String departmentId, String name) {
        this.departmentId = departmentId;
        this.name = name;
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

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }
}
