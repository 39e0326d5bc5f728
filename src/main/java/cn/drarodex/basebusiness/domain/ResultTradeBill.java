/*
 * Plain holder for a pay or refund query result: a state string, a message, the trade number and
 * the cashier trade number. Each has a getter and setter, and nothing here interprets tradeState.
 */
package cn.drarodex.basebusiness.domain;

/**
 * 支付/退款交易查询结果：tradeState 为 SUCCESS 时成功
 */
public class ResultTradeBill {
    private String tradeState;
    private String tradeMsg;
    private String tradeNumber;
    /**
     * Separate from tradeNumber. It is the same kind of id that PayModel returns when an order is
     * created.
     */
    private String cashierTradeNumber;

    public String getTradeState() {
        return tradeState;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }

    public String getTradeMsg() {
        return tradeMsg;
    }

    public void setTradeMsg(String tradeMsg) {
        this.tradeMsg = tradeMsg;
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
}
