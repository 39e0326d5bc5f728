/*
 * Room entity for one category tab, keyed by the non-null type string. It has no no-argument
 * constructor, so Room builds rows through the two-argument constructor.
 */
package cn.drarodex.modulecontact.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 科室分类（左侧分类栏）：type 为分类编号，typeName 为分类名称
 */
@Entity
public class DepartmentTab {
    @PrimaryKey
    @NonNull
    private String type;
    /**
     * Nullable, so a tab can exist with a type but no name.
     */
    private String typeName;

    public DepartmentTab(@NonNull String type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
