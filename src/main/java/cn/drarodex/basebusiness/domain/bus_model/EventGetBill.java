/*
 * Holds the outcome of the create-accounting-bill call as an event object: a success flag, the
 * accounting-centre order number, the trade order number and the centre's message, all set by the
 * constructor and readable or replaceable through plain getters and setters.
 */
package cn.drarodex.basebusiness.domain.bus_model;

//此事件为创建核算账单接口执行完毕时的事件通知
public class EventGetBill {

    /**
     * 创建核算账单接口执行是否成功
     */
    private boolean tradeState;


    /**
     * 核算中心订单号
     */
    private String tradeNumber;


    /**
     * 交易订单号
     */
    private String cashierTradeNumber;


    /**
     * 核算中心处理消息
     */
    private String tradeMsg;


    /**
     * Arguments come in the order state, message, accounting-centre number, trade number, which
     * differs from the field order, so swapping the three strings still compiles but stores them
     * in the wrong fields.
     */
    public EventGetBill(boolean tradeState, String tradeMsg, String tradeNumber, String cashierTradeNumber) {
        this.tradeState = tradeState;
        this.tradeNumber = tradeNumber;
        this.cashierTradeNumber = cashierTradeNumber;
        this.tradeMsg = tradeMsg;
    }

    public boolean isTradeState() {
        return tradeState;
    }

    public void setTradeState(boolean tradeState) {
        this.tradeState = tradeState;
    }

    public String getTradeNumber() {
        return tradeNumber;
    }

    public void setTradeNumber(String tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    public String getCashierTradeNumber() {
        return cashierTradeNumber;
    }

    public void setCashierTradeNumber(String cashierTradeNumber) {
        this.cashierTradeNumber = cashierTradeNumber;
    }

    public String getTradeMsg() {
        return tradeMsg;
    }

    public void setTradeMsg(String tradeMsg) {
        this.tradeMsg = tradeMsg;
    }
}
