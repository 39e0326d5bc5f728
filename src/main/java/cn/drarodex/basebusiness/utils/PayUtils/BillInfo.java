/*
 * Mutable holder for one bill's order data: trade type and number, description, pay-in code, cost,
 * attach text, in-trade number, platform app id and type, and notify URL. Accessors store and
 * return values unchanged and check nothing, so each field is null or zero until it is set.
 */
package cn.drarodex.basebusiness.utils.PayUtils;

public class BillInfo {

    private String tradeType;
    private String tradeNumber;
    private String description;
    private String payInCode;
    /**
     * Whole-number cost, unlike the double cost in PayInfo, so copying a PayInfo cost in needs an
     * explicit conversion; a plain (int) cast drops the fraction, e.g. 12.5 becomes 12.
     */
    private int cost;
    private String attach;
    private String inTradeNumber;
    private String platAppId;
    private String platType;
    private String notifyUrl;
    private CreateInTradeBill inTradeInfo;//分账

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPayInCode() {
        return payInCode;
    }

    public void setPayInCode(String payInCode) {
        this.payInCode = payInCode;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getInTradeNumber() {
        return inTradeNumber;
    }

    public void setInTradeNumber(String inTradeNumber) {
        this.inTradeNumber = inTradeNumber;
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

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
