/*
 * Despite its name, this is a page wrapper: pageCount with a list of HealthDrugInstructionDetail
 * items. pageCount starts at 0 and the list at null, and the getter returns the same list object
 * it stores.
 */
package cn.drarodex.module_healthbk.domain;

import java.util.List;

/**
 * 用药须知分页结果
 */
public class HealthDrugInstruction {
    private int pageCount;
    private List<HealthDrugInstructionDetail> drugInstructionDetails;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<HealthDrugInstructionDetail> getDrugInstructionDetails() {
        return drugInstructionDetails;
    }

    public void setDrugInstructionDetails(List<HealthDrugInstructionDetail> drugInstructionDetails) {
        this.drugInstructionDetails = drugInstructionDetails;
    }
}
