/*
 * Holds one past drug order: order time, order id, drug name, spec, dose and usage, with plain
 * accessors and no logic.
 */
package cn.drarodex.module_medical.domain;

/**
 * Description :历史用药
 */

public class HistoryDrug {
    /**
     * advTime, onceDosage and usage stay raw strings; this class neither parses nor checks them.
     */
    private String advTime;//医嘱时间
    /**
     * A primitive int, so an unset adviceId reads 0.
     */
    private int adviceId;//医嘱id
    private String drugName;//药品名称
    private String spec;//规格
    private String onceDosage;//剂量
    private String usage;//使用方法

    public String getAdvTime() {
        return advTime;
    }

    public void setAdvTime(String advTime) {
        this.advTime = advTime;
    }

    public int getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(int adviceId) {
        this.adviceId = adviceId;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getOnceDosage() {
        return onceDosage;
    }

    public void setOnceDosage(String onceDosage) {
        this.onceDosage = onceDosage;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
