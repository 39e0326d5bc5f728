/*
 * Holds one entry of the report category bar: a title and a count, both required by the
 * constructor and changeable through setters.
 */
package cn.drarodex.module_medical.domain;

/**
 * 检查报告左侧分类栏的一项：分类名与报告数
 */
public class InspectionReportTabBean {
    private String title;
    /**
     * An int with no check, so a negative count is stored as given.
     */
    private int itemCount;

    public InspectionReportTabBean(String title, int itemCount) {
        this.title = title;
        this.itemCount = itemCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
