/*
 * Holds one page of HealthVaccineDetail items in result plus pageCount; pageCount starts at 0 and
 * result at null, and getResult returns the stored list.
 */
package cn.drarodex.module_healthbk.domain;

import java.util.List;

/**
 * 疫苗搜索分页结果
 */
public class HealthVaccineSearchPage {
    private int pageCount;
    private List<HealthVaccineDetail> result;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<HealthVaccineDetail> getResult() {
        return result;
    }

    public void setResult(List<HealthVaccineDetail> result) {
        this.result = result;
    }
}
