/*
 * Represents one placed order as the server returns it, with its total, address, the placer's
 * name, state and the nested OrderDetail lines. The total is a separately stored value, so nothing
 * here recomputes orderMoney from the lines. state is text, so code deciding whether an order can
 * still be cancelled compares strings, not numbers.
 */
package cn.drarodex.module_logistics.domain;

import java.util.List;

/**
 * A meal order (staff or inpatient) with its lines; state "1" is still cancellable, stateName is
 * the label for the other states. xdrxm is the name of whoever placed it.
 */
public class Order {
    private int orderId;
    private String orderTime;
    /**
     * Stored total as a double; it is not checked against the lines in detailList.
     */
    private double orderMoney;
    private String address;
    private String xdrxm;
    /**
     * A String; test it with "1".equals(state), since == on strings compares identity, and the
     * constant-first form also copes with a null state.
     */
    private String state;
    private String stateName;
    /**
     * Stays null until set, so loops over the lines need a null check.
     */
    private List<OrderDetail> detailList;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getXdrxm() {
        return xdrxm;
    }

    public void setXdrxm(String xdrxm) {
        this.xdrxm = xdrxm;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public List<OrderDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<OrderDetail> detailList) {
        this.detailList = detailList;
    }

    /**
     * One line of an order: meal type, dish, unit price and count.
     */
    public static class OrderDetail {
        private String typeName;
        private String mealName;
        private double money;
        /**
         * A primitive int, so a line whose count was never set reads as 0.
         */
        private int num;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getMealName() {
            return mealName;
        }

        public void setMealName(String mealName) {
            this.mealName = mealName;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
