/*
 * Holds one row of an inpatient cost listing as five string fields with plain getters and setters
 * and no logic.
 */
package com.example.module_hospitalization.domain;

/**
 * 住院费用明细：名称、收费时间、数量/单位、单价
 */
public class InpatientCost {
    /**
     * Every value stays a string as received, so any sum or count has to parse it first.
     */
    private String mc;
    private String sfsj;
    private String sl;
    private String dw;
    private String dj;

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getSfsj() {
        return sfsj;
    }

    public void setSfsj(String sfsj) {
        this.sfsj = sfsj;
    }

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getDj() {
        return dj;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }
}
