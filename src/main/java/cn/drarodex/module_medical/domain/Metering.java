/*
 * Holds one dose option: a float amount, a concentration String and a boolean flag, with plain
 * accessors.
 */
package cn.drarodex.module_medical.domain;

public class Metering {
    private float proportion;//剂量
    private String concentration;//浓度
    private boolean checked;//是否精确剂量


    /**
     * Only the amount and concentration are passed in. The checked flag starts false and changes
     * only through setChecked. There is no no-argument constructor.
     */
    public Metering(float pro, String con) {
        this.proportion = pro;
        this.concentration = con;
    }

    public float getProportion() {
        return proportion;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }

    public String getConcentration() {
        return concentration;
    }

    public void setConcentration(String concentration) {
        this.concentration = concentration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
