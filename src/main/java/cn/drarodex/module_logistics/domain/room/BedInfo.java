/*
 * Holds one bed as received: an id, a name and a type, plus a selected flag; the setters store
 * whatever they are given, so name and type may be null.
 */
package cn.drarodex.module_logistics.domain.room;

/**
 * One bed of a room; selected is a display flag.
 */
public class BedInfo {
    private int bedId;
    private String bedName;
    private String bedType;
    /**
     * False until set; it only marks the bed for display and does not change the other fields.
     */
    private boolean selected;

    public int getBedId() {
        return bedId;
    }

    public void setBedId(int bedId) {
        this.bedId = bedId;
    }

    public String getBedName() {
        return bedName;
    }

    public void setBedName(String bedName) {
        this.bedName = bedName;
    }

    public String getBedType() {
        return bedType;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
