package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.basebusiness.activity.UnKonwCodeActivity;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.masses.ui.activity.WebViewActivity;
import cn.drarodex.module_logistics.event.EventPatientID;
import cn.drarodex.module_logistics.event.EventWardXCCode;
import cn.drarodex.module_logistics.event.ScanUserInfoEvent;
import stub.backend.Backend;

/**
 * A code scanned with the home screen's toolbar button is handed on by its first character: unknown text to the
 * scan result screen, system codes (the app's own "1…" codes) to their handlers, ward and patient codes through
 * RxBus, an on-site scan point's code to the card it records.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest {

    private static String inAnHour() {
        return String.valueOf(System.currentTimeMillis() / 1000 + 3600);
    }

    @Test
    public void unknownTextOpensTheScanResultScreen() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        main.findViewById(R.id.btnRight).performClick();
        TestApp.scan(main, "床旁设备 B-2024-017");
        UnKonwCodeActivity result = TestApp.follow();
        assertEquals("床旁设备 B-2024-017", ((TextView) result.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.tvGoExplor).getVisibility());

        result.findViewById(R.id.tvCopy).performClick();
        assertEquals("已复制到剪切板", TestApp.lastToast());
        // scanning again: the screen waits for the new code, then gives way to the screen that shows it
        result.findViewById(R.id.tvRetry).performClick();
        assertFalse(result.isFinishing());
        TestApp.scan(result, "http://d.hospital.example/S/I/");
        UnKonwCodeActivity again = TestApp.follow();
        assertEquals("http://d.hospital.example/S/I/", ((TextView) again.findViewById(R.id.tvContent)).getText().toString());
        assertTrue(result.isFinishing());
    }

    @Test
    public void linksAndEncryptedCodesGoTheirWays() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        // an encrypted report code whose key the app does not hold: shown as the text after the link's prefix
        main.findViewById(R.id.btnRight).performClick();
        TestApp.scan(main, "http://d.hospital.example/S/I/Qk8xNzQ2X3JlcG9ydA");
        UnKonwCodeActivity report = TestApp.follow();
        assertEquals("Qk8xNzQ2X3JlcG9ydA", ((TextView) report.findViewById(R.id.tvContent)).getText().toString());
        // a report link with nothing after the prefix fails to read: the scan result screen shows the code as read
        main.findViewById(R.id.btnRight).performClick();
        TestApp.scan(main, "http://d.hospital.example/S/I/");
        UnKonwCodeActivity bare = TestApp.follow();
        assertEquals("http://d.hospital.example/S/I/", ((TextView) bare.findViewById(R.id.tvContent)).getText().toString());
        // a web address is offered to the browser
        main.findViewById(R.id.btnRight).performClick();
        TestApp.scan(main, "https://www.example.org/guide");
        UnKonwCodeActivity link = TestApp.follow();
        assertEquals(View.VISIBLE, link.findViewById(R.id.tvGoExplor).getVisibility());
        link.findViewById(R.id.tvGoExplor).performClick();
        assertEquals("https://www.example.org/guide", shadowOf(link).getNextStartedActivity().getDataString());
        // a prescription image link opens in the app's web page
        main.findViewById(R.id.btnRight).performClick();
        TestApp.scan(main, "http://d.clinic.example/S/R/20240117001");
        WebViewActivity web = TestApp.follow();
        assertEquals("http://d.clinic.example/S/R/20240117001", web.getIntent().getStringExtra(WebViewActivity.WEB_URL));
    }

    @Test
    public void systemWardAndPatientCodesAreHandedOn() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        List<Object> posted = new ArrayList<>();
        RxBus.getDefault().register(ScanUserInfoEvent.class, posted::add);
        RxBus.getDefault().register(EventWardXCCode.class, posted::add);
        RxBus.getDefault().register(EventPatientID.class, posted::add);

        // a colleague's personal code (UserCodeInfo) while valid, a card code (CardCodeInfo) whose time is over
        scanFromToolbar(main, "12^" + inAnHour() + "^1002^李护士^R1002");
        assertEquals("1002李护士", TestApp.lastToast());
        assertEquals("R1002", ((ScanUserInfoEvent) posted.get(0)).getRykid());
        scanFromToolbar(main, "13^" + (System.currentTimeMillis() / 1000 - 60) + "^0000100001^王五^0000100001");
        assertEquals("二维码已失效！", TestApp.lastToast());
        assertEquals(1, posted.size());

        // a ward code: ward 12 "东区" to the meal ordering; without that menu the home screen looks at the current card
        scanFromToolbar(main, " X12_东区 3床");
        EventWardXCCode ward = (EventWardXCCode) posted.get(1);
        assertEquals(12, ward.getWardId());
        assertEquals("东区", ward.getBedNums());
        assertEquals("当前卡不在住院！", TestApp.lastToast());
        // a patient's inpatient number
        scanFromToolbar(main, "N2020001");
        assertEquals("2020001", ((EventPatientID) posted.get(2)).getInpatientId());
    }

    @Test
    public void onSiteScanPointRecordsTheChosenCard() {
        Backend b = TestApp.backend();
        MainActivity main = TestApp.signIn("WANGWU", "123456");
        scanFromToolbar(main, "14^" + inAnHour() + "^8001");
        MaterialDialog cards = (MaterialDialog) ShadowDialog.getLatestDialog();
        TestApp.settle();
        cards.getCustomView().findViewById(R.id.btnSelect).performClick();
        TestApp.idleUntil("the scan recorded", () -> b.table("scan_records").size() == 1);
        JsonObject record = b.table("scan_records").get(0).getAsJsonObject();
        assertEquals("0000100001", record.get("cardNum").getAsString());
        assertEquals("门诊一楼自助机", record.get("point").getAsString());
        assertEquals("14", record.get("bType").getAsString());
        TestApp.idleUntil("the card list closed", () -> !cards.isShowing());

        // a code of no scan point: the server's refusal is shown
        scanFromToolbar(main, "14^" + inAnHour() + "^8999");
        MaterialDialog again = (MaterialDialog) ShadowDialog.getLatestDialog();
        TestApp.settle();
        again.getCustomView().findViewById(R.id.btnSelect).performClick();
        TestApp.idleUntil("the refusal", () -> "二维码已失效！".equals(TestApp.lastToast()));
        assertTrue(b.table("scan_records").size() == 1);
    }

    /** An account without cards picks nothing: the card list asks for a verified card. */
    @Test
    public void scanPointWithoutCardsAsksForAVerifiedCard() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("LISI", "123456");
        scanFromToolbar(main, "14^" + inAnHour() + "^8001");
        MaterialDialog cards = (MaterialDialog) ShadowDialog.getLatestDialog();
        TestApp.settle();
        cards.getCustomView().findViewById(R.id.btnSelect).performClick();
        assertEquals("请先验证卡", TestApp.lastToast());
    }

    private static void scanFromToolbar(MainActivity main, String code) {
        main.findViewById(R.id.btnRight).performClick();
        TestApp.scan(main, code);
        TestApp.settle();
    }
}
