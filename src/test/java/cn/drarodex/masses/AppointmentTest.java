package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.masses.domain.DepartmentPB;
import cn.drarodex.masses.domain.YuYueResult;
import cn.drarodex.masses.ui.activity.DoctorSearchActivity;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.masses.ui.activity.YuYueCheckInActivity;
import cn.drarodex.masses.ui.activity.YuYueCheckInDetailActivity;
import cn.drarodex.masses.ui.activity.YuYueConfirmActivity;
import cn.drarodex.masses.ui.activity.YuYueHistoryDetailActivity;
import cn.drarodex.masses.ui.activity.YuYueHistoryListActivity;
import cn.drarodex.masses.ui.activity.YuYueMainActivity;
import cn.drarodex.masses.ui.activity.YuYueQueueActivity;
import stub.backend.Backend;

/**
 * Booking appointments (through the departments and through the doctor search), their history and
 * cancelling, checking in on the day and the slip, the schedule's queue; and the booking rules (a full schedule,
 * a slot taken meanwhile, the search's and the no-card booking's required fields).
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {
    /** Today's schedule of 张医生 in the half of the day the test runs in (check-in and the queue need it). */
    private static final int TODAY = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12 ? 1 : 2;
    /** 陈医生's schedule two days on. */
    private static final int LATER = 10;
    /** 陈医生's schedule of tomorrow, all its slots booked by others. */
    private static final int FULL = 5;

    private Backend backend;

    @Test
    public void bookTwoSeeBothCancelOneCheckInTheOtherAndSeeTheQueue() {
        backend = TestApp.backend();
        // the Me tab's check-in row shows in debug mode, which the debug screen turns on before signing in
        SPUtils.put(RuntimeEnvironment.getApplication(), "hub_is_debug", true);
        MainActivity main = TestApp.signIn("WANGWU", "123456");
        YuYueMainActivity yuyue = TestApp.openMenu(main, "预约挂号");

        // booking through the departments: 内科 > 心血管内科 > today's schedule > a free slot > confirm
        TestApp.tapRow(yuyue, "内科");
        TestApp.tapRow(yuyue, "心血管内科");
        Activity department = TestApp.follow();
        tapSchedule(department, R.id.rvDepartmentArrange, TODAY);
        int first = book(TestApp.follow());
        // the doctor booked is now among the usual doctors (常约医生)
        TestApp.tapRow(yuyue, "常约医生");
        View usual = yuyue.findViewById(R.id.rvSonDepartment);
        TestApp.idleUntil("the usual doctor", () -> TestApp.findText(usual, "张医生") != null);

        // booking through the search: 陈 > his schedules by day > the one two days on > a free slot > confirm
        yuyue.findViewById(R.id.btnSearch).performClick();
        DoctorSearchActivity search = TestApp.follow();
        ((EditText) search.findViewById(R.id.edtKeyword)).setText("陈");
        search.findViewById(R.id.btnSearch).performClick();
        TestApp.tapRow(search, "陈医生");
        Activity byDay = TestApp.follow();
        tapSchedule(byDay, R.id.rvDoctorArrangeByDay, LATER);
        int second = book(TestApp.follow());

        // the history lists both; the later one is cancelled and then shows as given up (放弃)
        yuyue.findViewById(R.id.btnHistory).performClick();
        YuYueHistoryListActivity history = TestApp.follow();
        TestApp.idleUntil("both bookings", () -> serials(history).contains(first) && serials(history).contains(second));
        TestApp.tapRow(history, "陈医生");
        YuYueHistoryDetailActivity detail = TestApp.follow();
        assertEquals("老院", text(detail, R.id.tvArea));
        assertEquals("预约", text(detail, R.id.tvYuYueStatus));
        detail.findViewById(R.id.btnCancelYuYue).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idleUntil("the cancel", detail::isFinishing);
        assertEquals("取消成功!", TestApp.lastToast());
        assertEquals(9, order(second).get("state").getAsInt());
        TestApp.back(history, detail);
        TestApp.idleUntil("the given-up booking", () -> TestApp.shownTexts(history).contains("状态：放弃"));

        // the Me tab's 预约签到 lists today's booking; it checks in once the phone is inside the hospital area
        main.findViewById(R.id.navigation_me).performClick();
        main.findViewById(R.id.rlAdvice).performClick();
        YuYueCheckInActivity checkIn = TestApp.follow();
        assertEquals("今日预约", text(checkIn, R.id.tvNoTitle)); // a header over the list, whatever it holds
        // no position yet and none of the hospital's Wi-Fi around: refused
        WifiManager wifi = (WifiManager) checkIn.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(new ArrayList<>());
        TestApp.tapRow(checkIn, "未签到");
        assertEquals("请在新院范围内签到", TestApp.lastToast());
        LocationClient location = ReflectionHelpers.getField(checkIn, "mLocClient");
        BDLocation fix = new BDLocation();
        fix.setLatitude(27.9445);
        fix.setLongitude(120.7010);
        location.deliver(fix);
        TestApp.tapRow(checkIn, "未签到");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idleUntil("the check-in", () -> order(first).get("state").getAsInt() == 2);
        // back on the list, the checked-in booking opens its slip
        main.findViewById(R.id.rlAdvice).performClick();
        YuYueCheckInActivity checkedIn = TestApp.follow();
        TestApp.tapRow(checkedIn, "已签到");
        YuYueCheckInDetailActivity slip = TestApp.follow();
        assertEquals("张医生", text(slip, R.id.tvDoctorName));
        assertEquals(order(first).get("number").getAsString(), text(slip, R.id.tvNum));
        assertEquals("门诊楼二楼 心内科3诊室", text(slip, R.id.tvClinic));

        // the queue of today's schedule, from its row in the department's schedules: the patient is waiting
        TestApp.tapRow(yuyue, "内科");
        TestApp.tapRow(yuyue, "心血管内科");
        Activity schedules = TestApp.follow();
        RecyclerView list = schedules.findViewById(R.id.rvDepartmentArrange);
        TestApp.idleUntil("the schedules", () -> position(list, TODAY) >= 0);
        TestApp.clickItemChild(list, position(list, TODAY), R.id.llQueue);
        YuYueQueueActivity queue = TestApp.follow();
        TestApp.idleUntil("the queue", () -> TestApp.shownTexts(queue).contains("王*"));
        List<String> shown = TestApp.shownTexts(queue);
        int me = shown.indexOf("王*");
        assertEquals(order(first).get("number").getAsString(), shown.get(me - 1));
        assertEquals("等待", shown.get(me + 1));
    }

    @Test
    public void fullScheduleTakenSlotAndNoCardBookingRules() {
        backend = TestApp.backend();
        MainActivity main = TestApp.signIn("WANGWU", "123456");
        YuYueMainActivity yuyue = TestApp.openMenu(main, "预约挂号");
        yuyue.findViewById(R.id.btnSearch).performClick();
        DoctorSearchActivity search = TestApp.follow();
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("请输入医生姓名", TestApp.lastToast());
        ((EditText) search.findViewById(R.id.edtKeyword)).setText("王");
        search.findViewById(R.id.btnSearch).performClick();
        TestApp.settle();
        assertEquals("未找到相关医生", TestApp.lastToast());

        ((EditText) search.findViewById(R.id.edtKeyword)).setText("陈");
        search.findViewById(R.id.btnSearch).performClick();
        TestApp.tapRow(search, "陈医生");
        Activity byDay = TestApp.follow();
        // the full schedule (all its slots booked by others) shows 已满 and does not go on
        tapSchedule(byDay, R.id.rvDoctorArrangeByDay, FULL);
        assertEquals("没有号源，请选择其他排班进行预约！", TestApp.lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // booking without a card (无卡预约) for someone else: name and phone are required
        tapSchedule(byDay, R.id.rvDoctorArrangeByDay, LATER);
        Activity slots = TestApp.follow();
        TestApp.tapRow(slots, "08:00-08:30");
        YuYueConfirmActivity confirm = TestApp.follow();
        confirm.findViewById(R.id.btnNoCard).performClick();
        Dialog noCard = ShadowDialog.getLatestDialog();
        noCard.findViewById(R.id.btnSureNoCard).performClick();
        assertEquals("姓名不能为空！", TestApp.lastToast());
        ((EditText) noCard.findViewById(R.id.edtPatientName)).setText("孙八");
        ((EditText) noCard.findViewById(R.id.edtPhoneNumber)).setText("13800000008");
        noCard.findViewById(R.id.btnSureNoCard).performClick();
        assertEquals("孙八（男）", text(confirm, R.id.tvPatientName));
        confirm.findViewById(R.id.btnConfirmSubmit).performClick();
        TestApp.idleUntil("the booking", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        JsonObject booked = backend.find("yy_orders", "patientName", "孙八");
        assertEquals("", booked.get("patientId").getAsString());
        assertEquals(1, booked.get("number").getAsInt());

        // the slot list opened before shows that slot still: booking it with the card is refused by the server
        TestApp.tapRow(slots, "08:00-08:30");
        YuYueConfirmActivity again = TestApp.follow();
        assertEquals("王五（男）", text(again, R.id.tvPatientName));
        again.findViewById(R.id.btnConfirmSubmit).performClick();
        TestApp.idleUntil("the refusal", () -> "该号源已被预约，请选择其他号源".equals(TestApp.lastToast()));
        assertEquals(1, backend.filter("yy_orders", "patientId", "0000100001").size()); // the seeded past one only
    }

    /** Picks the first free slot on the schedule's slot screen and confirms; returns the booking's serial number. */
    private int book(Activity slots) {
        RecyclerView list = slots.findViewById(R.id.rvDoctorArrange);
        TestApp.idleUntil("the free slots", () -> list.getAdapter().getItemCount() > 0);
        TestApp.clickItem(list, 0);
        YuYueConfirmActivity confirm = TestApp.follow();
        assertEquals("王五（男）", text(confirm, R.id.tvPatientName));
        int before = backend.table("yy_orders").size();
        AlertDialog earlier = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.btnConfirmSubmit).performClick();
        TestApp.idleUntil("the booking", () -> ShadowAlertDialog.getLatestAlertDialog() != earlier);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您已预约成功!", shadowOf(done).getTitle().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestApp.nextStarted().getComponent().getClassName().endsWith("MainActivity"));
        JsonObject booked = backend.table("yy_orders").get(before).getAsJsonObject();
        assertEquals("0000100001", booked.get("patientId").getAsString());
        assertEquals(1, booked.get("state").getAsInt());
        return booked.get("serialNumber").getAsInt();
    }

    /** Taps the row of the schedule with this id in the activity's schedule list (once it has loaded). */
    private static void tapSchedule(Activity activity, int listId, int schedulingId) {
        RecyclerView list = activity.findViewById(listId);
        TestApp.idleUntil("schedule " + schedulingId, () -> position(list, schedulingId) >= 0);
        TestApp.clickItem(list, position(list, schedulingId));
    }

    private static int position(RecyclerView list, int schedulingId) {
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((DepartmentPB) data.get(i)).getSchedulingId() == schedulingId) {
                return i;
            }
        }
        return -1;
    }

    private static List<Integer> serials(YuYueHistoryListActivity history) {
        List<Integer> out = new ArrayList<>();
        RecyclerView list = history.findViewById(R.id.rvYuYueHis);
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((YuYueResult) o).getSerialNumber());
        }
        return out;
    }

    private JsonObject order(int serialNumber) {
        return backend.find("yy_orders", "serialNumber", String.valueOf(serialNumber));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
