package cn.drarodex.module_logistics.data;

import cn.drarodex.module_logistics.domain.IMealData;
import cn.drarodex.module_logistics.domain.MealShopCart;
import cn.drarodex.module_logistics.domain.PatientMealShopCart;

/**
 * The two carts kept in memory between the menu screens and the cart screen: the staff cart
 * (type "1") and the patient cart (type "2").
 */
public class MealData {
    private static MealShopCart mealShopCart;
    private static PatientMealShopCart patientShopCart;

    public static MealShopCart getMealShopCart() {
        return mealShopCart;
    }

    public static void setMealShopCart(MealShopCart cart) {
        mealShopCart = cart;
    }

    public static PatientMealShopCart getPatientShopCart() {
        return patientShopCart;
    }

    public static void setPatientShopCart(PatientMealShopCart cart) {
        patientShopCart = cart;
    }

    /**
     * "1" gives the staff cart, anything else the patient cart.
     */
    public static IMealData getMeadData(String type) {
        if ("1".equals(type)) {
            return mealShopCart;
        }
        return patientShopCart;
    }

    /**
     * Drops the patient cart when its screen closes.
     */
    public static void destroyPatientShopCart() {
        patientShopCart = null;
    }
}
