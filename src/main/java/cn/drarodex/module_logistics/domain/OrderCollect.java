/*
 * Groups one meal style's ordered dishes for display: mealStyle is the code, mealStyleName its
 * label, and the nested OrderDetail list holds each dish with its price and count. The nested
 * class shares its name with Order.OrderDetail but has different fields, so an import or qualified
 * name must pick the right one.
 */
package cn.drarodex.module_logistics.domain;

import java.util.List;

/**
 * A patient's orders for one meal style ("4" breakfast, "1" lunch, "2" dinner) on the ward list.
 */
public class OrderCollect {
    /**
     * A text code, so comparisons against "4", "1" or "2" must use equals.
     */
    private String mealStyle;
    private String mealStyleName;
    /**
     * Stays null until set, so loops over it need a null check.
     */
    private List<OrderDetail> orderDetailList;

    public String getMealStyle() {
        return mealStyle;
    }

    public void setMealStyle(String mealStyle) {
        this.mealStyle = mealStyle;
    }

    public String getMealStyleName() {
        return mealStyleName;
    }

    public void setMealStyleName(String mealStyleName) {
        this.mealStyleName = mealStyleName;
    }

    public List<OrderDetail> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderDetail> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    /**
     * One dish ordered: name, unit price and count.
     */
    public static class OrderDetail {
        private String mealName;
        private double price;
        private int num;

        public String getMealName() {
            return mealName;
        }

        public void setMealName(String mealName) {
            this.mealName = mealName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
