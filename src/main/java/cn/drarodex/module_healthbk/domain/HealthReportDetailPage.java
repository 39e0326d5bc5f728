/*
 * Holds one page of HealthReportDetail items with pageCount; pageCount starts at 0 and the list at
 * null, and getHealthReportDetail returns the stored list object, not a copy.
 */
package cn.drarodex.module_healthbk.domain;

import java.util.List;

/**
 * 化验项目分页结果
 */
public class HealthReportDetailPage {
    private int pageCount;
    private List<HealthReportDetail> healthReportDetail;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<HealthReportDetail> getHealthReportDetail() {
        return healthReportDetail;
    }

    public void setHealthReportDetail(List<HealthReportDetail> healthReportDetail) {
        this.healthReportDetail = healthReportDetail;
    }
}
