/*
 * Request holder for an inpatient meal order. It carries the patient, area, remark, payment
 * channel and payment flow id, and the Meal objects whose mealNum values give the counts.
 */
package cn.drarodex.module_logistics.domain;

import java.util.List;

/**
 * Body of MealV2/AddPatientMeal: the chosen meals for one inpatient.
 */
public class PatientMealList {
    /**
     * A primitive int, so a patient that was never set reads as 0.
     */
    private int inpatientId;
    private String area;
    private String remark;
    /**
     * payChannel and payFlowId are plain text stored as given; this class does not check that they
     * are set together.
     */
    private String payChannel;
    private String payFlowId;
    private List<Meal> mealList;

    public int getInpatientId() {
        return inpatientId;
    }

    public void setInpatientId(int inpatientId) {
        this.inpatientId = inpatientId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayFlowId() {
        return payFlowId;
    }

    public void setPayFlowId(String payFlowId) {
        this.payFlowId = payFlowId;
    }

    public List<Meal> getMealList() {
        return mealList;
    }

    public void setMealList(List<Meal> mealList) {
        this.mealList = mealList;
    }
}
