/*
 * Covers the inpatient screens in Robolectric. A patient opens tools by their position in the 住院日志
 * menu: the daily bill, switched day by day through a date dialog, the cost listing and the
 * admission order. The backend's cost and stay rows are edited before signing in to test
 * fractional doses and an empty day. A patient without a stay gets a toast, and staff see ward
 * surgeries that refresh after a minute. openTool clicks a menu position, follows the started
 * activity and settles it.
 */
package com.example.module_hospitalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.module_hospitalization.ui.activity.HosSurgeryDetailActivity;
import com.example.module_hospitalization.ui.activity.HosSurgeryMainActivity;
import com.example.module_hospitalization.ui.activity.HospitalDailyListActivity;
import com.example.module_hospitalization.ui.activity.HospitalListingActivity;
import com.example.module_hospitalization.ui.activity.HospitalizationMainActivity;
import com.example.module_hospitalization.ui.activity.HospitalizationOrderActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.Backend;

import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;

/**
 * A patient's daily bill, cost detail and admission order, and the surgeries of a ward, from the start.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalizationTest {

    @Test
    public void patientSeesTheDailyBillOfEachDayTheCostsAndTheAdmissionOrder() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("WANGWU", "123456");
        HospitalizationMainActivity menu = TestApp.openMenu(main, "住院日志");
        RecyclerView tools = menu.findViewById(R.id.rvHosMenu);

        // The generic openTool takes its return type from this assignment, so a wrong position
        // would fail with a ClassCastException here.
        HospitalDailyListActivity daily = openTool(tools, 2);
        // the stay's last day comes first: 3 x 12.30
        assertEquals("2026-12-11", text(daily, R.id.btnDate));
        assertEquals("总金额:36.90元", total(daily));
        daily.findViewById(R.id.btnDate).performClick();
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        // The date list is newest first, so index 1 is the earlier day, 2026-12-10.
        assertEquals(2, days.getListView().getCount());
        shadowOf(days).clickOnItem(1);
        TestApp.settle();
        // the first day: 1 x 80.00 + 2 x 35.50
        assertEquals("2026-12-10", text(daily, R.id.btnDate));
        assertEquals("总金额:151.00元", total(daily));
        // The first day's two charge lines give two rows.
        assertEquals(2, ((RecyclerView) daily.findViewById(R.id.rvHosList)).getAdapter().getItemCount());

        HospitalListingActivity listing = openTool(tools, 3);
        // Only that the listing is not empty is checked.
        assertTrue(((RecyclerView) listing.findViewById(R.id.rvHosList)).getAdapter().getItemCount() > 0);

        HospitalizationOrderActivity order = openTool(tools, 0);
        assertTrue(text(order, R.id.tvBRXM).contains("王五"));
        // contains, not equals, so any label around the name and bed number doesn't matter.
        assertTrue(text(order, R.id.tvCWH).contains("12"));
    }

    @Test
    public void aHalfDoseCountsInTheBillAndADayWithoutChargesShowsNone() {
        Backend backend = TestApp.backend();
        // A quantity of "0.5" makes the bill handle a fractional dose.
        backend.find("hos_costs", "mc", "阿司匹林肠溶片").addProperty("sl", "0.5");
        // Moving the discharge time to 2026-12-12 adds a third day with no charges.
        backend.find("hos_stays", "ZYID", "501").addProperty("bqcysj", "2026-12-12 16:00:00");
        MainActivity main = TestApp.signIn("WANGWU", "123456");
        HospitalizationMainActivity menu = TestApp.openMenu(main, "住院日志");
        RecyclerView tools = menu.findViewById(R.id.rvHosMenu);

        HospitalDailyListActivity daily = openTool(tools, 2);
        // With the extra day, index 1 is now 2026-12-11, the day of the aspirin line.
        pickDay(daily, 1);
        // 0.5 x 12.30
        assertEquals("总金额:6.15元", total(daily));
        pickDay(daily, 0);
        assertEquals("2026-12-12", text(daily, R.id.btnDate));
        assertEquals("总金额:0.00元", total(daily));
        // A day with no charges still shows a 0.00 total, with an empty list.
        assertEquals(0, ((RecyclerView) daily.findViewById(R.id.rvHosList)).getAdapter().getItemCount());

        HospitalListingActivity listing = openTool(tools, 3);
        // 151.00 for the first day plus 6.15 for the half dose gives 157.15 for the whole stay.
        assertEquals("总金额:157.15元", total(listing));
    }

    @Test
    public void patientWithNoStayGetsTheEmptyResult() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHAOLIU", "654321");
        HospitalizationMainActivity menu = TestApp.openMenu(main, "住院日志");
        // clickItem is used directly here because no activity type is needed; the toast appears
        // only after settling.
        TestApp.clickItem(menu.findViewById(R.id.rvHosMenu), 2);
        TestApp.follow();
        TestApp.settle();
        assertEquals("找不到该用户的住院记录!", TestApp.lastToast());
    }

    @Test
    public void staffSeesTheWardsWithSurgeriesAndOneWardsSchedule() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        HosSurgeryMainActivity surgeries = TestApp.openMenu(main, "医院手术");
        TestApp.settle();
        RecyclerView wards = surgeries.findViewById(R.id.rvSurgery);
        assertEquals(2, wards.getAdapter().getItemCount());
        // The click goes to the row's llBQMC child, not the row itself, and opens the ward at
        // index 1.
        TestApp.clickItemChild(wards, 1, R.id.llBQMC);
        HosSurgeryDetailActivity detail = TestApp.follow();
        TestApp.settle();
        assertEquals("普外科病区 手术情况", text(detail, R.id.tvWardName));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rvWardSurgery)).getAdapter().getItemCount());

        // a surgery added to the ward shows with the refresh a minute later
        JsonObject added = backend.find("hos_surgeries", "XM", "周八").deepCopy();
        added.addProperty("XM", "吴九");
        backend.table("hos_surgeries").add(added);
        // Advancing the main looper's clock by a minute lets the scheduled refresh run; idleUntil
        // then waits for its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        TestApp.idleUntil("the refreshed schedule",
                () -> ((RecyclerView) detail.findViewById(R.id.rvWardSurgery)).getAdapter().getItemCount() == 3);
    }

    /** Opens the stay's tool at this position of the menu, loaded. */
    private static <T extends android.app.Activity> T openTool(RecyclerView tools, int position) {
        TestApp.clickItem(tools, position);
        T tool = TestApp.follow();
        // Settling lets the tool finish loading before the caller reads its views.
        TestApp.settle();
        return tool;
    }

    /** Shows the day at this position of the daily bill's date list. */
    private static void pickDay(HospitalDailyListActivity daily, int position) {
        daily.findViewById(R.id.btnDate).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
        TestApp.settle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen's own total (each bill row has a total of its own under the same id). */
    private static String total(android.app.Activity bill) {
        // Read through the activity's tvZJE field by reflection, because findViewById could return
        // a row's view with the same id.
        return ((TextView) ReflectionHelpers.getField(bill, "tvZJE")).getText().toString();
    }
}
