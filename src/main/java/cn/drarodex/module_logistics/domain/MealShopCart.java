/*
 * A meal cart with a count, a total price, a meal list and a chosen address. IMealData is
 * implemented over the same fields, so the plain and I-prefixed accessors read and write the same
 * state. getAddMealId and getIAddress expose addressId and address. Callers keep the count and
 * total in step with the list themselves; nothing here recomputes them.
 */
package cn.drarodex.module_logistics.domain;

import java.util.ArrayList;
import java.util.List;

public class MealShopCart implements IMealData{
    private int mealAccount;//总数
    private double mealTotalPrice;//总金额
    private List<Meal> mealList;
    private int addressId;
    private String address;

    public MealShopCart() {
        mealAccount = 0;
        mealTotalPrice = 0;
        // The list starts empty rather than null, so callers can add to it at once.
        mealList = new ArrayList<>();
        addressId = 0;
        // The address starts as prompt text rather than null, and addressId starts at 0 until one
        // is chosen.
        address = "请选择";
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getMealAccount() {
        return mealAccount;
    }

    public void setMealAccount(int mealAccount) {
        this.mealAccount = mealAccount;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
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

    /**
     * Resets only the count and the total; mealList and the address fields keep their values,
     * exactly as clearData does.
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
        // The id exposed through the interface is the address id.
        return getAddressId();
    }

    @Override
    public String getIAddress() {
        return getAddress();
    }

    @Override
    public void clearData() {
        mealAccount = 0;
        mealTotalPrice = 0;
    }
}
