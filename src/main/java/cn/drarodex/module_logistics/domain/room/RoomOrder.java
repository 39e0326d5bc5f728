/*
 * Holds one customer id and the list of order date strings booked for that customer.
 */
package cn.drarodex.module_logistics.domain.room;

import java.util.List;

public class RoomOrder {
    String custmerId;
    List<String> orderDate;

    public String getCustmerId() {
        return custmerId;
    }

    public void setCustmerId(String custmerId) {
        this.custmerId = custmerId;
    }

    public List<String> getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(List<String> orderDate) {
        this.orderDate = orderDate;
    }
}
