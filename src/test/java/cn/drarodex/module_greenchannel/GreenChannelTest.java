package cn.drarodex.module_greenchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.module_greenchannel.ui.activity.PatientHisListActivity;
import cn.drarodex.module_greenchannel.ui.activity.ncz.CerebralApoplexyActivity;
import cn.drarodex.module_greenchannel.ui.activity.xt.XtzxActivity;
import cn.drarodex.module_greenchannel.ui.view.InputNihssView;
import cn.drarodex.module_greenchannel.ui.view.SwipeLayout;
import stub.backend.Backend;

/**
 * Job J34, the emergency green channel, from the start: a staff user signs in, opens the chest-pain or stroke menu,
 * and records timed steps and scores for a patient against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GreenChannelTest {

    @Test
    public void chestPainStepsAreRecordedAndShownAgainAfterReopening() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity list = TestApp.openMenu(main, "胸痛中心");
        TestApp.settle();
        assertNotNull(shown(list, "王五"));
        assertNotNull(shown(list, "赵敏"));
        assertNull("a stroke patient", shown(list, "孙强"));
        assertNull("arrived four days ago", shown(list, "郑华"));

        TestApp.tap(shown(list, "王五"));
        XtzxActivity patient = TestApp.follow();
        TestApp.settle();
        openTab(patient, "急诊");
        recordTimeNow(patient, "心电图传输时间");
        recordTimeNow(patient, "肌钙蛋白抽血时间");

        List<JsonObject> steps = records(backend, "3001", "D02", "D03");
        assertEquals(2, steps.size());
        for (JsonObject step : steps) {
            assertEquals(1001, step.get("opID").getAsInt());
            assertEquals("张医生", step.get("opName").getAsString());
            assertEquals(1, step.get("rzid").getAsInt());
        }
        patient.finish();

        TestApp.tap(shown(list, "王五"));
        XtzxActivity reopened = TestApp.follow();
        TestApp.settle();
        openTab(reopened, "急诊");
        assertEquals(hourMinute(steps.get(0)), value(reopened, "心电图传输时间"));
        assertEquals(hourMinute(steps.get(1)), value(reopened, "肌钙蛋白抽血时间"));
        assertEquals("完成", state(reopened, "肌钙蛋白抽血时间"));
        assertEquals("请选择时间", value(reopened, "通知会诊时间"));
    }

    @Test
    public void strokeNihssScoreIsRecorded() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity list = TestApp.openMenu(main, "卒中中心");
        TestApp.settle();
        assertNull("a chest-pain patient", shown(list, "王五"));

        TestApp.tap(shown(list, "孙强"));
        CerebralApoplexyActivity patient = TestApp.follow();
        TestApp.settle();
        openTab(patient, "急诊");
        assertEquals("无", value(patient, "NIHSS评分"));
        enterNihss(patient, "12");

        assertEquals("12", value(patient, "NIHSS评分"));
        assertEquals("完成", state(patient, "NIHSS评分"));
        List<JsonObject> scores = records(backend, "3003", "A02");
        assertEquals(1, scores.size());
        assertEquals("12", scores.get(0).get("itemVal").getAsString());
        assertEquals(1001, scores.get(0).get("opID").getAsInt());
    }

    @Test
    public void deletingAPatientRemovesThemFromTheListAndTheHistory() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity list = TestApp.openMenu(main, "胸痛中心");
        TestApp.settle();

        View row = shown(list, "赵敏");
        while (!(row instanceof SwipeLayout)) {
            row = (View) row.getParent();
        }
        TestApp.swipeLeft(row, 2 * row.findViewById(R.id.tvDelPat).getWidth());
        TestApp.tap(row.findViewById(R.id.tvDelPat));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestApp.settle();

        assertNull(shown(list, "赵敏"));
        assertNotNull(shown(list, "王五"));
        assertNull(backend.find("gc_patients", "brbh", "3002"));

        TestApp.findText(list.getWindow().getDecorView(), "历史病人").performClick();
        PatientHisListActivity history = TestApp.follow();
        TestApp.settle();
        assertEquals("共3天", ((TextView) history.findViewById(R.id.tvSumDay)).getText().toString());
        assertNotNull(shown(history, "王五"));
        assertNull("deleted", shown(history, "赵敏"));
        assertNull("before the three days shown", shown(history, "郑华"));
    }

    @Test
    public void refusedEntriesAreShownAndNothingIsStored() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity list = TestApp.openMenu(main, "卒中中心");
        TestApp.settle();
        TestApp.tap(shown(list, "孙强"));
        CerebralApoplexyActivity patient = TestApp.follow();
        TestApp.settle();
        openTab(patient, "急诊");
        int stored = backend.table("gc_exec_records").size();

        enterNihss(patient, "");
        assertEquals("输入不能为空", TestApp.lastToast());
        assertTrue(InputNihssView.currView.isVisible());
        InputNihssView.currView.getView().findViewById(R.id.btnCancel).performClick();
        TestApp.settle();

        // another device took the patient off the channel while this screen was open
        backend.table("gc_patients").remove(backend.find("gc_patients", "brbh", "3003"));
        recordTimeNow(patient, "启动卒中小组");
        assertEquals("数据提交失败：病人不存在", TestApp.lastToast());
        assertEquals("请选择时间", value(patient, "启动卒中小组"));
        assertEquals(stored, backend.table("gc_exec_records").size());
    }

    /** Taps the tab with this title and lets the pager scroll to its page. */
    private static void openTab(Activity screen, String title) {
        TestApp.tap(TestApp.findText(screen.findViewById(R.id.mTabLayout), title));
        TestApp.finishAnimations(screen);
    }

    /** Taps the item's row, keeps the time the picker offers (now) and confirms. */
    private static void recordTimeNow(Activity screen, String item) {
        TestApp.tap(row(screen, item));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        TestApp.settle();
    }

    private static void enterNihss(Activity screen, String score) {
        TestApp.tap(row(screen, "NIHSS评分"));
        View dialog = InputNihssView.currView.getView();
        ((EditText) dialog.findViewById(R.id.edtNihss)).setText(score);
        dialog.findViewById(R.id.btnConfirm).performClick();
        TestApp.settle();
    }

    /** The visible text view showing exactly this text, or null. */
    private static View shown(Activity screen, String text) {
        View v = TestApp.findText(screen.getWindow().getDecorView(), text);
        return v != null && v.isShown() ? v : null;
    }

    private static View row(Activity screen, String item) {
        View v = shown(screen, item);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String value(Activity screen, String item) {
        return ((TextView) row(screen, item).findViewById(R.id.btnValue)).getText().toString();
    }

    private static String state(Activity screen, String item) {
        return ((TextView) row(screen, item).findViewById(R.id.tvState)).getText().toString();
    }

    /** The patient's stored execution records of these items, in the given item order. */
    private static List<JsonObject> records(Backend backend, String brbh, String... items) {
        List<JsonObject> out = new ArrayList<>();
        for (String item : items) {
            for (JsonElement e : backend.filter("gc_exec_records", "lsbrbh", brbh)) {
                if (item.equals(e.getAsJsonObject().get("itemCode").getAsString())) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private static String hourMinute(JsonObject record) {
        return record.get("itemVal").getAsString().substring(11, 16);
    }
}
