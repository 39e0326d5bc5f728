/*
 * Immutable pair of a menu entry's int icon and its display name, both set once in the constructor
 * and read through getters.
 */
package com.example.module_hospitalization.domain;

/**
 * 住院查询页的功能菜单：图标与名称
 */
public class Menu {
    private int icon;
    private String name;

    public Menu(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
