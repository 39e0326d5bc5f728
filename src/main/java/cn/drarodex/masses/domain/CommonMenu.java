/*
 * Plain pair of an int icon resource and a label for one menu entry. It is not a Room entity.
 */
package cn.drarodex.masses.domain;

/**
 * 本地固定菜单：图标资源和名称
 */
public class CommonMenu {
    /**
     * Holds a resource id, not an image; an unset value is 0.
     */
    private int icon;
    private String name;

    public CommonMenu() {
    }

    public CommonMenu(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
