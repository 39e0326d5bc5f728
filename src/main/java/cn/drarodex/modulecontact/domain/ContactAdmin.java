/*
 * Plain mutable holder pairing a leadership level code with its display name and a selection flag,
 * with no validation or persistence of its own.
 */
package cn.drarodex.modulecontact.domain;

/**
 * 医院各级领导级别 和 级别名称
 */

public class ContactAdmin {
    private String adminLevel;
    private String adminName;
    /**
     * UI selection state kept next to the data; only the constructor and setSelected change it.
     */
    private boolean isSelected;

    public ContactAdmin(String adminLevel,String adminName, boolean isSelected) {
        this.adminLevel = adminLevel;
        this.adminName = adminName;
        this.isSelected = isSelected;
    }

    public String getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(String adminLevel) {
        this.adminLevel = adminLevel;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
