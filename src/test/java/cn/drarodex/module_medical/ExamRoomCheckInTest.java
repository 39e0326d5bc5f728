/*
 * Drives the exam-room check-in screens against the stub backend. The model set through
 * ShadowBuild before the menu opens determines which screen 发烧宫药申请 shows; the CT desk also needs
 * the HZX account. Each test then picks a department in the first dialog through pickDepartment,
 * or has one already stored with SPUtils. The test then reads the queue row's state in
 * desk_check_queue to see what the app stored. The pad console polls the backend, so its tests
 * wait with idleUntil instead of asserting at once, and polls counts those requests in the
 * backend's call log.
 */
package cn.drarodex.module_medical;

import static cn.drarodex.module_medical.Screens.rows;
import static cn.drarodex.module_medical.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LifecycleRegistry;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.module_medical.ui.activity.patientcheck.CTPatientListActivity;
import cn.drarodex.module_medical.ui.activity.patientcheck.CheckPatientListActivity;
import cn.drarodex.module_medical.ui.activity.patientcheck.PatientActivityForPad;
import cn.drarodex.module_medical.ui.fragment.PatientCheckApplyFormFragment;
import stub.backend.Backend;

/**
 * On a handheld scanner a doctor opens the exam-room desk, picks the department in the first-run dialog, sees
 * the room's queue and checks the called patient in by scanning the check number. Then the desk's refusals, the CT
 * desk (account HZX, several rooms, pre-check by camera) and the pad console, which the device model chooses.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamRoomCheckInTest {

    @Test
    public void doctorChecksTheCalledPatientInByScanning() {
        Backend backend = TestApp.backend();
        // The model must be set before the menu opens.
        ShadowBuild.setModel("JOYREE N9"); // a handheld scanner model the menu accepts
        CheckPatientListActivity desk = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "发烧宫药申请");
        // In the first-run dialog, MR sits at position 0.
        pickDepartment("磁共振(MR)", 0);
        // The room's queue has four rows, and the patient marked 已呼叫 is the one this scan checks
        // in.
        RecyclerView queue = rows(desk, R.id.recycler_view, 4);
        shown(desk, "MR1号检查室");
        shown(desk, "检查号：MR24060502");
        shown(desk, "已呼叫");

        // The scan shows a dialog with the patient and the exam. The stored state becomes 4, and
        // the queue keeps its four rows.
        TestApp.scanner("MR24060502");
        MaterialDialog patient = (MaterialDialog) ShadowDialog.getLatestDialog();
        shown(patient, "王五");
        shown(patient, "头颅平扫+增强");
        TestApp.idleUntil("the check-in stored", () -> "4".equals(state(backend, "MR24060502")));
        shown(desk, "检查中");
        assertEquals(4, queue.getAdapter().getItemCount());
    }

    @Test
    public void scansTheDeskRefuses() {
        Backend backend = TestApp.backend();
        ShadowBuild.setModel("Nr510");
        CheckPatientListActivity desk = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "发烧宫药申请");
        pickDepartment("磁共振(MR)", 0);
        rows(desk, R.id.recycler_view, 4);

        // A code without the MR, CT or CR prefix is refused by a toast.
        TestApp.scanner("ZY24060501"); // not an exam code
        assertEquals("暂不支持除了MR,CT,CR开头的二维码", TestApp.lastToast());
        TestApp.scanner("MR24060501"); // already checked: refused on the device, nothing sent
        assertEquals("该患者状态为：已检查", TestApp.lastToast());
        assertEquals("5", state(backend, "MR24060501"));

        // Once one patient is checked in, the room is busy, so the server refuses the next patient
        // and that patient's state stays 2.
        TestApp.scanner("MR24060502");
        TestApp.idleUntil("the check-in stored", () -> "4".equals(state(backend, "MR24060502")));
        TestApp.scanner("MR24060503"); // the room is busy: the server refuses
        shown(ShadowDialog.getLatestDialog(), "检查室正在检查患者【王五】，请先完成该患者的检查");
        assertEquals("2", state(backend, "MR24060503"));
    }

    @Test
    public void ctDeskPreChecksAcrossTheRoomsChosen() {
        Backend backend = TestApp.backend();
        // A copy of the doctor's user row, with account HZX and its own token, signs in as the CT
        // desk; the original account stays as it was.
        JsonObject ct = backend.find("users", "account", "ZHANGSAN").deepCopy(); // the CT desk's own account
        ct.addProperty("account", "HZX");
        ct.addProperty("token", "token-hzx");
        backend.table("users").add(ct);
        ShadowBuild.setModel("ISAAC");
        CTPatientListActivity desk = TestApp.openMenu(TestApp.signIn("HZX", "123456"), "发烧宫药申请");

        // The CT desk first asks which rooms to serve. Picking both gives the list a heading and a
        // patient for each room.
        MaterialDialog rooms = (MaterialDialog) ShadowDialog.getLatestDialog();
        shown(rooms, "CT2号检查室");
        TestApp.clickItem(rooms.getRecyclerView(), 0);
        TestApp.clickItem(rooms.getRecyclerView(), 1);
        rooms.getActionButton(DialogAction.POSITIVE).performClick();
        rows(desk, R.id.recycler_view, 4); // a heading and a patient for each room
        shown(desk, "CT1号检查室");
        shown(desk, "吴芳");

        // This code comes through the camera with TestApp.scan and not through the scanner. The
        // pre-check stores state A, and the dialog names the patient's room.
        desk.findViewById(R.id.btnRight).performClick(); // the scan icon opens the camera
        TestApp.scan(desk, "CT24060511");
        shown(ShadowDialog.getLatestDialog(), "CT2号检查室");
        TestApp.idleUntil("the pre-check stored", () -> "A".equals(state(backend, "CT24060511")));
        shown(desk, "预检通过");
    }

    @Test
    public void padConsoleShowsThePatientInTheRoomAndFinishesTheCheck() {
        Backend backend = TestApp.backend();
        ShadowBuild.setModel("BAH3-W09"); // a pad model the menu names
        PatientActivityForPad pad = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "发烧宫药申请");
        pickDepartment("磁共振(MR)", 0);
        shown(pad, "检查号：MR24060502");
        // The wait confirms the console has taken room 301 under doctor 1001 before the queue is
        // changed.
        TestApp.idleUntil("the console in its room", () -> "1001".equals(backend.find("desk_check_rooms", "roomId", "301")
                .get("doctor").getAsString()));

        // The backend row is changed directly, and the console only learns of it through its poll.
        backend.find("desk_check_queue", "checkNo", "MR24060502").addProperty("state", "4"); // checked in at the door
        shown(pad, "状态:检查中"); // the console's poll brings the patient in the room
        shown(pad, "王五");
        shown(pad, "MR头颅平扫+增强");
        shown(pad, "14.00mL"); // contrast 0.2 mL/kg for 70 kg
        shown(pad, "  心内科一病区  12床");

        shadowOf(pad).clickMenuItem(R.id.itemRemark); // edits the first remark
        MaterialDialog remark = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) remark.getCustomView().findViewById(R.id.edtRemark)).setText("已安抚，可配合检查");
        remark.getCustomView().findViewById(R.id.btnOk).performClick();
        // The remark is stored as the first entry of lstCheckRemark.
        TestApp.idleUntil("the remark stored", () -> "备注添加成功".equals(TestApp.lastToast()));
        assertEquals("已安抚，可配合检查", backend.find("desk_check_queue", "checkNo", "MR24060502")
                .getAsJsonArray("lstCheckRemark").get(0).getAsJsonObject().get("content").getAsString());

        // The notice is stored in desk_criticals. After the queue reloads, the patient's row at
        // position 1 shows tvWJZ.
        shadowOf(pad).clickMenuItem(R.id.itemWJZ); // a critical value, to the applying doctor
        MaterialDialog critical = (MaterialDialog) ShadowDialog.getLatestDialog();
        shown(critical, "张医生");
        critical.getCustomView().findViewById(R.id.btnOk).performClick();
        TestApp.idleUntil("the notice sent", () -> "已发送提醒".equals(TestApp.lastToast()));
        assertEquals("张医生", backend.table("desk_criticals").get(0).getAsJsonObject().get("notifyDoctorName").getAsString());
        RecyclerView queue = pad.findViewById(R.id.rvCheckPatient);
        TestApp.idleUntil("the critical value in the queue", () ->
                queue.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvWJZ).getVisibility() == View.VISIBLE);

        // Tapping the barcode on the form finishes the check: this patient goes to 5, the next one
        // to 3, and the form's status falls back to the bare label.
        form(pad).findViewById(R.id.ivBarCode).performClick(); // the finish code on the console
        TestApp.idleUntil("the check finished", () -> "5".equals(state(backend, "MR24060502")));
        assertEquals("3", state(backend, "MR24060503")); // the next one is called
        TextView status = form(pad).findViewById(R.id.tvStatus);
        TestApp.idleUntil("the console cleared", () -> "状态:".contentEquals(status.getText()));
    }

    @Test
    public void padConsoleKeepsThePickedPatientWhenAnotherEntersTheRoom() {
        Backend backend = TestApp.backend();
        ShadowBuild.setModel("BAH3-W09");
        PatientActivityForPad pad = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "发烧宫药申请");
        pickDepartment("磁共振(MR)", 0);
        RecyclerView queue = rows(pad, R.id.rvCheckPatient, 4);
        // Opening a waiting patient switches to her form page; the test then returns to the
        // console page.
        TestApp.clickItem(queue, 2); // 周敏, waiting: her form opens
        TextView checkNo = form(pad).findViewById(R.id.tvCheckID);
        TestApp.idleUntil("her form", () -> "MR24060503".contentEquals(checkNo.getText()));
        pad.findViewById(R.id.navigation_diagnosis).performClick(); // back to the console

        // Another patient entering the room refreshes the queue. The console stays on page 0 and
        // keeps the picked check number in the form.
        backend.find("desk_check_queue", "checkNo", "MR24060502").addProperty("state", "4"); // 王五 checked in at the door
        TestApp.idleUntil("the queue refreshed", () -> "检查中".contentEquals(((TextView) queue
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvStatus)).getText()));
        assertEquals(0, ((ViewPager) pad.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("MR24060503", checkNo.getText().toString());

        // The observer count taken before one more poll must equal the count after it, so a poll
        // adds no lifecycle observer. settle lets the poll's callbacks finish before the count is
        // read again.
        LifecycleRegistry lifecycle = (LifecycleRegistry) pad.getLifecycle(); // the poll goes on without piling up callbacks
        int observers = lifecycle.getObserverCount();
        long polls = polls(backend);
        TestApp.idleUntil("the next poll", () -> polls(backend) > polls);
        TestApp.settle();
        assertEquals(observers, lifecycle.getObserverCount());
    }

    @Test
    public void padConsoleLogsIntoTheFirstRoomOfAnotherDepartment() {
        Backend backend = TestApp.backend();
        ShadowBuild.setModel("BAH3-W09");
        PatientActivityForPad pad = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "发烧宫药申请");
        pickDepartment("磁共振(MR)", 0);
        TestApp.idleUntil("the console in its room", () -> "1001".equals(backend.find("desk_check_rooms", "roomId", "301")
                .get("doctor").getAsString()));

        // The property is cleared in finally, so later tests get Robolectric's default spinner
        // behaviour back even if this one fails.
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // as on a device: no event for the selected position
        try {
            pad.findViewById(R.id.btn_exit).performClick();
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TestApp.findText(menu.getContentView(), "切换科室").performClick();
            pickDepartment("CT", 1); // its first room takes the spinner's position 0, already selected
            // The console is expected to take room 311 under the same doctor 1001.
            TestApp.idleUntil("the console in the CT room", () -> "1001".equals(backend.find("desk_check_rooms", "roomId", "311")
                    .get("doctor").getAsString()));
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    @Test
    public void ctConsoleAsksForTheContrastConcentrationUntilOneIsPicked() {
        Backend backend = TestApp.backend();
        // The CT patient is changed before sign-in, so the console meets this case as soon as it
        // opens.
        JsonObject patient = backend.find("desk_check_queue", "checkNo", "CT24060501");
        patient.addProperty("state", "4"); // in the room, with contrast
        patient.addProperty("flag", 1);
        ShadowBuild.setModel("BAH3-W09");
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        // With check_type already stored, no department dialog is picked, and the latest dialog is
        // the concentration one.
        SPUtils.putAsString("check_type", "CT"); // the department picked before
        PatientActivityForPad pad = TestApp.openMenu(main, "发烧宫药申请");
        TestApp.idleUntil("the concentration asked", () -> "请先设置造影剂浓度".equals(TestApp.lastToast()));

        MaterialDialog metering = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Pressing OK without a pick is refused with a toast. The first concentration is then
        // picked and confirmed.
        metering.getCustomView().findViewById(R.id.btnOk).performClick(); // none picked yet
        assertEquals("请选择造影剂浓度", TestApp.lastToast());
        TestApp.clickItem(metering.getCustomView().findViewById(R.id.rvMetering), 0);
        metering.getCustomView().findViewById(R.id.btnOk).performClick();
        shown(pad, "120.00mL"); // 1.5 mL/kg for 80 kg
    }

    /** The console's apply-form page. */
    private static View form(PatientActivityForPad pad) {
        // Returns the view of the fragment manager's PatientCheckApplyFormFragment, and fails the
        // test if no such fragment is there.
        for (Fragment f : pad.getSupportFragmentManager().getFragments()) {
            if (f instanceof PatientCheckApplyFormFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no apply form");
    }

    /**
     * Checks that the dialog shows the department, then waits until its list holds three check
     * types before clicking one, since the list fills after the dialog is shown.
     */
    private static void pickDepartment(String name, int position) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        shown(dialog, name);
        RecyclerView types = dialog.getCustomView().findViewById(R.id.rvCheckType);
        TestApp.idleUntil("the check types", () -> types.getAdapter().getItemCount() == 3);
        TestApp.clickItem(types, position);
        dialog.getCustomView().findViewById(R.id.btnOk).performClick();
    }

    private static long polls(Backend backend) {
        // Counts the calls in the backend's log that end in Radio/GetCheckupInfoByRoomId, that is,
        // the console's polls so far.
        return backend.calls().stream().filter(c -> c.endsWith("Radio/GetCheckupInfoByRoomId")).count();
    }

    private static String state(Backend backend, String checkNo) {
        // Returns the queue row's state as a string, for example 4 after check-in and 5 once the
        // check is finished.
        return backend.find("desk_check_queue", "checkNo", checkNo).get("state").getAsString();
    }
}
