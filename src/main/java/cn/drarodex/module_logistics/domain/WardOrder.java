/*
 * Nests a ward's reply three levels deep: WardOrder holds the ward and one PatientDetail per bed,
 * each PatientDetail holds OrderCollect groups per meal style, and each group holds its dish
 * lines. PatientDetail also carries a select flag on the same object, so marking a bed changes the
 * very instance the list already holds.
 */
package cn.drarodex.module_logistics.domain;

import java.util.List;

/**
 * Answer of MealV2/GetWardMealOrderByWardId: the ward and one row per bed with the patient's
 * orders of the day.
 */
public class WardOrder {
    private String wardId;
    private String wardName;
    private String area;
    /**
     * Stays null until set, so the bed list needs a null check before looping.
     */
    private List<PatientDetail> wardOrderList;

    public String getWardId() {
        return wardId;
    }

    public void setWardId(String wardId) {
        this.wardId = wardId;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public List<PatientDetail> getWardOrderList() {
        return wardOrderList;
    }

    public void setWardOrderList(List<PatientDetail> wardOrderList) {
        this.wardOrderList = wardOrderList;
    }

    /**
     * One bed: the patient lying there (inpatientId 0 when empty) and the orders per meal style;
     * select is a display flag.
     */
    public static class PatientDetail {
        /**
         * A primitive int, so it reads 0 both when the reply gives 0 and when it leaves the field
         * out.
         */
        private int inpatientId;
        private String inpatientNo;
        private String bedNo;
        private String name;
        /**
         * Kept as text, so leading zeros in the value survive.
         */
        private String carNum;
        /**
         * Holds OrderCollect groups, which use their own nested OrderDetail with price, not
         * Order.OrderDetail with money.
         */
        private List<OrderCollect> orderList;
        private boolean select;

        public int getInpatientId() {
            return inpatientId;
        }

        public void setInpatientId(int inpatientId) {
            this.inpatientId = inpatientId;
        }

        public String getInpatientNo() {
            return inpatientNo;
        }

        public void setInpatientNo(String inpatientNo) {
            this.inpatientNo = inpatientNo;
        }

        public String getBedNo() {
            return bedNo;
        }

        public void setBedNo(String bedNo) {
            this.bedNo = bedNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public List<OrderCollect> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderCollect> orderList) {
            this.orderList = orderList;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
