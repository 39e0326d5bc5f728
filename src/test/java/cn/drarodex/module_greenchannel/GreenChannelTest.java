/*
 * Drives the emergency green channel screens end to end under Robolectric. Each test gets the
 * backend from TestApp.backend(), signs in as ZHANGSAN, opens the chest-pain (胸痛中心) or stroke
 * (卒中中心) list and acts on a patient's screen. It then checks both the rows shown and what landed
 * in the backend tables gc_patients and gc_exec_records. The private helpers find everything by
 * visible text: shown finds a visible label, row climbs to its list row, value and state read that
 * row's btnValue and tvState, and confirm waits until the value or the last toast changes.
 */
package cn.drarodex.module_greenchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.drarodex.core.model.CardInfo;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.module_greenchannel.domain.NFCEvent;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.repo.net.ApiMethods;
import cn.drarodex.module_greenchannel.ui.activity.PatientHisListActivity;
import cn.drarodex.module_greenchannel.ui.activity.ncz.CerebralApoplexyActivity;
import cn.drarodex.module_greenchannel.ui.activity.xt.XtzxActivity;
import cn.drarodex.module_greenchannel.ui.view.DocArrInfoView;
import cn.drarodex.module_greenchannel.ui.view.InputNihssView;
import cn.drarodex.module_greenchannel.ui.view.xtview.DrugView;
import stub.backend.Backend;

/**
 * The emergency green channel, from the start: a staff user signs in, opens the chest-pain or stroke menu,
 * and records timed steps and scores for a patient against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GreenChannelTest {

    @Test
    public void chestPainStepsAreRecordedAndShownAgainAfterReopening() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity list = TestApp.openMenu(main, "胸痛中心");
        // The list loads asynchronously, so the test waits for a name first. The nulls that follow
        // show that it keeps to this channel's patients and drops one who arrived four days ago.
        TestApp.idleUntil("the 24-hour list", () -> shown(list, "王五") != null);
        assertNotNull(shown(list, "赵敏"));
        assertNull("a stroke patient", shown(list, "孙强"));
        assertNull("arrived four days ago", shown(list, "郑华"));
        // born 1990-01-01: whole years since then
        int age = Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears();
        // Period.getYears counts only whole years, so the day before a birthday the age is still
        // the previous one. The expected text is the sex, two spaces, that count and 岁.
        assertEquals("男  " + age + "岁", ((TextView) row(shown(list, "王五")).findViewById(R.id.tvSexAge)).getText().toString());

        // clickRow taps through the RecyclerView at the row's adapter position; follow then yields
        // the screen that the tap started.
        clickRow(shown(list, "王五"));
        XtzxActivity patient = TestApp.follow();
        // The wait for 首份心电图时间 to show 完成 ensures the patient's stored records have loaded before
        // the tab is tapped.
        openTab(patient, "急诊", "首份心电图时间");
        recordTimeNow(patient, "心电图传输时间");
        recordTimeNow(patient, "肌钙蛋白抽血时间");

        // records keeps the order of the item codes passed, so index 0 is the D02 record and index
        // 1 the D03 record.
        List<JsonObject> steps = records(backend, "3001", "D02", "D03");
        assertEquals(2, steps.size());
        // Every stored step carries the signed-in operator's id and name along with rzid 1.
        for (JsonObject step : steps) {
            assertEquals(1001, step.get("opID").getAsInt());
            assertEquals("张医生", step.get("opName").getAsString());
            assertEquals(1, step.get("rzid").getAsInt());
        }
        // hourMinute cuts characters 11 to 16 out of a value laid out as yyyy-MM-dd HH:mm:ss,
        // which leaves HH:mm, the form the row shows.
        assertEquals(hourMinute(steps.get(0)), value(patient, "心电图传输时间"));
        // Finishing and reopening proves that the values shown come back from the server and not
        // from the old screen.
        patient.finish();

        clickRow(shown(list, "王五"));
        XtzxActivity reopened = TestApp.follow();
        // This time the wait is on 心电图传输时间, which is only done because of this test's own earlier
        // entry.
        openTab(reopened, "急诊", "心电图传输时间");
        assertEquals(hourMinute(steps.get(0)), value(reopened, "心电图传输时间"));
        assertEquals(hourMinute(steps.get(1)), value(reopened, "肌钙蛋白抽血时间"));
        assertEquals("完成", state(reopened, "肌钙蛋白抽血时间"));
        // An item that was never recorded still shows the picker prompt.
        assertEquals("请选择时间", value(reopened, "通知会诊时间"));
    }

    @Test
    public void strokeNihssScoreAndAScannedStepAreRecorded() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity list = TestApp.openMenu(main, "卒中中心");
        TestApp.idleUntil("the 24-hour list", () -> shown(list, "孙强") != null);
        assertNull("a chest-pain patient", shown(list, "王五"));

        clickRow(shown(list, "孙强"));
        CerebralApoplexyActivity patient = TestApp.follow();
        openTab(patient, "急诊", "接诊时间");
        // Before any score is entered, the NIHSS row reads 无.
        assertEquals("无", value(patient, "NIHSS评分"));
        enterNihss(patient, "12");

        assertEquals("12", value(patient, "NIHSS评分"));
        assertEquals("完成", state(patient, "NIHSS评分"));
        // The NIHSS entry is stored under item code A02, and its value is kept as the string "12".
        List<JsonObject> scores = records(backend, "3003", "A02");
        assertEquals(1, scores.size());
        assertEquals("12", scores.get(0).get("itemVal").getAsString());
        assertEquals(1001, scores.get(0).get("opID").getAsInt());

        // a step's bar code (LSTD_ and its item code), scanned on the patient's screen, records it at the server's time
        TestApp.scanner("LSTD_A03");
        // The scan is delivered through TestApp.scanner; the wait ends once the scanned step's row
        // turns 完成.
        TestApp.idleUntil("the scanned step", () -> "完成".equals(state(patient, "启动卒中小组")));
        assertEquals(1, records(backend, "3003", "A03").size());
    }

    @Test
    public void deletingAPatientRemovesThemFromTheListAndTheHistory() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity list = TestApp.openMenu(main, "胸痛中心");
        TestApp.idleUntil("the 24-hour list", () -> shown(list, "赵敏") != null);

        View row = row(shown(list, "赵敏"));
        RecyclerView patients = (RecyclerView) row.getParent();
        // Swiping left by twice the delete button's width exposes the button before it is tapped.
        TestApp.swipeLeft(row, 2 * row.findViewById(R.id.tvDelPat).getWidth());
        // The delete tap goes through the adapter at the row's position, so the list's child-click
        // handling runs.
        TestApp.clickItemChild(patients, patients.getChildAdapterPosition(row), R.id.tvDelPat);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestApp.idleUntil("the row to go", () -> shown(list, "赵敏") == null);
        assertNotNull(shown(list, "王五"));
        // Deleting removes 赵敏's gc_patients entry, brbh 3002, not just the row.
        assertNull(backend.find("gc_patients", "brbh", "3002"));

        TestApp.findText(list.getWindow().getDecorView(), "历史病人").performClick();
        PatientHisListActivity history = TestApp.follow();
        TestApp.idleUntil("the history", () -> shown(history, "王五") != null);
        // The history covers three days, so 郑华, who arrived four days ago, is absent along with
        // the deleted patient.
        assertEquals("共3天", ((TextView) history.findViewById(R.id.tvSumDay)).getText().toString());
        assertNull("deleted", shown(history, "赵敏"));
        assertNull("before the three days shown", shown(history, "郑华"));
    }

    @Test
    public void refusedEntriesAreShownAndNothingIsStored() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity list = TestApp.openMenu(main, "卒中中心");
        TestApp.idleUntil("the 24-hour list", () -> shown(list, "孙强") != null);
        clickRow(shown(list, "孙强"));
        CerebralApoplexyActivity patient = TestApp.follow();
        openTab(patient, "急诊", "接诊时间");
        // The record count is taken first so that the end of the test can prove no refused entry
        // was stored.
        int stored = backend.table("gc_exec_records").size();

        enterNihss(patient, "");
        assertEquals("输入不能为空", TestApp.lastToast());
        // currView is read before the cancel, so the wait below watches this same dialog instance.
        InputNihssView nihss = InputNihssView.currView;
        assertTrue(nihss.isVisible());
        nihss.getView().findViewById(R.id.btnCancel).performClick();
        TestApp.idleUntil("the dialog to close", () -> !nihss.isVisible());

        // another device took the patient off the channel while this screen was open
        backend.table("gc_patients").remove(backend.find("gc_patients", "brbh", "3003"));
        // The patient was removed from the backend above, so the server refuses the step;
        // confirm's wait ends on the toast, since the value does not change.
        recordTimeNow(patient, "启动卒中小组");
        assertEquals("数据提交失败：病人不存在", TestApp.lastToast());
        assertEquals("请选择时间", value(patient, "启动卒中小组"));
        // The table has the same size as before, so nothing was stored.
        assertEquals(stored, backend.table("gc_exec_records").size());

        // a refused weight: the field shows the stored one again
        EditText weight = patient.findViewById(R.id.edtWeight);
        // The wait below ends on any new toast, whatever its text; only then is the field checked
        // to have gone back to the stored 75.
        int toasts = ShadowToast.shownToastCount();
        weight.setText("80");
        weight.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestApp.idleUntil("the answer", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("75", weight.getText().toString());
    }

    @Test
    public void aScannedNumberListsOrOpensThePatient() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity list = TestApp.openMenu(main, "胸痛中心");
        TestApp.idleUntil("the 24-hour list", () -> shown(list, "王五") != null);

        // an inpatient number (N...) off the channel: the patient is taken on and listed
        TestApp.scanner("N4001");
        // An unknown inpatient number is taken onto the channel, listed, and stored with zyh
        // N4001.
        TestApp.idleUntil("the new patient", () -> shown(list, "钱伟") != null);
        assertNotNull(backend.find("gc_patients", "zyh", "N4001"));
        // one already on it: the server's message without its record id
        TestApp.scanner("N3001");
        // The message is matched exactly, so any record id added to it would fail the wait.
        TestApp.idleUntil("the message", () -> "该病人已在绿色通道中".equals(TestApp.lastToast()));
        // a patient number not in the list
        TestApp.scanner("3999");
        // A number not on the channel is echoed after the message.
        TestApp.idleUntil("the message", () -> "该病人不存在3999".equals(TestApp.lastToast()));
        // a listed patient's number opens their screen
        TestApp.scanner("3001");
        XtzxActivity patient = TestApp.follow();
        // The opened screen gets the scanned patient through the patient_baseinfo extra.
        PatientBaseInfo opened = patient.getIntent().getParcelableExtra("patient_baseinfo");
        assertEquals("3001", opened.getBrbh());
    }

    @Test
    public void aScoreDialogOpenWhenTheScreenTurnsCloses() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity list = TestApp.openMenu(main, "卒中中心");
        TestApp.idleUntil("the 24-hour list", () -> shown(list, "孙强") != null);
        clickRow(shown(list, "孙强"));
        // The screen is built from the intent the tap started instead of being followed, so that
        // the ActivityController can recreate it the way a rotation does.
        ActivityController<CerebralApoplexyActivity> patient = Robolectric.buildActivity(CerebralApoplexyActivity.class, TestApp.nextStarted()).setup().visible();
        openTab(patient.get(), "急诊", "接诊时间");
        clickRow(shown(patient.get(), "NIHSS评分"));
        TestApp.idleUntil("the NIHSS dialog", () -> InputNihssView.currView.isVisible());

        // After recreation, settle lets any restored fragments attach before the check that none
        // is left under tag "0".
        patient.recreate();
        TestApp.settle();
        assertNull(patient.get().getSupportFragmentManager().findFragmentByTag("0"));
    }

    @Test
    public void aStentDialogOpenWhenTheScreenTurnsCloses() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity list = TestApp.openMenu(main, "胸痛中心");
        TestApp.idleUntil("the 24-hour list", () -> shown(list, "王五") != null);
        clickRow(shown(list, "王五"));
        ActivityController<XtzxActivity> patient = Robolectric.buildActivity(XtzxActivity.class, TestApp.nextStarted()).setup().visible();
        openTab(patient.get(), "导管室(技师)", "首份心电图时间");
        clickRow(shown(patient.get(), "支架"));
        // Unlike InputNihssView, DrugView.currView can still be null before the dialog first
        // shows, hence the null check.
        TestApp.idleUntil("the stent dialog", () -> DrugView.currView != null && DrugView.currView.isVisible());

        patient.recreate();
        TestApp.settle();
        assertNull(patient.get().getSupportFragmentManager().findFragmentByTag("0"));
    }

    @Test
    public void aCardReadAfterTheArrivalDialogClosedRecordsNothing() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity list = TestApp.openMenu(main, "胸痛中心");
        TestApp.idleUntil("the 24-hour list", () -> shown(list, "王五") != null);
        clickRow(shown(list, "王五"));
        XtzxActivity patient = TestApp.follow();
        openTab(patient, "会诊", "首份心电图时间");
        clickRow(shown(patient, "会诊医生到达"));
        // Again the null check covers the time before the first arrival dialog exists.
        TestApp.idleUntil("the arrival dialog", () -> DocArrInfoView.currView != null && DocArrInfoView.currView.isVisible());
        DocArrInfoView dialog = DocArrInfoView.currView;
        dialog.getView().findViewById(R.id.btnCancel).performClick();
        TestApp.idleUntil("the dialog to close", () -> !dialog.isVisible());

        // A card read posted on RxBus after the cancel must not reach the closed dialog, so no E02
        // record may appear.
        RxBus.getDefault().post(new NFCEvent(true, new CardInfo("1001", "张医生")));
        TestApp.settle();
        assertTrue(records(backend, "3001", "E02").isEmpty());
    }

    @Test
    public void resettingAnItemsImagesIsSentToTheServer() {
        Backend backend = TestApp.backend();
        // Both outcomes of the call are ignored; all that is checked is the request path recorded
        // in backend.calls().
        ApiMethods.getApi().delelteUrl(Collections.singletonList("a.jpg"), 1).blockingSubscribe(r -> { }, e -> { });
        assertTrue(backend.calls().stream().anyMatch(path -> path.endsWith("EmergencyPretreatment/resetVal")));
    }

    /**
     * Waits until the patient's screen has loaded its items and records (the item shows as done) and its pages have
     * settled, then taps the tab with this title.
     */
    private static void openTab(Activity screen, String title, String doneItem) {
        // Waiting for a done item means the screen has both its items and its records; settle then
        // lets the pages finish laying out.
        TestApp.idleUntil("the records", () -> shown(screen, doneItem) != null && "完成".equals(state(screen, doneItem)));
        TestApp.settle();
        ((View) TestApp.findText(screen.findViewById(R.id.mTabLayout), title).getParent()).performClick();
    }

    /** Taps the item's row, keeps the time the picker offers (now) and confirms; waits for the answer. */
    private static void recordTimeNow(Activity screen, String item) {
        clickRow(shown(screen, item));
        // The latest dialog is the time picker, and its confirm keeps the time it offers.
        confirm(screen, item, ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
    }

    /** Clicks the dialog's confirm button and waits until the item's row changes or the screen shows a message. */
    private static void confirm(Activity screen, String item, View button) {
        // The value and the last toast are captured before the click, because the wait compares
        // against them; Objects.equals tolerates a null toast when none has been shown yet.
        String before = value(screen, item);
        String toast = TestApp.lastToast();
        button.performClick();
        TestApp.idleUntil("the answer", () -> !before.equals(value(screen, item)) || !Objects.equals(toast, TestApp.lastToast()));
    }

    private static void enterNihss(Activity screen, String score) {
        clickRow(shown(screen, "NIHSS评分"));
        TestApp.idleUntil("the NIHSS dialog", () -> InputNihssView.currView.isVisible());
        View dialog = InputNihssView.currView.getView();
        ((EditText) dialog.findViewById(R.id.edtNihss)).setText(score);
        // An empty score still goes through confirm, and the refusal toast ends the wait.
        confirm(screen, "NIHSS评分", dialog.findViewById(R.id.btnConfirm));
    }

    /** The visible text view showing exactly this text, or null. */
    private static View shown(Activity screen, String text) {
        View v = TestApp.findText(screen.getWindow().getDecorView(), text);
        // isShown is false when the view or any ancestor is hidden, so labels on pages that are
        // not visible are ignored.
        return v != null && v.isShown() ? v : null;
    }

    /** The list row holding the view. */
    private static View row(View v) {
        // The view must sit inside a RecyclerView row; a null view fails on getParent, which is
        // how a missing item shows up in value and state.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the list row holding the view. */
    private static void clickRow(View v) {
        View row = row(v);
        RecyclerView list = (RecyclerView) row.getParent();
        TestApp.clickItem(list, list.getChildAdapterPosition(row));
    }

    private static String value(Activity screen, String item) {
        return ((TextView) row(shown(screen, item)).findViewById(R.id.btnValue)).getText().toString();
    }

    private static String state(Activity screen, String item) {
        return ((TextView) row(shown(screen, item)).findViewById(R.id.tvState)).getText().toString();
    }

    /** The patient's stored execution records of these items, in the given item order. */
    private static List<JsonObject> records(Backend backend, String brbh, String... items) {
        // Because the outer loop runs over item codes, the results are grouped in the order the
        // codes are given; within each code they keep the backend's order.
        List<JsonObject> out = new ArrayList<>();
        for (String item : items) {
            // The patient's records are filtered again for each item; a code with several records
            // yields all of them.
            for (JsonElement e : backend.filter("gc_exec_records", "lsbrbh", brbh)) {
                if (item.equals(e.getAsJsonObject().get("itemCode").getAsString())) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private static String hourMinute(JsonObject record) {
        // For a value like 2024-01-01 08:30:00, substring(11, 16) yields 08:30.
        return record.get("itemVal").getAsString().substring(11, 16);
    }
}
