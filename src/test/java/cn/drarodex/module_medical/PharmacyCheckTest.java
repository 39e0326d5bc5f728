/*
 * Checks Chinese-medicine prescriptions by scanning them. The first test scans a paid prescription
 * through the screen's scan icon and checks it in the dialog. It then reads the backend row, the
 * next started activity and a freshly opened screen. The second test uses TestApp.scanner on three
 * numbers that cannot be checked, unpaid, already checked and unknown, and each is answered in a
 * different way.
 */
package cn.drarodex.module_medical;

import static cn.drarodex.module_medical.Screens.rows;
import static cn.drarodex.module_medical.Screens.shown;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.basebusiness.activity.MyCaptureActivity;
import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.module_medical.ui.activity.ChineseMedicineCheckActivity;
import stub.backend.Backend;

/** The Chinese-medicine pharmacy scans a prescription with the camera and checks it. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyCheckTest {

    @Test
    public void doctorScansAPrescriptionAndChecksIt() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        ChineseMedicineCheckActivity pharmacy = TestApp.openMenu(main, "中药房");
        // Settling first lets the list load, so zero rows means no checks today rather than a list
        // not yet filled.
        TestApp.settle();
        rows(pharmacy, R.id.rvTCMCheck, 0); // today's checks: none yet (the seed's are from 2024)

        pharmacy.findViewById(R.id.btnRight).performClick(); // the scan icon opens the camera
        // Taken before the scan so that the wait below ends only when the prescription dialog
        // appears.
        Dialog before = ShadowDialog.getLatestDialog();
        TestApp.scan(pharmacy, "ZY24060501");
        TestApp.idleUntil("the prescription", () -> ShadowDialog.getLatestDialog() != before);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        shown(dialog, "ZY24060501");
        shown(dialog, "王五,共7剂");
        dialog.getCustomView().findViewById(R.id.btnCheck).performClick();
        TestApp.idleUntil("the check answered", () -> "处方 ZY24060501 核对完成".equals(TestApp.lastToast()));
        JsonObject checked = backend.find("desk_prescriptions", "prescriptionNo", "ZY24060501");
        // The check stores the signed-in doctor's display name, here 张医生 for ZHANGSAN.
        assertEquals("张医生", checked.get("execName").getAsString());
        assertEquals(MyCaptureActivity.class.getName(), // the camera opens again for the next one
                TestApp.nextStarted().getComponent().getClassName());

        // Opened anew so the list is fetched again and now includes the checked prescription.
        ChineseMedicineCheckActivity again = TestApp.openMenu(main, "中药房"); // today's checks now hold this one
        rows(again, R.id.rvTCMCheck, 1);
        shown(again, "ZY24060501");
    }

    @Test
    public void prescriptionsThatCannotBeCheckedSayWhy() {
        Backend backend = TestApp.backend();
        ChineseMedicineCheckActivity pharmacy = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "中药房");
        TestApp.settle();

        TestApp.scanner("ZY24060502"); // unpaid: the dialog only explains
        Dialog unpaid = ShadowDialog.getLatestDialog();
        shown(unpaid, "不能执行核对");
        shown(unpaid, "该处方尚未缴费，不能核对");
        unpaid.findViewById(R.id.btnKnow).performClick();
        // execTime stays an empty string, because dismissing the explanation does not check the
        // prescription.
        assertEquals("", backend.find("desk_prescriptions", "prescriptionNo", "ZY24060502").get("execTime").getAsString());

        TestApp.scanner("ZY24060431"); // already checked: who and when
        // Shows who checked it and when, as month-day and time.
        shown(ShadowDialog.getLatestDialog(), "【已核对】李护士  06-04 15:32:10");

        TestApp.scanner("ZY99999999");
        // An unknown number is answered by a toast that names it.
        TestApp.idleUntil("the refusal", () -> "未找到处方 ZY99999999".equals(TestApp.lastToast()));
    }
}
