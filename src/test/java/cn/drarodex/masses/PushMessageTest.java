package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.android.tpush.XGPushBaseReceiver;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.basebusiness.domain.Message;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.module_communication.ui.activity.DoctorChatActivity;
import cn.drarodex.module_medical.ui.activity.patientcheck.PatientActivityForPad;
import stub.backend.Backend;

/**
 * Push text messages delivered to the app's MessageReceiver while it runs, as the push service delivers them: the
 * message type in the custom content picks the command MessageHandleService runs.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /** A notice (no command type) runs no command: the server keeps it, and the message list's refresh stores and shows it. */
    @Test
    public void plainMessageIsStoredAndListed() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        RecyclerView list = main.findViewById(R.id.rvMessage);
        TestApp.idleUntil("the messages", () -> shown(list, "停电检修通知"));

        JsonObject notice = new JsonObject();
        notice.addProperty("ptID", 6);
        notice.addProperty("userNo", 1001);
        notice.addProperty("msgType", "01");
        notice.addProperty("title", "消防演练通知");
        notice.addProperty("summary", "周三下午全院消防演练");
        notice.addProperty("content", "周三14:00全院消防演练，请各科室按预案组织疏散。");
        notice.addProperty("msgTime", "2024-05-10 09:00:00");
        notice.addProperty("cardNum", "");
        notice.addProperty("isRead", false);
        backend.table("home_messages").add(notice);
        push("消防演练通知", "周三下午全院消防演练", "{\"msgType\":\"01\"}");

        TestApp.pullDown(main.findViewById(R.id.easylayout));
        TestApp.idleUntil("the new message at the top of its type", () -> shown(list, "消防演练通知"));
        Message stored = BaseDatabase.getInstance().messageDao().getMsgByID(6);
        assertEquals("周三下午全院消防演练", stored.getSummary());
        assertFalse(stored.isRead());
    }

    /**
     * A chat message (type "2") refreshes the open consultation list; outside the chat screens it only tells the user
     * where the message waits.
     */
    @Test
    public void chatMessageRefreshesTheOpenChat() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        push("新消息", "患者发来一条咨询", "{\"msgType\":\"2\",\"pushTargetReceiptId\":\"17\"}");
        assertEquals("你的“医患沟通”收到了一条新消息", TestApp.lastToast());

        DoctorChatActivity chats = TestApp.openMenu(main, "门诊聊天");
        RecyclerView list = chats.findViewById(cn.drarodex.module_communication.R.id.recyclerView);
        TestApp.idleUntil("the consultations", () -> TestApp.findText(list, "主题:胸闷复诊") != null);
        JsonObject record = backend.find("chat_records", "JLID", "2").deepCopy();
        record.addProperty("JLID", 5);
        record.addProperty("BT", "头痛复查");
        record.addProperty("NR", "头痛比上周减轻");
        record.addProperty("JLSJ", "2024-05-10 08:00:00");
        record.addProperty("ZHHFSJ", "2024-05-10 08:00:00");
        record.addProperty("SFWD", 1);
        backend.table("chat_records").add(record);
        push("新消息", "赵六发来一条咨询", "{\"msgType\":\"2\",\"pushTargetReceiptId\":\"18\"}");
        TestApp.idleUntil("the new consultation", () -> shown(list, "主题:头痛复查"));
    }

    /** A check-in message (type "3") outside the exam-room console tells a tablet's user in a notification that opens it. */
    @Test
    @Config(qualifiers = "large")
    public void checkInMessageNotifiesOutsideTheConsole() {
        TestApp.backend();
        TestApp.signIn("ZHANGSAN", "123456");
        push("患者核对", "", "{\"msgType\":\"3\",\"checkNum\":\"MR24060502\"}");

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("检查号为【MR24060502】的患者已核对", shadowOf(notice).getContentText());
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(PatientActivityForPad.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(open, 0).activityInfo.name);
    }

    /** Delivers a push text message as the push service does (its broadcast), then runs the services the app starts on it. */
    private static void push(String title, String content, String customContent) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("custom_content", customContent);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        TestApp.runStartedServices();
    }

    /** Whether the list shows the text, once its rows are laid out (the clock moves on a frame). */
    private static boolean shown(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return TestApp.findText(list, text) != null;
    }
}
