package cn.drarodex.module_logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Calendar;

import cn.drarodex.core.utils.RxBus;
import cn.drarodex.masses.TestApp;
import cn.drarodex.module_hub.event.RXRoomChooseUser;
import cn.drarodex.module_logistics.domain.room.BedSum;
import cn.drarodex.module_logistics.repository.net.ApiMethods;
import cn.drarodex.module_logistics.ui.activity.room.MyBookHistoryActivity;
import cn.drarodex.module_logistics.ui.activity.room.MyBookIngActivity;
import stub.backend.Backend;

/**
 * A staff member books a bed for a day (menu 订会议室: the booking calendar, my bookings, the booking history),
 * and a day someone has already booked is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RoomBookingTest {

    @Test
    public void staffBooksTodayAndSeesItInTheHistory() {
        Backend backend = TestApp.backend();
        String today = LocalDate.now().toString();
        MyBookIngActivity bookings = TestApp.openMenu(TestApp.signIn("zhangsan", "123456"), "订会议室");
        TestApp.settle();
        int freeBefore = menBedsFreeToday();

        Dialog calendar = openCalendar(bookings);
        tapToday(calendar);
        Screens.tap(calendar.findViewById(R.id.room_ok));
        TestApp.settle();
        assertEquals("预约成功", TestApp.lastToast());
        String row = Screens.texts(Screens.row(bookings.findViewById(R.id.recyclerView), today));
        assertTrue(row, row.contains("预约") && row.contains("取消预约"));
        assertEquals(freeBefore - 1, menBedsFreeToday());
        assertEquals(4, backend.table("logistics_room_orders").size()); // the seed's three and this one

        shadowOf(bookings).clickMenuItem(R.id.action_history);
        MyBookHistoryActivity history = TestApp.follow();
        TestApp.settle();
        assertTrue(Screens.texts(Screens.row(history.findViewById(R.id.recyclerView), today)).contains("预约"));
    }

    @Test
    public void aDayAlreadyBookedIsRefused() {
        Backend backend = TestApp.backend();
        MyBookIngActivity bookings = TestApp.openMenu(TestApp.signIn("zhangsan", "123456"), "订会议室");
        TestApp.settle();
        Dialog calendar = openCalendar(bookings);
        tapToday(calendar);
        // 帮他人预约: the contact picker hands back 李护士, who has booked today herself
        RxBus.getDefault().post(new RXRoomChooseUser("李护士", "1002", "女"));
        Screens.row(calendar.findViewById(R.id.recycler_user_list), "李护士");
        Screens.tap(calendar.findViewById(R.id.room_ok));
        TestApp.settle();
        assertEquals("李护士 " + LocalDate.now() + " 已有预约", TestApp.lastToast());
        assertTrue(calendar.isShowing());
        assertEquals(3, backend.table("logistics_room_orders").size()); // the seed's, nothing added
    }

    @Test
    public void daysPickedAfterAddingASecondPersonAreHers() {
        TestApp.backend();
        MyBookIngActivity bookings = TestApp.openMenu(TestApp.signIn("zhangsan", "123456"), "订会议室");
        TestApp.settle();
        Dialog calendar = openCalendar(bookings);
        tapToday(calendar);
        RxBus.getDefault().post(new RXRoomChooseUser("李护士", "1002", "女"));
        RecyclerView users = calendar.findViewById(R.id.recycler_user_list);
        Screens.row(users, "李护士");
        tapDay(calendar, 1);
        // the calendar shows 李护士 now: tomorrow joins her days, 张医生 keeps today alone
        assertEquals(1, Screens.texts(Screens.row(users, "张医生")).split("周", -1).length - 1);
        assertEquals(2, Screens.texts(Screens.row(users, "李护士")).split("周", -1).length - 1);
    }

    /** 预约 in the toolbar: the booking calendar, once it has put the user on it (after the booking-right check). */
    private static Dialog openCalendar(MyBookIngActivity bookings) {
        shadowOf(bookings).clickMenuItem(R.id.action_add);
        Dialog calendar = ShadowDialog.getLatestDialog();
        Screens.row(calendar.findViewById(R.id.recycler_user_list), "张医生");
        return calendar;
    }

    /** Taps today's cell: the first week row of the calendar, the column of today's weekday. */
    private static void tapToday(Dialog calendar) {
        tapDay(calendar, 0);
    }

    /** Taps the cell of the day that many days after today; today's week is the first week row. */
    private static void tapDay(Dialog calendar, int days) {
        int cell = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1 + days;
        View week = ((ViewGroup) calendar.findViewById(R.id.calendarView)).getChildAt(1 + cell / 7);
        TestApp.frames(week.getRootView());
        TestApp.tapAt(week, (cell % 7 + 0.5f) * week.getWidth() / 7f, week.getHeight() / 2f);
    }

    /** Beds for men still free today, as the booking calendar is told. */
    private static int menBedsFreeToday() {
        String today = LocalDate.now() + " 00:00:00";
        BedSum sum = ApiMethods.getApi().getBedSurplus(today, today).blockingFirst().get(0);
        return sum.getManSum();
    }
}
