package cn.drarodex.module_logistics.domain;

/**
 * Canteen address type (left pane of the address picker); selected is a display flag.
 */
public class AddressType {
    private String typeId;
    private String typeName;
    private boolean selected;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
