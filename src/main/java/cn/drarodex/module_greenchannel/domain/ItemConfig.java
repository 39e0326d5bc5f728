/*
 * Room entity for one configurable item, keyed by its code; ScanMemberEvent carries lists of these
 * and ScanResultEvent a single selected one, so the fields here travel unchanged through both.
 */
package cn.drarodex.module_greenchannel.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class ItemConfig {
    /**
     * Room requires a non-primitive primary key to be marked non-null, so itemCode must be set
     * before the row is inserted.
     */
    @PrimaryKey @NonNull
    private String itemCode;//提醒项目代码
    private String itemName;//提醒项目名称
    private String itemValType;//值类型
    private String itemType;//提醒项目类型
    private String itemOperater;//录入后操作
    /**
     * Boxed Integer, so an item with no display order reads back as null rather than 0, and any
     * sorting by it must handle that.
     */
    private Integer pageIndex;//界面显示顺序

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemValType() {
        return itemValType;
    }

    public void setItemValType(String itemValType) {
        this.itemValType = itemValType;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemOperater() {
        return itemOperater;
    }

    public void setItemOperater(String itemOperater) {
        this.itemOperater = itemOperater;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }
}
