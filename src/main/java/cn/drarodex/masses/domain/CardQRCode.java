/*
 * Plain holder for a card's QR code data with getters and setters only. The expiry stays a string,
 * so any parsing or comparison happens in callers.
 */
package cn.drarodex.masses.domain;

/**
 * 就诊卡二维码：内容、过期时间（yyyy-MM-dd HH:mm:ss）、能否开通支付
 */
public class CardQRCode {
    private String qrBase64;
    private String expireDate;
    /**
     * A boolean that is never set reads as false.
     */
    private boolean canOpenPay;

    public String getQrBase64() {
        return qrBase64;
    }

    public void setQrBase64(String qrBase64) {
        this.qrBase64 = qrBase64;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public boolean isCanOpenPay() {
        return canOpenPay;
    }

    public void setCanOpenPay(boolean canOpenPay) {
        this.canOpenPay = canOpenPay;
    }
}
