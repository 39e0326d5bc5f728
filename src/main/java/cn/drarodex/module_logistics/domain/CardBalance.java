/*
 * Plain holder for a prepaid card's state, balance and card number, filled from a response and
 * read through its getters; it does no checks of its own.
 */
package cn.drarodex.module_logistics.domain;

/**
 * Prepaid card balance; a negative state marks an unusable card.
 */
public class CardBalance {
    private int state;
    /**
     * A double, so sums and differences of balances can pick up binary rounding error.
     */
    private double balance;
    private String cardNum;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
}
