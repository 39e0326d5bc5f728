/*
 * Bean of ten String fields, YMID through BZ, each behind a plain getter and setter with no checks
 * or conversion. Every field is null on a new instance. HealthVaccineRecentAdapter reads YMMC as a
 * row title and JZSJ as the second line, and hides that line when StringUtils.isNotEmpty rejects
 * JZSJ. HealthVaccineSearchPage carries lists of these objects.
 */
package cn.drarodex.module_healthbk.domain;

/**
 * 疫苗；JZSJ 是接种时间（月龄）
 */
public class HealthVaccineDetail {
    private String YMID;
    private String YMMC;
    private String YMSX;
    private String YFJB;
    private String JZBW;
    private String JZFS;
    private String JZCS;
    private String JZJL;
    /**
     * JZSJ is kept as a String, not a number, so any arithmetic on it needs the caller to parse it
     * first.
     */
    private String JZSJ;
    private String BZ;

    public String getYMID() {
        return YMID;
    }

    public void setYMID(String YMID) {
        this.YMID = YMID;
    }

    public String getYMMC() {
        return YMMC;
    }

    public void setYMMC(String YMMC) {
        this.YMMC = YMMC;
    }

    public String getYMSX() {
        return YMSX;
    }

    public void setYMSX(String YMSX) {
        this.YMSX = YMSX;
    }

    public String getYFJB() {
        return YFJB;
    }

    public void setYFJB(String YFJB) {
        this.YFJB = YFJB;
    }

    public String getJZBW() {
        return JZBW;
    }

    public void setJZBW(String JZBW) {
        this.JZBW = JZBW;
    }

    public String getJZFS() {
        return JZFS;
    }

    public void setJZFS(String JZFS) {
        this.JZFS = JZFS;
    }

    public String getJZCS() {
        return JZCS;
    }

    public void setJZCS(String JZCS) {
        this.JZCS = JZCS;
    }

    public String getJZJL() {
        return JZJL;
    }

    public void setJZJL(String JZJL) {
        this.JZJL = JZJL;
    }

    public String getJZSJ() {
        return JZSJ;
    }

    public void setJZSJ(String JZSJ) {
        this.JZSJ = JZSJ;
    }

    public String getBZ() {
        return BZ;
    }

    public void setBZ(String BZ) {
        this.BZ = BZ;
    }
}
