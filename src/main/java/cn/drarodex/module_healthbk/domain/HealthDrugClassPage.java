/*
 * Pairs pageCount with a list whose items are HealthDrugSecondClass, not HealthDrugClass;
 * pageCount defaults to 0 and the list to null, and the getter returns the stored list.
 */
package cn.drarodex.module_healthbk.domain;

import java.util.List;

/**
 * 药物一级分类分页结果
 */
public class HealthDrugClassPage {
    private int pageCount;
    private List<HealthDrugSecondClass> drugClass;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<HealthDrugSecondClass> getDrugClass() {
        return drugClass;
    }

    public void setDrugClass(List<HealthDrugSecondClass> drugClass) {
        this.drugClass = drugClass;
    }
}
