/*
 * Room entity for the Menu table storing one menu entry sent by the server. It holds the name and
 * code, a type code and type name, an icon name, a target url and path, ordering fields, a click
 * count, corner mark text, an operation time, a permission number and a flag. menuID is the
 * primary key and identifies the row. Every field is a plain column with a getter and setter, and
 * no logic lives here.
 */
package cn.drarodex.basebusiness.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * 服务端下发的菜单
 */
@Entity(tableName = "Menu")
public class Menu {
    /**
     * This is a primitive int key, so an entry without an id gets 0 and collides with any other
     * such entry.
     */
    @PrimaryKey
    private int menuID;
    private String menuName;
    private String menuCode;
    private String typeCode;
    private String typeName;
    private String iconName;
    private String url;
    /**
     * orderNo, clickSum and permission are primitive ints, so missing values read as 0 rather than
     * null.
     */
    private int orderNo;
    private String orderType;
    /**
     * Nothing here increments this field; it changes only through setClickSum.
     */
    private int clickSum;
    private String cornerMark;
    private String opTime;
    private String menuPath;
    private int permission;
    private String flag;

    public int getMenuID() {
        return menuID;
    }

    public void setMenuID(int menuID) {
        this.menuID = menuID;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getClickSum() {
        return clickSum;
    }

    public void setClickSum(int clickSum) {
        this.clickSum = clickSum;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getMenuPath() {
        return menuPath;
    }

    public void setMenuPath(String menuPath) {
        this.menuPath = menuPath;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
