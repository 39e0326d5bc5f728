/*
 * Mutable holder for the data of one refund request. RefundDialog reads it to show the amount and
 * route, and passes its trade type, trade number, platform app id, platform type, open id and
 * returns to the Refund API.
 */
package cn.drarodex.basebusiness.utils.PayUtils;

public class RefundTradeBill {

    private String tradeType;
    private String tradeNumber;
    private String platAppId;
    /**
     * Platform code string; RefundDialog treats 01, 02 and 03 as WeChat and 13 as Alipay.
     */
    private String platType;
    private String openId;
    /**
     * Integer amount that RefundDialog divides by 100 for display, e.g. 1250 shows as 12.50, but
     * sends unchanged.
     */
    private int returns;
    private String cashierTradeNumber;

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeNumber() {
        return tradeNumber;
    }

    public void setTradeNumber(String tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    public String getPlatAppId() {
        return platAppId;
    }

    public void setPlatAppId(String platAppId) {
        this.platAppId = platAppId;
    }

    public String getPlatType() {
        return platType;
    }

    public void setPlatType(String platType) {
        this.platType = platType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getReturns() {
        return returns;
    }

    public void setReturns(int returns) {
        this.returns = returns;
    }

    public String getCashierTradeNumber() {
        return cashierTradeNumber;
    }

    public void setCashierTradeNumber(String cashierTradeNumber) {
        this.cashierTradeNumber = cashierTradeNumber;
    }
}
