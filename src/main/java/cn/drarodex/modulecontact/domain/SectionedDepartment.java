/*
 * Adds no state beyond SectionEntity; the (boolean, String) constructor builds a header row and
 * the Department constructor builds a data row.
 */
package cn.drarodex.modulecontact.domain;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 分组列表条目：分组头 或 Department item
 */

public class SectionedDepartment extends SectionEntity<Department> {
    public SectionedDepartment(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionedDepartment(Department department) {
        super(department);
    }
}
