/*
 * A Room entity for one bed order, keyed by orderId. It stores the customer, bed and room, and the
 * operator who booked or cancelled it. getSwitchStatus and getSwitchStatusColor turn the numeric
 * state into a label and a color. For a booked order they also check isShowHistory and whether the
 * order date is before today. Copies are made with a shallow clone.
 */
package cn.drarodex.module_logistics.domain.room;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import cn.drarodex.core.base.CoreApp;
import cn.drarodex.module_logistics.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The state values 0 to 3 are the only cases the status label and color handle; any other value
 * gets an empty label and the default color.
 */
@Entity
public class OrderInfo implements Cloneable {
    //状态
    @Ignore
    public static final int REST_ROOM_STATE_CANCEL = 0;// 取消
    @Ignore
    public static final int REST_ROOM_STATE_ORDER = 1;// 预约
    @Ignore
    public static final int REST_ROOM_STATE_CHECK_IN = 2;// 入住
    @Ignore
    public static final int REST_ROOM_STATE_CHECK_OUT = 3;// 离开


    /**
     * These fields are package-private and have no annotations, so Room maps each one to a column
     * under its own name.
     */
    int bedId;
    String checkinTime;
    String checkoutTime;
    int customerId;
    String bedName;
    int roomId;
    String roomName;
    String roomType;
    String customerPy; // 拼音简写
    String customerImgUrl;
    String bedType;
    String customerGender;
    String orderOpName;
    String orderDate;
    String orderOpTime;
    String cancelOpName;
    String cancelOpTime;
    String custmerName;
    int cancelOpId;
    @PrimaryKey
    int orderId;
    int orderOpId;
    int state;


    /**
     * Not stored by Room; it only changes how a booked order is labelled and colored in a history
     * view.
     */
    @Ignore
    private boolean isShowHistory;

    public boolean isShowHistory() {
        return isShowHistory;
    }

    public void setShowHistory(boolean showHistory) {
        isShowHistory = showHistory;
    }

    public String getBedName() {
        return bedName;
    }

    public void setBedName(String bedName) {
        this.bedName = bedName;
    }

    public String getCancelOpName() {
        return cancelOpName;
    }

    public void setCancelOpName(String cancelOpName) {
        this.cancelOpName = cancelOpName;
    }

    public String getCustmerName() {
        return custmerName;
    }

    public void setCustmerName(String custmerName) {
        this.custmerName = custmerName;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }
    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderOpName() {
        return orderOpName;
    }

    public void setOrderOpName(String orderOpName) {
        this.orderOpName = orderOpName;
    }

    public String getOrderOpTime() {
        return orderOpTime;
    }

    public void setOrderOpTime(String orderOpTime) {
        this.orderOpTime = orderOpTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCancelOpTime() {
        return cancelOpTime;
    }

    public void setCancelOpTime(String cancelOpTime) {
        this.cancelOpTime = cancelOpTime;
    }

    public String getCheckinTime() {
        return checkinTime;
    }

    public void setCheckinTime(String checkinTime) {
        this.checkinTime = checkinTime;
    }

    public String getCheckoutTime() {
        return checkoutTime;
    }

    public void setCheckoutTime(String checkoutTime) {
        this.checkoutTime = checkoutTime;
    }

    public int getBedId() {
        return bedId;
    }

    public void setBedId(int bedId) {
        this.bedId = bedId;
    }

    public int getCancelOpId() {
        return cancelOpId;
    }

    public void setCancelOpId(int cancelOpId) {
        this.cancelOpId = cancelOpId;
    }

    public int getOrderOpId() {
        return orderOpId;
    }

    public void setOrderOpId(int orderOpId) {
        this.orderOpId = orderOpId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }


    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getBedType() {
        return bedType;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public String getCustomerGender() {
        return customerGender;
    }

    public void setCustomerGender(String customerGender) {
        this.customerGender = customerGender;
    }

    public String getCustomerImgUrl() {
        return customerImgUrl;
    }

    public void setCustomerImgUrl(String customerImgUrl) {
        this.customerImgUrl = customerImgUrl;
    }

    public String getCustomerPy() {
        return customerPy;
    }

    public void setCustomerPy(String customerPy) {
        this.customerPy = customerPy;
    }


    /**
     * Uses the state to choose the label. In the history view a booked order keeps its booked
     * label. Elsewhere compareTodayBig decides: an order dated today or later keeps the booked
     * label, and an earlier one gets the expired label. An unknown state returns an empty string.
     */
    public String getSwitchStatus() {
        String status="";
        switch (state){
            case REST_ROOM_STATE_CANCEL:
                status="取消";
                break;
            case REST_ROOM_STATE_CHECK_IN:
                status="已签";
                break;
            case REST_ROOM_STATE_CHECK_OUT:
                status="签退";
                break;
            case REST_ROOM_STATE_ORDER:
                if (isShowHistory){
                    status="预约";
                }else {
                    if (compareTodayBig()){
                        status="预约";
                    }else {
                        status="过期";
                    }
                }

                break;
        }
        return status;
    }

    /**
     * Only orders in the booked state can be swiped left, whatever their date.
     */
    public boolean getCanLeftSwipe() {
        return state == REST_ROOM_STATE_ORDER;
    }

    /**
     * Follows the same branches as getSwitchStatus, so a label and its color always agree. Expired
     * bookings share the orange used for cancellations, and an unknown state falls back to black.
     * Colors are read from the application context's resources.
     */
    public int getSwitchStatusColor() {
        int color;
        switch (state){
            case REST_ROOM_STATE_CANCEL:
                color = CoreApp.getAppContext().getResources().getColor(R.color.m_log_swipe_orange);
                break;
            case REST_ROOM_STATE_CHECK_IN:
                color = CoreApp.getAppContext().getResources().getColor(R.color.tobbar_colors);
                break;
            case REST_ROOM_STATE_CHECK_OUT:
                color = CoreApp.getAppContext().getResources().getColor(R.color.wxGray);
                break;
            case REST_ROOM_STATE_ORDER:
                if (isShowHistory){
                    color = CoreApp.getAppContext().getResources().getColor(R.color.wxGreen);
                }else {
                    if (compareTodayBig()){
                        color = CoreApp.getAppContext().getResources().getColor(R.color.wxGreen);
                    }else {
                        color = CoreApp.getAppContext().getResources().getColor(R.color.m_log_swipe_orange);
                    }
                }

                break;
                default:
                    color = CoreApp.getAppContext().getResources().getColor(R.color.wxBlack);
                    break;
        }
        return color;
    }

    /**
     * Returns true when orderDate is at or after midnight today. A null or unparsable orderDate
     * returns false, because the exception is caught and dateItem stays null. A date string with
     * no time part also fails to parse and returns false. For example, an order dated earlier
     * today gives diff of zero or less, so the result is true, while one from yesterday gives a
     * positive diff and false.
     */
    private boolean compareTodayBig(){
        boolean big = true;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

        Date dateItem = null;
        try {
            dateItem = sdf.parse(orderDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dateItem==null){
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        // All fields below the day are zeroed, giving the start of today in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date today = calendar.getTime();

        long orderTime = dateItem.getTime();
        long todayTime = today.getTime();
        long diff = todayTime - orderTime;
        if (diff > 0) {
            big = false;
        }
        return big;
    }

    @Override
    public Object clone() {
        OrderInfo orderInfo=null;
        try {
            orderInfo= (OrderInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return orderInfo;
    }
}
