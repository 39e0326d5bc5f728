/*
 * Holds one entry of an inspection report list: a Long id plus six String fields. It has three
 * constructors and plain accessors that do no checking or conversion.
 */
package cn.drarodex.module_medical.domain;

public class InspectionReportList {
    private Long id;
    private String BGBS;
    private String ZYH;
    private String BGSJ;
    private String JCLX;
    private String GDM;
    private String YZMLMC;

    /**
     * No-argument form, in which id and all six Strings start null.
     */
    public InspectionReportList() {
    }

    /**
     * Sets only id, and the six Strings stay null until their setters run.
     */
    public InspectionReportList(Long id) {
        this.id = id;
    }

    /**
     * Fills every field in the parameter order shown. All six Strings share one type, so passing
     * them in the wrong order still compiles but swaps the values.
     */
    public InspectionReportList(Long id, String BGBS, String ZYH, String BGSJ, String JCLX, String GDM, String YZMLMC) {
        this.id = id;
        this.BGBS = BGBS;
        this.ZYH = ZYH;
        this.BGSJ = BGSJ;
        this.JCLX = JCLX;
        this.GDM = GDM;
        this.YZMLMC = YZMLMC;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBGBS() {
        return BGBS;
    }

    public void setBGBS(String BGBS) {
        this.BGBS = BGBS;
    }

    public String getZYH() {
        return ZYH;
    }

    public void setZYH(String ZYH) {
        this.ZYH = ZYH;
    }

    public String getBGSJ() {
        return BGSJ;
    }

    public void setBGSJ(String BGSJ) {
        this.BGSJ = BGSJ;
    }

    public String getJCLX() {
        return JCLX;
    }

    public void setJCLX(String JCLX) {
        this.JCLX = JCLX;
    }

    public String getGDM() {
        return GDM;
    }

    public void setGDM(String GDM) {
        this.GDM = GDM;
    }

    public String getYZMLMC() {
        return YZMLMC;
    }

    public void setYZMLMC(String YZMLMC) {
        this.YZMLMC = YZMLMC;
    }
}
