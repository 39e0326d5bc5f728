/*
 * Holds the server's reply to a patient meal order: a numeric return code, a message and an
 * amount.
 */
package cn.drarodex.module_logistics.domain;

/**
 * Answer of MealV2/AddPatientMeal; money above 0 is the amount still to be paid.
 */
public class ReturnResultOther {
    /**
     * A primitive int, so a reply without a code reads as 0, which cannot be told apart from a
     * real 0.
     */
    private int returnCode;
    private String returnMessage;
    /**
     * A double; test it with > 0 rather than an exact comparison.
     */
    private double money;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
