package cn.drarodex.module_logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.masses.TestApp;
import cn.drarodex.module_logistics.ui.activity.room.RoomManagementMainActivity;
import stub.backend.Backend;

/**
 * The room desk (menu 空调管理) checks today's bookings in (a bed chosen for the guest) and out, from a row's
 * button or from the guest's staff card held to the reader; and what it refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RoomDeskTest {

    @Test
    public void deskChecksABookingInAndOut() {
        Backend backend = TestApp.backend();
        RoomManagementMainActivity desk = TestApp.openMenu(TestApp.signIn("zhangsan", "123456"), "空调管理");
        TestApp.settle();
        View guest = Screens.row(list(desk, 0), "李护士");
        assertTrue(Screens.texts(guest).contains("预约"));

        Screens.swipeLeft(guest);
        Screens.tap(guest.findViewById(R.id.tv_check));
        TestApp.settle();
        // the desk offers the first free bed of a women's room; confirm it
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        TestApp.settle();
        assertEquals("签到成功", TestApp.lastToast());
        String row = Screens.texts(Screens.row(list(desk, 0), "已签"));
        assertTrue(row, row.contains("李护士") && row.contains("305房") && row.contains("305-1床"));

        // on the check-out page the guest's card, held to the reader, checks her out
        Screens.tap(desk.findViewById(R.id.navigation_check_out));
        desk.onNewIntent(Screens.card("1002,李护士"));
        TestApp.settle();
        assertEquals("退签成功", TestApp.lastToast());
        row = Screens.texts(Screens.row(list(desk, 1), "签退"));
        assertTrue(row, row.contains("李护士") && row.contains("305-1床"));
        JsonObject stay = backend.find("logistics_room_orders", "orderId", "7003");
        assertEquals(3, stay.get("state").getAsInt());
        assertTrue(!stay.get("checkinTime").getAsString().isEmpty() && !stay.get("checkoutTime").getAsString().isEmpty());
    }

    @Test
    public void cardsWithoutABookingOrAStayAreRefused() {
        TestApp.backend();
        RoomManagementMainActivity desk = TestApp.openMenu(TestApp.signIn("zhangsan", "123456"), "空调管理");
        TestApp.settle();
        desk.onNewIntent(Screens.card("1001,张医生"));
        TestApp.settle();
        assertEquals("该用户今日没有待入住的预约", TestApp.lastToast());

        Screens.tap(desk.findViewById(R.id.navigation_check_out));
        desk.onNewIntent(Screens.card("1002,李护士"));
        TestApp.settle();
        assertEquals("未找到该用户的入住记录", TestApp.lastToast());
        desk.onNewIntent(new android.content.Intent(android.nfc.NfcAdapter.ACTION_NDEF_DISCOVERED));
        assertEquals("未读取到卡片信息", TestApp.lastToast());
    }

    /** The list of the desk's page (0 入住名单, 1 退签名单). */
    private static RecyclerView list(RoomManagementMainActivity desk, int page) {
        ViewGroup pager = desk.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == page * pager.getWidth()) {
                return child.findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no page " + page);
    }
}
