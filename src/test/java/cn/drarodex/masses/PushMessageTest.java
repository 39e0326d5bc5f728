package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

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

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.basebusiness.domain.Message;
import cn.drarodex.masses.ui.activity.MainActivity;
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
