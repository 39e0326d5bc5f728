/*
 * Holds a contrast dose as a float and an int state.
 */
package cn.drarodex.module_medical.domain;

public class ResContrastMedium {
    //0-下拉可选1-固定值
    private int state;
    private float dose;

    public float getDose() {
        return dose;
    }

    public void setDose(float dose) {
        this.dose = dose;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * True only when state is 1, so a new object, whose state is 0, gives false.
     */
    public boolean isModify() {
        return state == 1;
    }
}
