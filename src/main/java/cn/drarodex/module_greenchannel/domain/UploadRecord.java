/*
 * Flat holder for one uploaded execution record: the patient and item it concerns, the item's
 * value in two string slots, and who performed the operation, when, and of what type. All nine
 * fields are plain properties with getters and setters and no validation.
 */
package cn.drarodex.module_greenchannel.domain;

/**
 * 上传的执行记录
 */
public class UploadRecord {
    private String lsbrbh;
    /**
     * Boxed Long, so rzid can be null, unlike opID.
     */
    private Long rzid;
    private String itemCode;
    private String itemVal;
    private String itemVal1;
    /**
     * Primitive long, so opID defaults to 0 rather than null when unset.
     */
    private long opID;
    private String opName;
    private String opTime;
    private String opType;

    public String getLsbrbh() {
        return lsbrbh;
    }

    public void setLsbrbh(String lsbrbh) {
        this.lsbrbh = lsbrbh;
    }

    public Long getRzid() {
        return rzid;
    }

    public void setRzid(Long rzid) {
        this.rzid = rzid;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemVal() {
        return itemVal;
    }

    public void setItemVal(String itemVal) {
        this.itemVal = itemVal;
    }

    public String getItemVal1() {
        return itemVal1;
    }

    public void setItemVal1(String itemVal1) {
        this.itemVal1 = itemVal1;
    }

    public long getOpID() {
        return opID;
    }

    public void setOpID(long opID) {
        this.opID = opID;
    }

    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }
}
