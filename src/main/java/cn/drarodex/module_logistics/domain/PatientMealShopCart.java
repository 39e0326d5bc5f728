/*
 * A meal cart for an inpatient, with the same count, total and meal-list state as MealShopCart.
 * IMealData maps onto these fields, and the interface's id and address come from inpatientId and
 * area. The plain and I-prefixed setters write the same fields. The count and total are stored
 * values that callers must keep in step with the list.
 */
package cn.drarodex.module_logistics.domain;

import java.util.ArrayList;
import java.util.List;

public class PatientMealShopCart implements IMealData{

    private int mealAccount;//总数
    private double mealTotalPrice;//总金额
    private List<Meal> mealList;
    private int inpatientId;
    private String area;

    public PatientMealShopCart() {
        mealAccount = 0;
        mealTotalPrice = 0;
        // The list starts empty and area starts as an empty string, so neither getter returns null
        // on a fresh cart.
        mealList = new ArrayList<>();
        inpatientId = 0;
        area = "";
    }

    public int getMealAccount() {
        return mealAccount;
    }

    public void setMealAccount(int mealAccount) {
        this.mealAccount = mealAccount;
    }

    public double getMealTotalPrice() {
        return mealTotalPrice;
    }

    public void setMealTotalPrice(double mealTotalPrice) {
        this.mealTotalPrice = mealTotalPrice;
    }

    public List<Meal> getMealList() {
        return mealList;
    }

    public void setMealList(List<Meal> mealList) {
        this.mealList = mealList;
    }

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

    /**
     * Zeroes the count and the total only; the meal list, inpatientId and area are kept, the same
     * as clearData.
     */
    public void clear(){
        mealAccount = 0;
        mealTotalPrice = 0;
    }

    @Override
    public int getIMealAccount() {
        return getMealAccount();
    }

    @Override
    public void setIMealAccount(int mealAccount) {
        this.mealAccount = mealAccount;
    }

    @Override
    public double getIMealTotalPrice() {
        return  getMealTotalPrice();
    }

    @Override
    public void setIMealTotalPrice(double mealTotalPrice) {
        this.mealTotalPrice = mealTotalPrice;
    }

    @Override
    public List<Meal> getIMealList() {
        return getMealList();
    }

    @Override
    public void setIMealList(List<Meal> mealList) {
        this.mealList = mealList;
    }

    @Override
    public int getAddMealId() {
        // Through the interface the inpatient id takes the place of an address id.
        return getInpatientId();
    }

    @Override
    public String getIAddress() {
        return getArea();
    }

    @Override
    public void clearData() {
        mealAccount = 0;
        mealTotalPrice = 0;
    }
}
