package cn.drarodex.module_medical;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.uuzuche.lib_zxing.activity.CaptureFragment;

import cn.drarodex.basebusiness.activity.MyCaptureActivity;
import cn.drarodex.masses.TestApp;

/** Codes read the two ways the desks take them: a hardware scanner's broadcast, and the camera screen. */
final class Scans {
    private Scans() {
    }

    /** A handheld's scanner reading the code (the JOYREE models' broadcast), a second after the last read. */
    static void scanner(String code) {
        TestApp.settle(); // the desks drop a read that comes within a second of the last
        TestApp.settle();
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.intent.action.BARCODEDATA").putExtra("barcode_result", code));
        TestApp.settle();
    }

    /** The camera screen the activity just opened reading the code, its result handed back to the activity. */
    static void camera(Activity from, String code) {
        ShadowActivity.IntentForResult opened = shadowOf(from).getNextStartedActivityForResult();
        if (opened == null || !MyCaptureActivity.class.getName().equals(opened.intent.getComponent().getClassName())) {
            throw new AssertionError("no camera screen opened");
        }
        MyCaptureActivity capture = Robolectric.buildActivity(MyCaptureActivity.class, opened.intent).setup().get();
        ((CaptureFragment) capture.getSupportFragmentManager().getFragments().get(0)).analyze(code);
        shadowOf(from).receiveResult(opened.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        TestApp.settle();
    }
}
