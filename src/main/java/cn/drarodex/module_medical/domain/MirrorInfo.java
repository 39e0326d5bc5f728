/*
 * Holds one endoscope's bar code, number, specification and state text, plus a selection flag that
 * starts false and is flipped through setChecked.
 */
package cn.drarodex.module_medical.domain;

/**
 * 内镜信息；checked 为界面上的选中状态
 */
public class MirrorInfo {
    /**
     * The bar code is kept as text exactly as given; nothing here checks or normalises it.
     */
    private String mirrorBarCode;
    private String number;
    private String spec;
    private String stateInfo;
    private boolean checked;

    public String getMirrorBarCode() {
        return mirrorBarCode;
    }

    public void setMirrorBarCode(String mirrorBarCode) {
        this.mirrorBarCode = mirrorBarCode;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
