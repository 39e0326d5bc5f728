package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.masses.ui.activity.NotificationDetailActivity;
import stub.backend.Backend;

/**
 * The message tab lists the user's messages by type; opening a type reads them, deleting a type removes them;
 * they leave the phone with the account.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void listReadAndDeleteMessages() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        RecyclerView list = main.findViewById(R.id.rvMessage);

        // the newest message of each type
        TestApp.idleUntil("a row per type", () -> shown(list, "停电检修通知") && shown(list, "会诊申请"));
        assertNull(TestApp.findText(list, "院周会通知"));

        row(list, "停电检修通知").findViewById(R.id.content).performClick();
        NotificationDetailActivity detail = TestApp.follow();
        RecyclerView messages = detail.findViewById(R.id.rvCardInfo);
        TestApp.idleUntil("the type's messages", () -> shown(messages, "院周会通知") && shown(messages, "停电检修通知"));
        assertNotNull(TestApp.findText(messages, "本周一上午8:00在行政楼三楼会议室召开院周会，请各科室主任准时参加。"));
        TestApp.idleUntil("read on the server", () -> backend.find("home_messages", "ptID", "1").get("isRead").getAsBoolean()
                && backend.find("home_messages", "ptID", "2").get("isRead").getAsBoolean());
        assertTrue(BaseDatabase.getInstance().messageDao().getMsgByID(2).isRead());

        row(list, "会诊申请").findViewById(R.id.tvOPDelete).performClick();
        TestApp.idleUntil("deleted", () -> backend.find("home_messages", "ptID", "3") == null
                && BaseDatabase.getInstance().messageDao().getMsgByID(3) == null);
        assertNotNull("another user's messages stay", backend.find("home_messages", "ptID", "4"));
    }

    /** Signing out empties the account's messages: the next account on the phone lists and counts its own only. */
    @Test
    public void theNextAccountSeesNoneOfThePreviousAccountsMessages() {
        TestApp.backend();
        MainActivity wangwu = TestApp.signIn("WANGWU", "123456");
        TestApp.idleUntil("his messages", () -> shown(wangwu.findViewById(R.id.rvMessage), "健康讲座"));
        TestApp.signOut(wangwu);

        MainActivity lisi = TestApp.signIn("LISI", "123456");
        RecyclerView list = lisi.findViewById(R.id.rvMessage);
        shown(list, "");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, (int) ReflectionHelpers.getField(ReflectionHelpers.getField(lisi, "badge"), "number"));
    }

    /** Whether the list shows the text, once its rows are laid out (the clock moves on a frame). */
    private static boolean shown(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return TestApp.findText(list, text) != null;
    }

    private static View row(RecyclerView list, String title) {
        View v = TestApp.findText(list, title);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }
}
