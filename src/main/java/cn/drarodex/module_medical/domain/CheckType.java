/*
 * Holds a check category's code and display name plus a selection flag that starts false.
 */
package cn.drarodex.module_medical.domain;

/**
 * 检查类别；checked 为界面上的选中状态
 */
public class CheckType {
    private String type;
    private String typeName;
    private boolean checked;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Named getChecked rather than the usual isChecked for a boolean.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
