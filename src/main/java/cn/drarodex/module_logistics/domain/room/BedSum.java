/*
 * Holds, for one order date, two separate integer totals, manSum and womanSum. All three values
 * are set together in the constructor and can be changed one at a time through setters.
 */
package cn.drarodex.module_logistics.domain.room;

public class BedSum {
    private String orderDate;
    private int manSum;
    private int womanSum;

    public BedSum(String orderDate, int manSum, int womanSum) {
        this.orderDate = orderDate;
        this.manSum = manSum;
        this.womanSum = womanSum;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public int getManSum() {
        return manSum;
    }

    public void setManSum(int manSum) {
        this.manSum = manSum;
    }

    public int getWomanSum() {
        return womanSum;
    }

    public void setWomanSum(int womanSum) {
        this.womanSum = womanSum;
    }

    @Override
    public String toString() {
        // Prints every field, with the date quoted, for use in logs.
        return "BedSum{" +
                "orderDate='" + orderDate + '\'' +
                ", manSum=" + manSum +
                ", womanSum=" + womanSum +
                '}';
    }
}
