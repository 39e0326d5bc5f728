/*
 * Holds the result of a completed payment as an event object: the payment type used, whether it
 * succeeded, the accounting-centre and trade order numbers and a message, all set by the
 * constructor and changeable later through setters.
 */
package cn.drarodex.basebusiness.domain.bus_model;

import cn.drarodex.basebusiness.utils.PayUtils.PayType;

//支付完成时的事件通知
public class EventPayComplate {

    /**
     * Payment type from PayUtils that this completion refers to; the constructor does no null
     * check.
     */
    private PayType payType;

    /**
     * 支付状态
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


    private String tradeMsg;


    /**
     * Parameter order is type, state, message, accounting-centre number, trade number; the three
     * strings share a type, so mixing them up is not caught at compile time.
     */
    public EventPayComplate(PayType type, boolean tradeState, String tradeMsg, String tradeNumber, String cashierTradeNumber) {
        this.payType = type;
        this.tradeState = tradeState;
        this.tradeMsg = tradeMsg;
        this.tradeNumber = tradeNumber;
        this.cashierTradeNumber = cashierTradeNumber;
    }

    public PayType getPayType() {
        return payType;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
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
