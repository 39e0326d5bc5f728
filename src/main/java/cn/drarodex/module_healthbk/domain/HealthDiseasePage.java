/*
 * Holds one page of HealthDisease rows with pageCount; pageCount starts at 0 and the list at null,
 * and getHealthDiseases returns the stored list itself, not a copy.
 */
package cn.drarodex.module_healthbk.domain;

import java.util.List;

/**
 * 疾病分页结果
 */
public class HealthDiseasePage {
    private int pageCount;
    private List<HealthDisease> healthDiseases;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<HealthDisease> getHealthDiseases() {
        return healthDiseases;
    }

    public void setHealthDiseases(List<HealthDisease> healthDiseases) {
        this.healthDiseases = healthDiseases;
    }
}
