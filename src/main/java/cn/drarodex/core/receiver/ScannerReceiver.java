/*
 * Turns barcode scanner broadcasts from several handheld device families into bus events. Each
 * known intent action has its own extra key that holds the scanned text. onReceive matches the
 * action, reads that extra, and posts the value as an EventBarcode on the default RxBus. A
 * broadcast whose action matches no constant is still posted, with a null value.
 */
package cn.drarodex.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.drarodex.core.model.bus_model.EventBarcode;
import cn.drarodex.core.utils.RxBus;

public class ScannerReceiver extends BroadcastReceiver {

    /**
     * Each action constant pairs with the extra-key constant that shares its prefix, except the
     * recording action, whose branch reads another key.
     */
    private static final String DONGRUAN_ACTION = "com.neusoft.action.scanner.read";
    private static final String DONGRUAN_BARCODE_READER_VALUE = "scanner_value";
    private static final String LIANXIN_ACTION = "lachesis_barcode_value_notice_broadcast";
    private static final String LIANXIN_BARCODE_READER_VALUE = "lachesis_barcode_value_notice_broadcast_data_string";
    private static final String BOBEN_ACTION = "6252374198A2DB35EBF315CAEF8BAE4E";
    private static final String BOBEN_RECORDING_ACTION = "com.bben.intent.action.RECORDING_COMPLETED";
    private static final String BOBEN_BARCODE_READER_VALUE = "data";
    private static final String JOYREE_ACTION = "android.intent.action.BARCODEDATA";
    private static final String JOYREE_BARCODE_READER_VALUE = "barcode_result";
    private static final String SEUIC_ACTION = "com.android.server.scannerservice.broadcast";
    private static final String SEUIC_BARCODE_READER_VALUE = "scannerdata";
    private static final String DESHI_ACTION = "android.intent.action.SCANRESULT";
    private static final String DESHI_BARCODE_READER_VALUE = "value";

    @Override
    public void onReceive(Context context, Intent intent) {

        // This stays null if no action branch matches or the matched extra is absent.
        String barcodeValue = null;

        // The actions are compared in this order, and the first equal constant picks which extra
        // key is read.
        if(intent.getAction().equals(DONGRUAN_ACTION))
            barcodeValue = intent.getStringExtra(DONGRUAN_BARCODE_READER_VALUE);

        else if(intent.getAction().equals(LIANXIN_ACTION))
            barcodeValue = intent.getStringExtra(LIANXIN_BARCODE_READER_VALUE);

        else if(intent.getAction().equals(BOBEN_ACTION))
            barcodeValue = intent.getStringExtra(BOBEN_BARCODE_READER_VALUE);

        else if(intent.getAction().equals(BOBEN_RECORDING_ACTION))
            barcodeValue = intent.getStringExtra(LIANXIN_BARCODE_READER_VALUE);

        else if(intent.getAction().equals(JOYREE_ACTION))
            barcodeValue = intent.getStringExtra(JOYREE_BARCODE_READER_VALUE);

        else if(intent.getAction().equals(SEUIC_ACTION))
            barcodeValue = intent.getStringExtra(SEUIC_BARCODE_READER_VALUE);

        else if(intent.getAction().equals(DESHI_ACTION))
            barcodeValue = intent.getStringExtra(DESHI_BARCODE_READER_VALUE);

        // Subscribers receive every broadcast delivered here, including ones carrying a null
        // barcode, so they need to handle null.
        RxBus.getDefault().post(new EventBarcode(barcodeValue));
    }
}
