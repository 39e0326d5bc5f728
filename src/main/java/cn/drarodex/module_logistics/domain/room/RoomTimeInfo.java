/*
 * Holds one setting as a key and string value with a remark and update time, as a Room entity
 * whose primary key is the key itself, so the table holds at most one row per key.
 */
package cn.drarodex.module_logistics.domain.room;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * Room booking setting (key 01..04, see RoomRepository), cached in the RoomTimeInfo table.
 */
@Entity
public class RoomTimeInfo {
    /**
     * Room needs a non-null String primary key, so a row must have its key set before it is saved.
     */
    @NonNull
    @PrimaryKey
    private String baseInfoKey;
    /**
     * Kept as a string; no parsing into times or numbers happens here.
     */
    private String baseInfoValue;
    private String remark;
    private String updateTime;

    public String getBaseInfoKey() {
        return baseInfoKey;
    }

    public void setBaseInfoKey(String baseInfoKey) {
        this.baseInfoKey = baseInfoKey;
    }

    public String getBaseInfoValue() {
        return baseInfoValue;
    }

    public void setBaseInfoValue(String baseInfoValue) {
        this.baseInfoValue = baseInfoValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
