/*
 * Holds one balance value as a plain string; the getter and setter return and store it unchanged,
 * with no parsing.
 */
package cn.drarodex.masses.domain;

public class CardBalance {
    private String cardBalance;

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }
}
