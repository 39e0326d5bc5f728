/*
 * Holds one menu row as an int image resource plus a title; the constructor sets both, and the
 * setters overwrite them without any check.
 */
package cn.drarodex.module_healthbk.domain;

/**
 * 健康百科菜单行：图标资源（0 表示无图标）和标题
 */
public class HealthBKData {
    private int imgRes;
    private String title;

    public HealthBKData(int imgRes, String title) {
        this.imgRes = imgRes;
        this.title = title;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
