package cn.drarodex.modulecontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.module_hub.event.RXRoomChooseUser;
import cn.drarodex.module_hub.service.IGetContactService;
import cn.drarodex.modulecontact.ui.activity.ContactMainActivity;
import cn.drarodex.modulecontact.ui.activity.ContactSubDepartActivity;
import stub.backend.Backend;

/**
 * The staff directory: browsing departments down to a person, the person's details and the hand-off of a call
 * to the phone, searching with its history, favourites; then the rules it rests on (only changed records are
 * fetched again, a call needs the phone permission, the room-booking picker takes only staff the server allows).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDirectoryTest {

    @Test
    public void staffBrowsesToAPersonCallsSearchesAndKeepsFavourites() {
        TestApp.backend();
        MainActivity home = TestApp.signIn("ZHANGSAN", "123456");
        // the home screen loads the directory into the contact cache that /contact/service answers from
        IGetContactService cache = (IGetContactService) ARouter.getInstance().build("/contact/service").navigation();
        TestApp.idleUntil("the contact cache", () -> cache.getContactInfo("1002", true) != null);
        assertEquals("呼吸内科病区", cache.getContactInfo("1002", true).getDepartmentName());
        ContactMainActivity main = openDirectory(home);

        // 按职务: the hospital leaders; 收藏 puts one on the first tab (常用)
        showTab(main, R.id.ContactInfo);
        tap(TestApp.findText(main.findViewById(R.id.rvRight), "收藏"));
        showTab(main, R.id.SearchHistory);
        TestApp.idleUntil("the favourite on the first tab", () -> TestApp.findText(main.findViewById(R.id.rvSearchHis), "王院长") != null);

        // 按科室 → 临床科室 → 心血管内科 → its clinic → 赵明
        showTab(main, R.id.Department);
        tap(TestApp.findText(main.findViewById(R.id.rvDepartmentTab), "临床科室"));
        View departments = main.findViewById(R.id.rvDepartmentList);
        TestApp.idleUntil("the clinical departments", () -> TestApp.findText(departments, "心血管内科") != null);
        assertNotNull(TestApp.findText(departments, "呼吸内科"));
        tap(TestApp.findText(departments, "心血管内科"));
        Activity department = TestApp.follow();
        TestApp.idleUntil("the department's name", () -> TestApp.findText(department.getWindow().getDecorView(), "心血管内科") != null);
        assertEquals(list("张医生", "赵明", "陈静"), names(department.findViewById(R.id.RvContact), R.id.tvContactName));
        department.findViewById(R.id.rlDepartInfo).performClick(); // the phones of its wards and clinics
        ViewGroup phones = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("心血管内科病区\n护士站: 0731-88001011 / 61010\n\n心血管内科门诊\n诊室: 0731-88001021 / 61020",
                ((TextView) ((ViewGroup) phones.getChildAt(0)).getChildAt(0)).getText().toString().trim());
        ShadowDialog.getLatestDialog().dismiss();
        tap(TestApp.findText(department.findViewById(R.id.RvContact), "心血管内科门诊"));
        Activity clinic = TestApp.follow();
        assertNotNull(TestApp.findText(clinic.getWindow().getDecorView(), "部门：心血管内科门诊"));
        tap(TestApp.findText(clinic.findViewById(R.id.rvSubDepartContact), "赵明"));
        Activity person = TestApp.follow();
        TestApp.idleUntil("the doctor's specialty", () -> "心律失常".equals(text(person, R.id.tvSpecialty)));
        assertNotNull(TestApp.findText(person.getWindow().getDecorView(), "赵明（男）"));
        assertEquals("科室|部门： 心血管内科『心血管内科门诊』", text(person, R.id.tvDepartment));
        assertEquals("职称：主治医师", text(person, R.id.tvJob));

        // calling hands the number to the phone, and the person joins the favourites
        person.findViewById(R.id.llSJHM).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000004", call.getDataString());
        TestApp.idleUntil("the called person on the first tab", () -> TestApp.findText(main.findViewById(R.id.rvSearchHis), "赵明") != null);

        // search by name; a name with no match gives an empty result; both searches are in the history
        tap(main.findViewById(R.id.btnMainSearch));
        Activity search = TestApp.follow();
        RecyclerView results = search.findViewById(R.id.rvSearchList);
        searchFor(search, "赵明");
        TestApp.idleUntil("the search result", () -> results.getAdapter().getItemCount() == 2);
        TestApp.frames(search.getWindow().getDecorView());
        assertNotNull(TestApp.findText(results, "赵明"));
        assertNotNull(TestApp.findText(results, "13800000004"));
        searchFor(search, "不存在的人");
        TestApp.idleUntil("the empty result", () -> results.getAdapter().getItemCount() == 0);
        search.findViewById(R.id.etSearch).requestFocus();
        PopupWindow history = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(history.isShowing());
        TestApp.frames(history.getContentView().getRootView());
        assertEquals(list("不存在的人", "赵明"), names(history.getContentView().findViewById(R.id.rvContactSearchHistory), R.id.tvSearchHis));
    }

    @Test
    public void reopeningFetchesOnlyChangesAndACallNeedsThePhonePermission() {
        Backend backend = TestApp.backend();
        MainActivity home = TestApp.signIn("ZHANGSAN", "123456");
        openDirectory(home).finish();
        assertEquals("2024-01-02 08:00:00", SPUtils.getAsString(ContactMainActivity.AC_CONTACT_UPDATE_TIME));

        // the records change on the server: a new number, someone leaves
        backend.find("contact_staff", "contactID", "1004").addProperty("phone", "13900000004");
        backend.find("contact_staff", "contactID", "1004").addProperty("xgsj", "2024-03-01 09:00:00");
        backend.find("contact_staff", "contactID", "1005").addProperty("state", "0");
        backend.find("contact_staff", "contactID", "1005").addProperty("xgsj", "2024-03-01 09:30:00");
        ContactMainActivity main = openDirectory(home);
        TestApp.idleUntil("the changes stored", () -> "2024-03-01 09:30:00".equals(SPUtils.getAsString(ContactMainActivity.AC_CONTACT_UPDATE_TIME)));

        // the home screen's search, category 通讯录, by the initials of the name
        home.findViewById(cn.drarodex.masses.R.id.btnSearch).performClick();
        Activity homeSearch = TestApp.follow();
        ((EditText) homeSearch.findViewById(cn.drarodex.masses.R.id.edtKeyword)).setText("zm");
        homeSearch.findViewById(cn.drarodex.masses.R.id.btnSearch).performClick();
        Activity search = TestApp.follow();
        RecyclerView results = search.findViewById(R.id.rvSearchList);
        TestApp.idleUntil("the search result", () -> results.getAdapter().getItemCount() == 2);
        TestApp.frames(search.getWindow().getDecorView());
        tap(TestApp.findText(results, "赵明"));
        Activity person = TestApp.follow();
        assertEquals("13900000004", text(person, R.id.tvTelPhone));

        // without the phone permission there is no call and no favourite
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        person.findViewById(R.id.llSJHM).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        person.onRequestPermissionsResult(shadowOf(person).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未获取使用电话权限！", TestApp.lastToast());
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, i.getAction());
        }
        // a request the system interrupts (empty results) is no grant either
        person.findViewById(R.id.llSJHM).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        person.onRequestPermissionsResult(shadowOf(person).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, i.getAction());
        }
        TestApp.settle();
        assertNull(TestApp.findText(main.findViewById(R.id.rvSearchHis), "赵明"));

        // someone who has left is no longer found
        searchFor(search, "陈静");
        TestApp.settle();
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void roomBookingPickerTakesOnlyStaffTheServerAllows() {
        TestApp.backend();
        TestApp.signIn("ZHANGSAN", "123456"); // the home screen loads the contact cache the picker searches
        List<RXRoomChooseUser> picked = new ArrayList<>();
        RxBus.getDefault().register(RXRoomChooseUser.class, picked::add);
        ARouter.getInstance().build("/contact/SearchContactActivity").navigation(); // as the room booking opens it
        Activity picker = TestApp.follow();
        RecyclerView results = picker.findViewById(R.id.contact_recycler_view);

        tap(picker.findViewById(R.id.btnSearch));
        assertEquals("请输入要搜索的内容", TestApp.lastToast());

        searchFor(picker, "赵");
        TestApp.frames(picker.getWindow().getDecorView());
        tap(TestApp.findText(results, "赵明"));
        TestApp.idleUntil("the refusal", () -> "赵明无预订房间的权限".equals(TestApp.lastToast()));
        assertFalse(picker.isFinishing());
        assertTrue(picked.isEmpty());

        searchFor(picker, "吴");
        TestApp.frames(picker.getWindow().getDecorView());
        tap(TestApp.findText(results, "吴芳"));
        TestApp.idleUntil("the pick", picker::isFinishing);
        assertEquals(1, picked.size());
        assertEquals("吴芳", picked.get(0).getUserName());
        assertEquals("1010", picked.get(0).getId());
    }

    @Test
    public void aLetterHeaderOfALargeDepartmentOpensNoOne() {
        Backend backend = TestApp.backend();
        for (int i = 0; i < 10; i++) { // the clinic grows to 11 people, so its list gets letter headers
            JsonObject c = backend.find("contact_staff", "contactID", "1004").deepCopy();
            c.addProperty("contactID", 2000 + i);
            c.addProperty("py", (char) ('A' + i) + "M");
            backend.table("contact_staff").add(c);
        }
        MainActivity home = TestApp.signIn("ZHANGSAN", "123456");
        openDirectory(home).finish();
        Activity clinic = TestApp.launch(new Intent(home, ContactSubDepartActivity.class)
                .putExtra(ContactSubDepartActivity.DepartmentCode, "200102"));
        RecyclerView list = clinic.findViewById(R.id.rvSubDepartContact);
        TestApp.clickItem(list, 0); // the header "A"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TestApp.clickItem(list, 1);
        assertEquals("2000", TestApp.nextStarted().getStringExtra("rykid"));
    }

    /** Opens 同事通信 on the home screen and waits for the directory's tabs. */
    private static ContactMainActivity openDirectory(MainActivity home) {
        ContactMainActivity main = TestApp.openMenu(home, "同事通信");
        TestApp.idleUntil("the directory's tabs", () -> main.findViewById(R.id.rvDepartmentTab) != null
                && TestApp.findText(main.findViewById(R.id.rvDepartmentTab), "临床科室") != null);
        TestApp.frames(main.getWindow().getDecorView());
        return main;
    }

    /** Chooses the directory's bottom tab; the pager's page change runs to its end. */
    private static void showTab(Activity main, int item) {
        TestApp.tap(main.findViewById(item));
        TestApp.frames(main.getWindow().getDecorView());
    }

    /** A finger's tap; the clock then passes the double-tap window, so the next tap on a list is a tap of its own. */
    private static void tap(View view) {
        TestApp.tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static void searchFor(Activity screen, String words) {
        ((EditText) screen.findViewById(R.id.etSearch)).setText(words);
        tap(screen.findViewById(R.id.btnSearch));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of the views with the given id in the list's rows, in order. */
    private static List<String> names(View list, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v != null) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    private static List<String> list(String... items) {
        return java.util.Arrays.asList(items);
    }
}
