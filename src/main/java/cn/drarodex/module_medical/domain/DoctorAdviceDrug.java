/*
 * Holds one drug order from a visit record: drug name, specification, single dose and usage, all
 * as text with no parsing or validation.
 */
package cn.drarodex.module_medical.domain;

/**
 * 就诊记录中的药品医嘱
 */
public class DoctorAdviceDrug {
    private String drugName;
    private String spec;
    private String onceDosage;
    private String usage;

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
