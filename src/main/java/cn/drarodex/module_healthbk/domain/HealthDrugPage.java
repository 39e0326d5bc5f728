/*
 * Holds one page of HealthDrugDetail items plus pageCount; pageCount defaults to 0 and the list to
 * null, and getHealthDrugDetail returns the stored list, so edits made through it change this
 * page.
 */
package cn.drarodex.module_healthbk.domain;

import java.util.List;

/**
 * 药物分页结果
 */
public class HealthDrugPage {
    private int pageCount;
    private List<HealthDrugDetail> healthDrugDetail;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<HealthDrugDetail> getHealthDrugDetail() {
        return healthDrugDetail;
    }

    public void setHealthDrugDetail(List<HealthDrugDetail> healthDrugDetail) {
        this.healthDrugDetail = healthDrugDetail;
    }
}
