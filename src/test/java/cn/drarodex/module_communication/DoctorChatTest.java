package cn.drarodex.module_communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.module_communication.db.DoctorChatDatabase;
import cn.drarodex.module_communication.ui.activity.ChatActivity;
import cn.drarodex.module_communication.ui.activity.DoctorChatActivity;
import stub.backend.Backend;

/**
 * J19, doctor-patient chat from the doctor's side: the Work tab's 门诊聊天 lists the doctor's consultations, a
 * consultation opens its messages, and what the doctor sends is stored on the server and in the chat database and
 * listed; then the chat's tools and the rules the chat rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorChatTest {
    /** The chats opened: ChatActivity polls the server every 6 s until it is destroyed. */
    private static final List<Activity> OPENED = new ArrayList<>();

    @After
    public void closeChats() {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        for (Activity chat : OPENED) {
            in.callActivityOnPause(chat);
            in.callActivityOnStop(chat);
            in.callActivityOnDestroy(chat);
        }
        OPENED.clear();
    }

    @Test
    public void staffOpensAConsultationAndSendsTwoMessages() {
        Backend backend = TestApp.backend();
        ChatActivity chat = open(openChats(TestApp.signIn("ZHANGSAN", "123456")), "主题:胸闷复诊");
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        TestApp.idleUntil("the patient's messages", () -> TestApp.findText(messages, "好的，谢谢张医生") != null);

        send(chat, "请明天上午空腹来抽血");
        send(chat, "带上之前的心电图");
        TestApp.idleUntil("both messages listed", () -> TestApp.findText(messages, "带上之前的心电图") != null
                && TestApp.findText(messages, "请明天上午空腹来抽血") != null);
        JsonArray stored = backend.filter("chat_messages", "JLID", "1");
        assertEquals(5, stored.size());
        assertEquals("请明天上午空腹来抽血", stored.get(3).getAsJsonObject().get("text").getAsString());
        assertEquals(1001, stored.get(4).getAsJsonObject().get("YSYHID").getAsInt());
        TestApp.idleUntil("the messages in the chat database", () -> roomTexts(1).contains("带上之前的心电图"));
        assertEquals(5, roomTexts(1).size());

        // an empty message is not sent
        chat.findViewById(R.id.btnSend).performClick();
        TestApp.settle();
        assertEquals("请先添加内容或图片！", TestApp.lastToast());
        assertEquals(5, backend.filter("chat_messages", "JLID", "1").size());
    }

    @Test
    public void chatToolsOfAnOpenConsultation() throws Exception {
        Backend backend = TestApp.backend();
        DoctorChatActivity chats = openChats(TestApp.signIn("ZHANGSAN", "123456"));
        // the cloud clinic switch in the toolbar
        TextView clinic = chats.findViewById(cn.drarodex.core.R.id.btnRight);
        TestApp.idleUntil("the clinic state", () -> "云门诊[开]".contentEquals(clinic.getText()));
        TestApp.tap(clinic);
        TestApp.idleUntil("the clinic closed", () -> "云门诊[关]".contentEquals(clinic.getText()));
        assertEquals("关闭成功", TestApp.lastToast());
        assertEquals("-1", backend.find("chat_advisory_states", "no", "1001").get("state").getAsString());

        ChatActivity chat = open(chats, "主题:胸闷复诊");
        // 电话咨询: binding gives the consultation a middle number, which 拨打电话 dials
        TextView phone = chat.findViewById(cn.drarodex.core.R.id.btnRight);
        TestApp.idleUntil("the phone state", () -> "电话咨询[关]".contentEquals(phone.getText()));
        TestApp.tap(phone);
        TestApp.idleUntil("the phone consultation on", () -> "电话咨询[开]".contentEquals(phone.getText()));
        assertEquals("17100000001", backend.find("chat_phone_bindings", "JLID", "1").get("xPhoneNumber").getAsString());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.rlVideo).performClick();
        Intent call = TestApp.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:17100000001", call.getDataString());

        // 照片: the picked picture is sent at once and listed
        Robolectric.setupContentProvider(FileProvider.class);
        File picture = new File(app.getCacheDir(), "xray.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        chat.findViewById(R.id.rlPhoto).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app, "cn.drarodex.masses.fileprovider", picture)));
        TestApp.idleUntil("the picture stored", () -> backend.filter("chat_messages", "JLID", "1").size() == 4);
        JsonObject sent = backend.filter("chat_messages", "JLID", "1").get(3).getAsJsonObject();
        assertEquals(".jpg", sent.get("MediaType").getAsString());
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        TestApp.idleUntil("the picture listed", () -> shown(messages, R.id.ivMessageImgSend) == 1);

        // a long press on the doctor's advice looks up the medicine it names
        View advice = TestApp.findText(messages, "阿司匹林肠溶片、硝酸甘油片请按医嘱服用，周三上午来门诊复查心电图");
        advice.performLongClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        TestApp.findText(menu.getContentView(), "药品查询").performClick();
        View found = ShadowDialog.getLatestDialog().findViewById(R.id.rvMedList);
        TestApp.idleUntil("the medicine found", () -> TestApp.findText(found, "阿司匹林肠溶片") != null);
        assertNotNull(TestApp.findText(found, "1260"));
        assertNull(TestApp.findText(found, "硝酸甘油片"));
    }

    @Test
    public void closedAndVanishedConsultations() {
        Backend backend = TestApp.backend();
        DoctorChatActivity chats = openChats(TestApp.signIn("ZHANGSAN", "123456"));
        // a consultation past its close time shows 已关闭 and opens without the input bar
        assertNotNull(TestApp.findText(chats.findViewById(R.id.recyclerView), "已关闭"));
        ChatActivity closed = open(chats, "主题:心电图结果");
        assertEquals(View.GONE, closed.findViewById(R.id.chat_bottom_linear).getVisibility());
        TestApp.idleUntil("its messages", () -> TestApp.findText(closed.findViewById(R.id.chat_list), "窦性心律是正常的") != null);

        // the server no longer has the consultation: the message is refused
        ChatActivity chat = open(chats, "主题:血压用药");
        backend.table("chat_records").remove(backend.find("chat_records", "JLID", "2"));
        send(chat, "请按时服药");
        TestApp.idleUntil("the refusal", () -> "该医疗咨询不存在!".equals(TestApp.lastToast()));
        assertEquals(2, backend.filter("chat_messages", "JLID", "2").size());
    }

    /** Signed-in home → 门诊聊天: the doctor's own consultations (not another doctor's). */
    static DoctorChatActivity openChats(MainActivity home) {
        DoctorChatActivity chats = TestApp.openMenu(home, "门诊聊天");
        RecyclerView list = chats.findViewById(R.id.recyclerView);
        TestApp.idleUntil("the doctor's consultations", () -> TestApp.findText(list, "主题:血压用药") != null);
        assertNotNull(TestApp.findText(list, "主题:胸闷复诊"));
        assertNull(TestApp.findText(list, "主题:咳嗽两周"));
        return chats;
    }

    static ChatActivity open(DoctorChatActivity chats, String title) {
        TestApp.tap(TestApp.findText(chats.findViewById(R.id.recyclerView), title));
        return opened(TestApp.follow());
    }

    static <T extends Activity> T opened(T chat) {
        OPENED.add(chat);
        return chat;
    }

    /** How many rows of the list show the view with this id. */
    static int shown(View list, int id) {
        int n = 0;
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View v = ((ViewGroup) list).getChildAt(i).findViewById(id);
            n += v != null && v.isShown() ? 1 : 0;
        }
        return n;
    }

    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edtChatMessage)).setText(text);
        chat.findViewById(R.id.btnSend).performClick();
        TestApp.settle();
    }

    static List<String> roomTexts(long jlid) {
        List<String> texts = new ArrayList<>();
        try (Cursor c = DoctorChatDatabase.getInstance().query("SELECT text FROM ChatMessage WHERE JLID = ?", new Object[]{jlid})) {
            while (c.moveToNext()) {
                texts.add(c.getString(0));
            }
        }
        return texts;
    }
}
