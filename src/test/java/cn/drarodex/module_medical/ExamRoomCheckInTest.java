package cn.drarodex.module_medical;

import static cn.drarodex.module_medical.Screens.rows;
import static cn.drarodex.module_medical.Screens.shown;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.masses.TestApp;
import cn.drarodex.module_medical.ui.activity.patientcheck.CheckPatientListActivity;
import stub.backend.Backend;

/**
 * J30: on a handheld scanner a doctor opens the exam-room desk, picks the department in the first-run dialog, sees
 * the room's queue and checks the called patient in by scanning the check number.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamRoomCheckInTest {

    @Test
    public void doctorChecksTheCalledPatientInByScanning() {
        Backend backend = TestApp.backend();
        ShadowBuild.setModel("JOYREE N9"); // a handheld scanner model the menu accepts
        CheckPatientListActivity desk = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "发烧宫药申请");
        pickDepartment("磁共振(MR)");
        RecyclerView queue = rows(desk, R.id.recycler_view, 4);
        shown(desk, "MR1号检查室");
        shown(desk, "检查号：MR24060502");
        shown(desk, "已呼叫");

        scan("MR24060502");
        MaterialDialog patient = (MaterialDialog) ShadowDialog.getLatestDialog();
        shown(patient, "王五");
        shown(patient, "头颅平扫+增强");
        TestApp.idleUntil("the check-in stored", () -> "4".equals(state(backend, "MR24060502")));
        shown(desk, "检查中");
        assertEquals(4, queue.getAdapter().getItemCount());
    }

    private static void pickDepartment(String name) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        shown(dialog, name);
        RecyclerView types = dialog.getCustomView().findViewById(R.id.rvCheckType);
        TestApp.idleUntil("the check types", () -> types.getAdapter().getItemCount() == 3);
        TestApp.clickItem(types, 0);
        dialog.getCustomView().findViewById(R.id.btnOk).performClick();
    }

    /** A hardware scanner (this model's broadcast) reading the code. */
    static void scan(String code) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.intent.action.BARCODEDATA").putExtra("barcode_result", code));
        TestApp.settle();
    }

    static String state(Backend backend, String checkNo) {
        return backend.find("desk_check_queue", "checkNo", checkNo).get("state").getAsString();
    }
}
