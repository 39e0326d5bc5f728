/*
 * Holds one card operation row as the server returns it: time and type as text, a remark and an
 * amount.
 */
package cn.drarodex.module_logistics.domain;

/**
 * One operation on the staff card (consumption, top-up, transfer).
 */
public class RecordsOfYKT {
    private String opTime;
    private String opType;
    private String remark;
    /**
     * A double with no sign rule in this class; any sign or label that depends on the kind of
     * operation has to come from opType or the caller.
     */
    private double money;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
