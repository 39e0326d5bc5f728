/*
 * Room entity holding one execution record: a row keyed by recid with a patient reference, an item
 * code and its values, and who acted and when. Room maps each private field to a column through
 * its getter and setter, so removing an accessor would break that mapping.
 */
package cn.drarodex.module_greenchannel.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import androidx.annotation.NonNull;

import cn.drarodex.core.utils.StringUtils;

@Entity
public class ExecRecord {
    /**
     * recid is a primitive long, so a record whose key was never set carries 0, and two such
     * records would share that key.
     */
    @PrimaryKey @NonNull
    private long recid;
    private Long rzid;//就诊编号
    private String lsbrbh;//绿色程序流水编号
    private String itemCode;
    private String itemVal;
    private String itemVal1;
    private String opType;//医嘱类型
    private Long opID;//操作人
    private String opName;//操作人姓名
    private String opTime;//操作时间

    public long getRecid() {
        return recid;
    }

    public void setRecid(long recid) {
        this.recid = recid;
    }

    public Long getRzid() {
        return rzid;
    }

    public void setRzid(Long rzid) {
        this.rzid = rzid;
    }

    public String getLsbrbh() {
        return lsbrbh;
    }

    public void setLsbrbh(String lsbrbh) {
        this.lsbrbh = lsbrbh;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemVal() {
        // Falls back to an empty string whenever StringUtils.isNotEmpty rejects the stored value,
        // so display code can use the result directly; the raw field may still hold null, and
        // itemVal1 has no such fallback.
        return StringUtils.isNotEmpty(itemVal)?itemVal:"";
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

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public Long getOpID() {
        return opID;
    }

    public void setOpID(Long opID) {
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
}
