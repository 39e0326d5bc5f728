/*
 * Wraps one page of HealthFirstaidClassDetail items with pageCount; pageCount starts at 0 and the
 * list at null until set, and the getter returns the stored list rather than a copy.
 */
package cn.drarodex.module_healthbk.domain;

import java.util.List;

/**
 * 急救知识分页结果
 */
public class HealthFirstaidClassPage {
    private int pageCount;
    private List<HealthFirstaidClassDetail> healthFirstaidClassDetail;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<HealthFirstaidClassDetail> getHealthFirstaidClassDetail() {
        return healthFirstaidClassDetail;
    }

    public void setHealthFirstaidClassDetail(List<HealthFirstaidClassDetail> healthFirstaidClassDetail) {
        this.healthFirstaidClassDetail = healthFirstaidClassDetail;
    }
}
