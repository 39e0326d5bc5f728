/*
 * Request holder that ties a delivery address id and a free-text remark to the list of Meal
 * objects, whose mealNum values carry the counts.
 */
package cn.drarodex.module_logistics.domain;

import java.util.List;

/**
 * Body of Meal/AddMeal: the chosen meals for one delivery address.
 */
public class MealList {
    /**
     * A primitive int, so an address that was never set reads as 0.
     */
    private int addressId;
    private String remark;
    private List<Meal> mealList;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<Meal> getMealList() {
        return mealList;
    }

    public void setMealList(List<Meal> mealList) {
        this.mealList = mealList;
    }
}
