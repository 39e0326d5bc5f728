/*
 * Mutable holder for the three string fields of a patient QR code, with FieldSort positions 0 to 2
 * putting the timestamp first, then brbh, then name. It has only a no-argument constructor and
 * setters, so callers fill it field by field.
 */
package cn.drarodex.masses.utils.codeUtils.codeDomain;

/**
 * 患者二维码：有效期时间戳、病人编号、姓名
 */
public class PatientCodeInfo {
    @FieldSort(no = 0)
    private String timeStamp;
    @FieldSort(no = 1)
    private String brbh;
    @FieldSort(no = 2)
    private String name;

    public PatientCodeInfo() {
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getBrbh() {
        return brbh;
    }

    public void setBrbh(String brbh) {
        this.brbh = brbh;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
