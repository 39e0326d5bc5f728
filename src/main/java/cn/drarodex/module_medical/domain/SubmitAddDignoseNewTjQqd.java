/*
 * Bundles one SubmitSQDSJ with its list of AuxiliaryExamProject entries, so both travel as a
 * single object.
 */
package cn.drarodex.module_medical.domain;

import java.util.List;

public class SubmitAddDignoseNewTjQqd {
    private SubmitSQDSJ SQDSJ;
    private List<AuxiliaryExamProject> SQDXMSJ;

    public SubmitSQDSJ getSQDSJ() {
        return SQDSJ;
    }

    public void setSQDSJ(SubmitSQDSJ SQDSJ) {
        this.SQDSJ = SQDSJ;
    }

    public List<AuxiliaryExamProject> getSQDXMSJ() {
        return SQDXMSJ;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getSQDXMSJ.
     */
    public void setSQDXMSJ(List<AuxiliaryExamProject> SQDXMSJ) {
        this.SQDXMSJ = SQDXMSJ;
    }
}
