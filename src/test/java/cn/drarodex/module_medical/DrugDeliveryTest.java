package cn.drarodex.module_medical;

import static cn.drarodex.module_medical.Screens.rows;
import static cn.drarodex.module_medical.Screens.shown;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.DebugActivity;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.masses.ui.activity.SettingActivity;
import cn.drarodex.module_medical.ui.activity.drugdelivery.DrugDeliveryActivity;
import stub.backend.Backend;

/**
 * From the settings' hidden debug screen a doctor opens the drug delivery tasks, takes a task by scanning its
 * code and, once there, confirms the delivery.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugDeliveryTest {

    @Test
    public void doctorTakesATaskAndDeliversIt() {
        Backend backend = TestApp.backend();
        DrugDeliveryActivity tasks = openDeliveries(TestApp.signIn("ZHANGSAN", "123456"));
        rows(tasks, R.id.rvCommon, 2); // the doctor's own: one on the way, one delivered
        shown(tasks, "阿司匹林肠溶片 2*盒（常温）");

        TestApp.scanner("503"); // the task's code
        TestApp.idleUntil("the task taken", () -> "您已接任务，请开始配送！".equals(TestApp.lastToast()));
        RecyclerView list = rows(tasks, R.id.rvCommon, 3);
        shown(tasks, "中药饮片 7*剂（常温）"); // on the way, newest first
        JsonObject task = backend.find("desk_deliveries", "ID", "503");
        assertEquals("1", task.get("PSZT").getAsString());
        assertEquals("张医生", task.get("PSRXM").getAsString());

        TestApp.clickItemChild(list, 0, R.id.btnSend);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestApp.idleUntil("the delivery confirmed", () -> "您已确认送达！".equals(TestApp.lastToast()));
        assertEquals("2", task.get("PSZT").getAsString());
        TestApp.idleUntil("the list reloaded", () -> "已送达".contentEquals(status(list, 1))); // after the one on the way
        assertEquals("正在配送中", status(list, 0));
    }

    @Test
    public void tasksOfOthersAndUnknownCodesAreRefused() {
        Backend backend = TestApp.backend();
        DrugDeliveryActivity tasks = openDeliveries(TestApp.signIn("ZHANGSAN", "123456"));
        rows(tasks, R.id.rvCommon, 2);

        TestApp.scanner("504");
        TestApp.idleUntil("taken by another", () -> "该任务已由李护士接收".equals(TestApp.lastToast()));
        TestApp.scanner("501");
        TestApp.idleUntil("taken already", () -> "您已接收该任务".equals(TestApp.lastToast()));
        TestApp.scanner("999");
        TestApp.idleUntil("unknown", () -> "未找到该配送任务".equals(TestApp.lastToast()));
        TestApp.scanner("CF20240601"); // not a task's code
        TestApp.idleUntil("not a task code", () -> "条码格式不正确".equals(TestApp.lastToast()));
        assertEquals("李护士", backend.find("desk_deliveries", "ID", "504").get("PSRXM").getAsString());
        assertEquals(2, tasks.<RecyclerView>findViewById(R.id.rvCommon).getAdapter().getItemCount());
    }

    /** The status a row of the list shows (the list laid out tall enough to hold every row). */
    private static CharSequence status(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvStatus)).getText();
    }

    /** Me tab, settings, the hidden debug row (shown after quick taps on the title bar), its delivery button. */
    private static DrugDeliveryActivity openDeliveries(MainActivity main) {
        main.findViewById(R.id.navigation_me).performClick();
        TestApp.settle();
        main.findViewById(R.id.rlSetting).performClick();
        SettingActivity settings = TestApp.follow();
        for (int i = 0; i < 11; i++) { // more than five within one second
            settings.findViewById(R.id.toolbar).performClick();
        }
        View debugRow = settings.findViewById(R.id.rl_debug);
        TestApp.idleUntil("the debug row", () -> debugRow.getVisibility() == View.VISIBLE);
        debugRow.performClick();
        DebugActivity debug = TestApp.follow();
        debug.findViewById(R.id.btnTCMCheck).performClick();
        return TestApp.follow();
    }
}
