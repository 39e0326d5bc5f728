/*
 * Drives both scan-to-login flows through the real screens and then checks the backend's
 * scan_login_codes records. Each scan taps the home screen's toolbar button, and TestApp.scan
 * hands the code to the camera screen that opened, returns its result to the home screen and runs
 * the services the app started. TestApp.follow then launches whichever screen the app opened: the
 * confirm screen for a ^-separated code, the group-picking screen for a code starting with A.
 * Network answers come back on background threads, so the checks wait with TestApp.idleUntil,
 * which runs the main looper for up to 10 seconds.
 */
package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.core.model.bus_model.EventBarcode;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.masses.ui.activity.ScanLoginConfirmActivity;
import cn.drarodex.masses.ui.activity.ScanLoginMainActivity;
import stub.backend.Backend;

/**
 * Logging in on a desktop system by scanning its code: a system login code ("11^…") asks to confirm, a desktop
 * code ("A…") lets the user pick the group to log in as; the stand-in records who logged in where.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest {

    @Test
    public void scannedDesktopCodesLogTheUserIn() {
        Backend b = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");

        // Epoch seconds five minutes ahead, placed in the code's second field. The server reports
        // it back as the record's activeTime, which is checked below.
        long validUntil = System.currentTimeMillis() / 1000 + 300;
        scanFromToolbar(main, "11^" + validUntil + "^OA^协同办公系统^7002^请确认是本人操作");
        ScanLoginConfirmActivity confirm = TestApp.follow();
        assertEquals("【协同办公系统】需要使用你的账号登陆", text(confirm, R.id.tvSystemName));
        confirm.findViewById(R.id.btnLogin).performClick();
        // The confirm screen finishes itself once the server accepts the login. Asserting before
        // this point could still read the record as waiting.
        TestApp.idleUntil("the login confirmed", confirm::isFinishing);
        JsonObject oa = b.find("scan_login_codes", "codeId", "7002");
        assertEquals("confirmed", oa.get("state").getAsString());
        // 1001 is the userNo the backend keeps for ZHANGSAN, the account signed in above.
        assertEquals(1001, oa.get("userNo").getAsInt());
        // The expected text comes from the same validUntil, multiplied by 1000 because Date takes
        // milliseconds, and is formatted in the JVM's default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(validUntil * 1000)),
                oa.get("activeTime").getAsString());

        scanFromToolbar(main, "A7001K3M9Q");
        ScanLoginMainActivity login = TestApp.follow();
        // The system name appears only after the screen has loaded this code's groups from the
        // backend, so waiting on it means the spinner is filled.
        TestApp.idleUntil("the groups", () -> "医院信息系统".equals(text(login, R.id.tvSystemName)));
        assertEquals("请选择登录后使用的身份", text(login, R.id.tvTip));
        Spinner groups = login.findViewById(R.id.spinnerGroup);
        assertEquals(2, groups.getCount());
        // Position 1 is the second group, whose groupCode ZYYS is what the record must hold
        // afterward.
        groups.setSelection(1);
        // Lets the spinner's selection reach the screen before the login button reads it.
        TestApp.settle();
        login.findViewById(R.id.btnLogin).performClick();
        TestApp.idleUntil("the login done", login::isFinishing);
        assertEquals("已登录医院信息系统", TestApp.lastToast());
        JsonObject his = b.find("scan_login_codes", "codeId", "7001");
        assertEquals("confirmed", his.get("state").getAsString());
        assertEquals("ZYYS", his.get("groupCode").getAsString());
        assertEquals(1001, his.get("userNo").getAsInt());
    }

    @Test
    public void usedAndExpiredCodesAreRefused() {
        Backend b = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");

        // a system login code whose time is over: the server's refusal, the screen stays for another try
        scanFromToolbar(main, "11^" + (System.currentTimeMillis() / 1000 - 60) + "^OA^协同办公系统^7002^请确认是本人操作");
        ScanLoginConfirmActivity confirm = TestApp.follow();
        confirm.findViewById(R.id.btnLogin).performClick();
        // A code whose second field is a minute in the past is refused by the server, and the
        // refusal shows as this toast.
        TestApp.idleUntil("the refusal", () -> "二维码已过期，请在电脑上刷新后重新扫码".equals(TestApp.lastToast()));
        assertFalse(confirm.isFinishing());
        // The refusal leaves the record waiting, so a failed confirm does not use up the code.
        assertEquals("waiting", b.find("scan_login_codes", "codeId", "7002").get("state").getAsString());

        // a desktop code already used: the refusal offers a new scan, which loads the new code's system
        scanFromToolbar(main, "A7003Z2X4C");
        ScanLoginMainActivity login = TestApp.follow();
        // The refusal comes as a MaterialDialog. The wait matches its text, because an earlier
        // dialog could also be the latest one.
        TestApp.idleUntil("the refusal dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()
                .equals("二维码已失效，请在电脑上刷新后重新扫码"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button opens the camera screen for the login screen's result, so the login
        // screen, not the home screen, is the caller here.
        TestApp.scan(login, "A7002P5T8W");
        TestApp.idleUntil("the new code's system", () -> "协同办公系统".equals(text(login, R.id.tvSystemName)));
        // The system of the newly scanned code offers a single group, unlike the two of the first
        // test.
        assertEquals(1, ((Spinner) login.findViewById(R.id.spinnerGroup)).getCount());

        // while the screen is open, a hardware scanner's read reaches the app as a bar code event
        List<String> barcodes = new ArrayList<>();
        // Collects every EventBarcode posted on the bus, so the broadcast below can be seen to
        // arrive as one.
        RxBus.getDefault().register(EventBarcode.class, e -> barcodes.add(e.getBarcodeData()));
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.intent.action.SCANRESULT").putExtra("value", "ZY20240117"));
        TestApp.idleUntil("the scanner's read", () -> barcodes.contains("ZY20240117"));
    }

    /**
     * TestApp.scan takes the next started activity as the camera screen, so it has to follow the
     * button click directly.
     */
    private static void scanFromToolbar(MainActivity main, String code) {
        main.findViewById(R.id.btnRight).performClick();
        TestApp.scan(main, code);
    }

    /**
     * Casts the view to TextView, so an id naming any other kind of view fails with a
     * ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
