/*
 * Wraps one scanned barcode string in a mutable holder; the constructor and setter store it
 * unchanged, with no null or empty check.
 */
package cn.drarodex.module_greenchannel.domain;

public class BarcodeMessage {

    private String barcodeData;

    public String getBarcodeData() {
        return barcodeData;
    }

    public void setBarcodeData(String barcodeData) {
        this.barcodeData = barcodeData;
    }

    public BarcodeMessage(String barcodeData) {
        this.barcodeData = barcodeData;
    }
}
