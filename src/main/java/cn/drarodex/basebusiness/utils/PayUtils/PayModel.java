/*
 * Gson-mapped holder for an order response. It has the cashier trade number and the fields a
 * client payment call needs: platform app id, merchant id, prepay id, package, nonce, timestamp
 * and sign. Values are kept as strings exactly as received.
 */
package cn.drarodex.basebusiness.utils.PayUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 下单结果：收银台交易号与微信支付参数
 */
public class PayModel {
    private String cashierTradeNumber;
    private String platAppId;
    private String mchId;
    private String prepayId;
    @SerializedName("package")
    private String packageX;
    private String nonceStr;
    /**
     * The timestamp is kept as a String, not a number, so it is passed on unchanged.
     */
    private String timestamp;
    /**
     * The sign is carried as received; nothing here computes or checks it.
     */
    private String sign;

    public String getCashierTradeNumber() {
        return cashierTradeNumber;
    }

    public void setCashierTradeNumber(String cashierTradeNumber) {
        this.cashierTradeNumber = cashierTradeNumber;
    }

    public String getPlatAppId() {
        return platAppId;
    }

    public void setPlatAppId(String platAppId) {
        this.platAppId = platAppId;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
