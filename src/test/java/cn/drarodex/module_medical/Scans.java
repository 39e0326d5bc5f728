package cn.drarodex.module_medical;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import cn.drarodex.masses.TestApp;

/** Codes read by a handheld's hardware scanner (the camera's side is TestApp.scan). */
final class Scans {
    private Scans() {
    }

    /** The scanner reading the code (the JOYREE models' broadcast), a second after the last read. */
    static void scanner(String code) {
        TestApp.settle(); // the desks drop a read that comes within a second of the last
        TestApp.settle();
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.intent.action.BARCODEDATA").putExtra("barcode_result", code));
        TestApp.settle();
    }
}
