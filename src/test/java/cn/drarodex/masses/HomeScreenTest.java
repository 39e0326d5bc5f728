/*
 * Robolectric tests of MainActivity after sign-in, one per seeded account. The staff account,
 * ZHANGSAN, gets four tabs. Its server menu is split between the health-service and work grids and
 * cached in BaseDatabase, and taps are checked through the intents that TestApp.tapMenu returns.
 * The patient, WANGWU, gets three tabs, no staff request and no update dialog. LISI starts on the
 * health-service page and is offered an update.
 */
package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.core.views.MyViewPage;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.masses.ui.activity.WebViewActivity;
import cn.drarodex.modulecontact.ui.activity.ContactMainActivity;
import stub.backend.Backend;

/**
 * The home screen after signing in: its tabs, the menu grids from the user's server menu and where taps go, and
 * the update check of the user's channel.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void staffLandsOnFourTabsWithTheirMenuAndEachItemOpensItsScreen() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");

        // The tab titles are compared as one string built by tabs, in menu order.
        assertEquals("[消息, 健康服务, 员工工作, 我]", tabs(main));
        View health = main.findViewById(R.id.menuViewMedicl);
        View work = main.findViewById(R.id.menuViewService);
        assertNotNull(TestApp.findText(health, "医院资讯"));
        assertNull(TestApp.findText(health, "运营分析"));
        assertNotNull(TestApp.findText(work, "运营分析"));
        assertNotNull(TestApp.findText(work, "同事通信"));
        assertNull(TestApp.findText(work, "医院资讯"));
        // The menu must also be stored locally, looked up by its code in the menu table.
        assertNotNull("the menu is cached", BaseDatabase.getInstance().menuDao().getMenuByCode("103GZ035"));

        // a menu with a URL opens the web page, a code opens its route, 103GZ035 asks the server for the BI address
        Intent news = TestApp.tapMenu(main, "医院资讯");
        assertEquals(WebViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("https://d.portal.example/Show/news/", news.getStringExtra("WEB_URL"));
        assertEquals(ContactMainActivity.class.getName(), TestApp.tapMenu(main, "同事通信").getComponent().getClassName());
        // This URL comes from the server's answer for the BI menu, with the signed-in user's id
        // 1001.
        assertEquals("https://bi.hospital.example/report/index.html?userId=1001",
                TestApp.tapMenu(main, "运营分析").getStringExtra("WEB_URL"));

        main.findViewById(R.id.navigation_tools).performClick();
        // On the staff layout the work tab is the pager's third page (index 2), and the toolbar
        // title follows it.
        assertEquals(2, ((MyViewPage) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("员工工作", ((android.widget.TextView) main.findViewById(R.id.tv_toolbar)).getText().toString());
    }

    @Test
    public void patientHasNoWorkTab() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("WANGWU", "123456");

        assertEquals("[消息, 健康服务, 我]", tabs(main));
        // The pager has only three pages, matching the three tabs.
        assertEquals(3, ((MyViewPage) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertNotNull(TestApp.findText(main.findViewById(R.id.menuViewMedicl), "医院资讯"));
        // The backend's call log is searched as text: the staff info path must never appear for a
        // patient.
        assertFalse("no staff record is asked for", backend.calls().toString().contains("Staff/GetStaffInfo"));
        // the masses channel's version is the app's own: no update is offered
        assertTrue(backend.calls().toString().contains("/wa/update/masses"));
        // No staff_android channel appears in the call log, so the patient never asks the staff
        // update channel.
        assertFalse(backend.calls().toString().contains("staff_android"));
        // No alert dialog at all means no update prompt was shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void userWithoutMessagesLandsOnHealthServices() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("LISI", "123456");

        // Page index 1 is 健康服务, chosen because this account has no messages.
        assertEquals(1, ((MyViewPage) main.findViewById(R.id.viewpager)).getCurrentItem());
        // the staff channel offers a newer version than the app's (1)
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1.0", shadowOf(update).getTitle().toString());
        assertEquals("修复若干问题，提升稳定性", shadowOf(update).getMessage().toString());
    }

    /**
     * Joins the bottom navigation's item titles as a bracketed list. The separator is written only
     * before the second and later titles, so two items give "[消息, 我]".
     */
    private static String tabs(MainActivity main) {
        Menu menu = ((com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx) main.findViewById(R.id.navigation)).getMenu();
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < menu.size(); i++) {
            out.append(i == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
        }
        return out.append("]").toString();
    }
}
