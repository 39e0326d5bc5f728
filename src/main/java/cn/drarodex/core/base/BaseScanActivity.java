/*
 * Listens for barcode scan broadcasts while the activity is in the foreground. On each onResume,
 * the single ScannerReceiver is unregistered, then registered again for six broadcast actions.
 * onStop unregisters it.
 */
package cn.drarodex.core.base;

import android.content.IntentFilter;

import cn.drarodex.core.receiver.ScannerReceiver;

public abstract class BaseScanActivity extends BaseActivity {

    private static final String DONGRUAN_ACTION = "com.neusoft.action.scanner.read";
    private static final String LIANXIN_ACTION = "lachesis_barcode_value_notice_broadcast";
    private static final String BOBEN_ACTION = "6252374198A2DB35EBF315CAEF8BAE4E";
    private static final String DESHI_ACTION = "android.intent.action.SCANRESULT";
    private static final String JOYREE_ACTION = "android.intent.action.BARCODEDATA";
    private static final String SEUIC_ACTION = "com.android.server.scannerservice.broadcast";

    private ScannerReceiver scannerReceiver = null;

    @Override
    protected void onResume() {
        super.onResume();
        // Unregistering first keeps the receiver registered at most once when onResume repeats
        // without an onStop in between.
        stopBarcodeBroadcastReceiver();
        startBarcodeBroadcastReceiver();
    }


    @Override
    protected void onStop() {
        super.onStop();
        stopBarcodeBroadcastReceiver();
    }


    private void stopBarcodeBroadcastReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; the
        // exception is swallowed here.
        try {
            if (scannerReceiver != null) {
                unregisterReceiver(scannerReceiver);
            }
        } catch (Exception e) {
        }
    }

    private void startBarcodeBroadcastReceiver() {
        try {
            // One receiver instance is reused across every registration.
            if (scannerReceiver == null) {
                scannerReceiver = new ScannerReceiver();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(DONGRUAN_ACTION);
            filter.addAction(LIANXIN_ACTION);
            filter.addAction(BOBEN_ACTION);
            filter.addAction(JOYREE_ACTION);
            filter.addAction(SEUIC_ACTION);
            filter.addAction(DESHI_ACTION);
            registerReceiver(scannerReceiver, filter);
        } catch (Exception e) {
        }
    }
}
