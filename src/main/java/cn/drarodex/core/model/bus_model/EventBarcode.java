/*
 * Event message carrying one barcode string, given at construction and replaceable by the setter;
 * the value is stored as passed, null included.
 */
package cn.drarodex.core.model.bus_model;

/**
 *         医院内部二维码 读取消息
 */
public class EventBarcode {
    private String barcodeData;

    public String getBarcodeData() {
        return barcodeData;
    }

    public void setBarcodeData(String barcodeData) {
        this.barcodeData = barcodeData;
    }

    public EventBarcode(String barcodeData) {
        this.barcodeData = barcodeData;
    }
}
