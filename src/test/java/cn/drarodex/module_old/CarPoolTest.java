package cn.drarodex.module_old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.module_old.m_sharecar.activity.LX_SharCarTripDriverDetailActivity;
import stub.backend.Backend;

/** The car pool (共享车队) on the Work tab: a driver's trip, a colleague riding along, the histories. */
@RunWith(RobolectricTestRunner.class)
public class CarPoolTest {
    private static final String REMARK = "医院南门上车";

    @Test
    public void driverPublishesAndColleagueJoins() {
        Backend backend = TestApp.backend();

        // ZHANGSAN, with a car, publishes a trip from the new campus to the old one
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity trips = openAs(main, R.id.btnHaveCar);
        assertNotNull(TestApp.findText(trips.findViewById(R.id.lvListview), "带一个小行李箱")); // colleagues asking for a ride
        trips.findViewById(R.id.fabtnAdd).performClick();
        Activity publish = TestApp.follow();
        place(publish, R.id.edtFrom, R.id.btnNewHospital);
        place(publish, R.id.edtTo, R.id.btnOldHospital);
        publish.findViewById(R.id.btnWantTime).performClick();
        confirmTime(publish);
        ((EditText) publish.findViewById(R.id.edtRemark)).setText(REMARK);
        publish.findViewById(R.id.btnSubmit).performClick();
        Activity driverHistory = listed(TestApp.follow());
        JsonObject trip = backend.find("old_releases", "remark", REMARK);
        assertEquals(1001, trip.get("opID").getAsInt());
        assertEquals(1, trip.get("releaseType").getAsInt());
        assertEquals(3, trip.get("seat").getAsInt());
        assertEquals("新院", trip.get("from").getAsString());
        assertEquals("老院", trip.get("to").getAsString());
        assertEquals("剩余座位3", seats(driverHistory));
        TestApp.signOut(main);

        // LISI, without a car, finds it among the drivers' trips and takes a seat
        main = TestApp.signIn("LISI", "123456");
        Activity drivers = openAs(main, R.id.btnNoCar);
        Activity detail = open(drivers);
        assertEquals("张医生", text(detail, R.id.tvDriverName));
        assertEquals("浙C·A1234", text(detail, R.id.tvCarPlate));
        assertEquals("剩余3座", text(detail, R.id.tvSeatNum));
        detail.findViewById(R.id.btnSubmit).performClick(); // first asks how many ride: 1
        positive();
        detail.findViewById(R.id.btnSubmit).performClick();
        TestApp.idleUntil("the seat to be taken", () -> "操作成功".equals(TestApp.lastToast()));
        positive(); // tell the driver by SMS
        assertEquals(Intent.ACTION_SENDTO, shadowOf(detail).getNextStartedActivity().getAction());
        assertTrue(detail.isFinishing());
        JsonObject order = backend.find("old_orders", "carrelid", trip.get("releaseId").getAsString());
        assertEquals(1002, order.get("passenger").getAsInt());
        assertEquals(1, order.get("seat").getAsInt());
        TestApp.back(drivers, null);
        TestApp.idleUntil("the list to show the seat taken", () -> "剩余座位2".equals(seats(drivers)));
        Activity passengerHistory = history(drivers);
        assertEquals("接受", ((TextView) row(passengerHistory).findViewById(R.id.tvState)).getText().toString());
    }

    @Test
    public void fullTripIsRefusedAndTripsAreSearched() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("LISI", "123456");
        Activity trips = openAs(main, R.id.btnNoCar);
        ListView list = trips.findViewById(R.id.lvListview);

        // a keyword keeps the trips that mention it; none found offers the whole list again
        search(trips, "学院路");
        TestApp.idleUntil("the one trip found", () -> list.getAdapter().getCount() == 1);
        search(trips, "火车站");
        TestApp.idleUntil("none found", () -> trips.findViewById(R.id.ll_empty_btn_view).getVisibility() == View.VISIBLE);
        trips.findViewById(R.id.btnAll).performClick();
        TestApp.idleUntil("all trips again", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 1);

        // while LISI looks at 赵医生's trip, colleagues take its three seats: her request is refused
        Activity detail = open(trips, "学院路口上车");
        assertEquals("剩余3座", text(detail, R.id.tvSeatNum));
        JsonObject taken = new JsonObject();
        taken.addProperty("orderid", 9);
        taken.addProperty("carrelid", 1);
        taken.addProperty("psgrelid", 0);
        taken.addProperty("passenger", 1003);
        taken.addProperty("seat", 3);
        taken.addProperty("state", "2");
        backend.table("old_orders").add(taken);
        detail.findViewById(R.id.btnSubmit).performClick();
        positive();
        detail.findViewById(R.id.btnSubmit).performClick();
        TestApp.idleUntil("the refusal", () -> "该车已坐满".equals(TestApp.lastToast()));
        assertEquals(1, backend.filter("old_orders", "carrelid", "1").size()); // only the colleagues' order

        // the list now shows the trip full, and its screen refuses before asking the server
        TestApp.back(trips, null);
        TestApp.idleUntil("the list to show the trip full", () -> "剩余座位0".equals(seats(trips, "学院路口上车")));
        detail = open(trips, "学院路口上车");
        int calls = backend.calls().size();
        detail.findViewById(R.id.btnSubmit).performClick();
        assertEquals("该车以坐满(⊙o⊙)…", TestApp.lastToast());
        assertEquals(calls, backend.calls().size());
    }

    @Test
    public void shownTripOpensAsItsTypeAndDriverIsCalledOnceAllowed() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("LISI", "123456");
        Activity trips = openAs(main, R.id.btnNoCar);

        // the 乘客行程 tab alone fetches nothing: the drivers' trips still shown open as drivers' trips
        trips.findViewById(R.id.btnPassengerTripInfo).performClick();
        Activity detail = open(trips, "学院路口上车");
        assertEquals(LX_SharCarTripDriverDetailActivity.class, detail.getClass());

        // she takes a seat and calls the driver before allowing calls: the screen waits, then calls and closes
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.btnSubmit).performClick();
        positive();
        detail.findViewById(R.id.btnSubmit).performClick();
        TestApp.idleUntil("the seat to be taken", () -> "操作成功".equals(TestApp.lastToast()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(detail.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(shadowOf(detail).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CALL, shadowOf(detail).getNextStartedActivity().getAction());
        assertTrue(detail.isFinishing());
    }

    /** Opens 共享车队 from the Work tab and chooses a role (有车 / 无车); returns the list of trips shown. */
    private static Activity openAs(MainActivity main, int role) {
        Activity select = TestApp.openMenu(main, "共享车队");
        select.findViewById(role).performClick();
        return listed(TestApp.follow());
    }

    /** Picks a place for the field through the search screen's quick buttons (the campuses). */
    private static void place(Activity publish, int field, int button) {
        publish.findViewById(field).performClick();
        Activity search = TestApp.follow();
        search.findViewById(button).performClick();
        TestApp.back(publish, search);
    }

    /** The screen once its trip list has loaded (some trips shown). */
    private static Activity listed(Activity activity) {
        ListView list = activity.findViewById(R.id.lvListview);
        TestApp.idleUntil("the trips", () -> list.getAdapter().getCount() > 0);
        return activity;
    }

    /** Confirms the time picker just shown (its wheels start at now). */
    private static void confirmTime(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("month_day_hour_minute");
        TestApp.findText(picker.getView(), "确定").performClick();
    }

    /** Confirms the dialog just shown. */
    private static void positive() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(Activity trips, String keyword) {
        ((EditText) trips.findViewById(R.id.edtSearch)).setText(keyword);
        trips.findViewById(R.id.btnSearch).performClick();
    }

    /** Opens the trip whose row shows the remark (ZHANGSAN's trip by default) and returns its screen, loaded. */
    private static Activity open(Activity trips) {
        return open(trips, REMARK);
    }

    private static Activity open(Activity trips, String remark) {
        ListView list = trips.findViewById(R.id.lvListview);
        shadowOf(list).performItemClick(list.getPositionForView(TestApp.findText(list, remark)));
        Activity detail = TestApp.follow();
        TestApp.settle();
        return detail;
    }

    /** The side menu's 我的行程: the signed-in user's history (as driver or passenger), loaded. */
    private static Activity history(Activity trips) {
        trips.findViewById(R.id.btnRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment side = (DialogFragment) ((FragmentActivity) trips).getSupportFragmentManager().findFragmentByTag("dialog");
        side.getView().findViewById(R.id.btnHistory).performClick();
        return listed(TestApp.follow());
    }

    /** The row of the screen's trip list that shows the remark. */
    private static View row(Activity activity, String remark) {
        ListView list = activity.findViewById(R.id.lvListview);
        View text = TestApp.findText(list, remark);
        if (text == null) {
            throw new AssertionError("no trip " + remark);
        }
        return list.getChildAt(list.getPositionForView(text) - list.getFirstVisiblePosition());
    }

    private static View row(Activity activity) {
        return row(activity, REMARK);
    }

    private static String seats(Activity activity) {
        return seats(activity, REMARK);
    }

    private static String seats(Activity activity, String remark) {
        return ((TextView) row(activity, remark).findViewById(R.id.tvSeatNum)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
