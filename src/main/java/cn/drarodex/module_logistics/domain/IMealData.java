/*
 * Shared contract for a meal cart, covering item count, total price, meal list, an id, address
 * text and a reset.
 */
package cn.drarodex.module_logistics.domain;

import java.util.List;

public interface IMealData {
    public int getIMealAccount();
    public void setIMealAccount(int mealAccount);
    public double getIMealTotalPrice();
    public void setIMealTotalPrice(double mealTotalPrice);
    public List<Meal> getIMealList();
    public void setIMealList(List<Meal> mealList);

    int getAddMealId();

    String getIAddress();

    void clearData();
}
