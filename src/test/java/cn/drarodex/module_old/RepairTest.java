/*
 * Drives the repair-request screens in Robolectric against a stub backend. Each test signs in,
 * opens 报修中心's history list and fills in the add form. It then checks both what the screen shows
 * (toasts, rows, visibility) and what the backend stored. The helpers chain together: newRequest
 * clicks add, follows the started activity and chooses a repair type through pick, which finds the
 * latest alert dialog's ListView with the recursive find. row climbs from a matched text view to
 * the RecyclerView's direct child.
 */
package cn.drarodex.module_old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;
import stub.backend.Backend;

/** Repair requests, from the Work tab's 报修中心. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    @Test
    public void requestWithPhotoIsListedThenDeleted() throws Exception {
        // Kept so stored rows can be queried after submitting; find gives null when no row
        // matches, which the end of the first test relies on.
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity history = TestApp.openMenu(main, "报修中心");
        TestApp.settle();
        // This same RecyclerView object is read again after returning from the form, so it must
        // belong to the history activity, not the form.
        RecyclerView list = history.findViewById(R.id.rvRepairHistory);
        // an accepted request can't be withdrawn: its row has no delete button
        assertEquals(View.GONE, row(list, "办公室空调不制热").findViewById(R.id.imgbtn_delete).getVisibility());

        // newRequest leaves the form open with type, address and description filled, so only the
        // photo remains before submitting.
        Activity add = newRequest(history, "住院部六楼示教室", "投影仪无法开机");

        // a photo, handed back as the system's picker would
        add.findViewById(R.id.btnAddImage).performClick();
        // No real picker runs; the test reads the started-for-result intent and checks it asks for
        // content.
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A real 64x48 PNG is written into the app's cache directory so the Uri handed back points
        // at a decodable image file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "projector.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering RESULT_OK with the file Uri as data plays the picker's part; the form's grid
        // then holds exactly one image.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, ((GridView) add.findViewById(R.id.gvRepair)).getAdapter().getCount());

        add.findViewById(R.id.btnRight).performClick(); // 完成
        // Submitting is asynchronous; idleUntil keeps running the looper until the form finishes.
        TestApp.idleUntil("the request to be sent", add::isFinishing);
        assertEquals("提交成功", TestApp.lastToast());
        // The row is looked up by its RWMS column, which holds the description typed into the
        // form; FILES is checked against the one attached photo.
        JsonObject stored = backend.find("old_repairs", "RWMS", "投影仪无法开机");
        assertEquals("1001", stored.get("RYKID").getAsString());
        assertEquals("04", stored.get("FWDM").getAsString());
        assertEquals("住院部六楼示教室", stored.get("ADDR").getAsString());
        assertEquals(1, stored.get("FILES").getAsInt());

        // back on the history, the new request is listed first, waiting, and can be withdrawn
        TestApp.back(history, null);
        TestApp.settle();
        View mine = row(list, "投影仪无法开机");
        // The task number is read from the stored row rather than fixed, so the check holds
        // whatever id the backend assigns.
        assertNotNull(TestApp.findText(mine, "NO:" + stored.get("TASKID").getAsInt()));
        assertNotNull(TestApp.findText(mine, "待受理"));
        // Deleting asks first; the positive action of the MaterialDialog that appears confirms it.
        TestApp.tap(mine.findViewById(R.id.imgbtn_delete));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestApp.idleUntil("the request to be deleted", () -> "删除成功".equals(TestApp.lastToast()));
        // The row must be gone both from the list and from the backend table.
        assertNull(TestApp.findText(list, "投影仪无法开机"));
        assertNull(backend.find("old_repairs", "RWMS", "投影仪无法开机"));
    }

    @Test
    public void incompleteRequestIsRefused() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity history = TestApp.openMenu(main, "报修中心");
        history.findViewById(R.id.fabtnAdd).performClick();
        Activity add = TestApp.follow();

        // no place: the screen itself refuses
        add.findViewById(R.id.btnRight).performClick();
        // This refusal needs no idling, because the empty address is rejected before anything is
        // sent.
        assertEquals("请正确填写位置信息和描述信息！", TestApp.lastToast());

        // no kind of repair chosen: the server refuses, and the screen stays open with the form
        ((EditText) add.findViewById(R.id.edtAddress)).setText("门诊楼二楼药房");
        ((EditText) add.findViewById(R.id.edtRepairDes)).setText("窗口对讲机没有声音");
        add.findViewById(R.id.btnRight).performClick();
        // This text comes back from the server, so the looper has to run until it arrives.
        TestApp.idleUntil("the refusal", () -> "失败：请选择报修类型".equals(TestApp.lastToast()));
        assertFalse(add.isFinishing());
        // The table size is checked after the refusal, so the rejected request must not have added
        // a row.
        assertEquals(3, backend.table("old_repairs").size());
    }

    @Test
    public void exactTimeIsSubmitted() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity history = TestApp.openMenu(main, "报修中心");
        // Unlike the other tests, a FragmentActivity is needed here so its fragment manager can
        // find the time picker.
        FragmentActivity add = newRequest(history, "门诊楼二楼药房", "打印机卡纸");

        // first 明天, then the exact-time picker, confirmed at its start (now)
        wantTime(add, "明天");
        wantTime(add, "精确时间");
        TestApp.settle();
        // The picker is a DialogFragment found by this tag; the settle before it lets the fragment
        // attach and build its view.
        DialogFragment picker = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("month_day_hour_minute");
        TestApp.findText(picker.getView(), "确定").performClick();
        // The button's text after confirming becomes the expected value, so no clock time is
        // hard-coded.
        String picked = ((Button) add.findViewById(R.id.btnWantTime)).getText().toString();

        add.findViewById(R.id.btnRight).performClick();
        TestApp.idleUntil("the request to be sent", () -> "提交成功".equals(TestApp.lastToast()));
        assertEquals(picked, backend.find("old_repairs", "RWMS", "打印机卡纸").get("YQFWSJ").getAsString());
    }

    /** Opens the form from the history and fills it in as a network and computer repair. */
    private static FragmentActivity newRequest(Activity history, String address, String description) {
        history.findViewById(R.id.fabtnAdd).performClick();
        FragmentActivity add = TestApp.follow();
        // The type list opens as a dialog; settle shows it before pick reads the latest one.
        add.findViewById(R.id.btnRepairType).performClick();
        TestApp.settle();
        pick("网络及电脑");
        ((EditText) add.findViewById(R.id.edtAddress)).setText(address);
        ((EditText) add.findViewById(R.id.edtRepairDes)).setText(description);
        return add;
    }

    /** Chooses this entry of the form's wanted-time list. */
    private static void wantTime(Activity add, String text) {
        add.findViewById(R.id.btnWantTime).performClick();
        TestApp.settle();
        pick(text);
    }

    /** Chooses the entry with this text in the list dialog just shown. */
    private static void pick(String text) {
        // The dialog's decor view is not itself the list, so find searches the window's view tree
        // for it.
        ListView items = (ListView) find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        // The row's position is derived from the view showing the text, then clicked through the
        // shadow.
        shadowOf(items).performItemClick(items.getPositionForView(TestApp.findText(items, text)));
    }

    /**
     * Depth-first search that returns the first ListView met in pre-order, or null; the loop's
     * instanceof test makes non-group leaves return null at once.
     */
    private static View find(View v) {
        if (v instanceof ListView) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        View view = TestApp.findText(list, text);
        if (view == null) {
            throw new AssertionError("no row " + text);
        }
        // Climbs until the parent is the list, so the result is the row itself; if the matched
        // view is already the row, the loop doesn't run.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }
}
