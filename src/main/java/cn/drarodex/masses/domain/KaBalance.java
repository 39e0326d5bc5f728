/*
 * Holds a balance as a double alongside a long yktId. Being binary floating point, the balance
 * cannot store decimal amounts such as 0.1 exactly.
 */
package cn.drarodex.masses.domain;

public class KaBalance {
    private double balance;
    private long yktId;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public long getYktId() {
        return yktId;
    }

    public void setYktId(long yktId) {
        this.yktId = yktId;
    }
}
