package cn.drarodex.module_communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.basebusiness.activity.DoctorByDepartmentActivity;
import cn.drarodex.basebusiness.activity.DoctorIntroMainActivity;
import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.module_communication.db.DoctorChatDatabase;
import cn.drarodex.module_communication.ui.activity.ChatActivity;
import cn.drarodex.module_communication.ui.activity.DoctorChatActivity;
import cn.drarodex.module_communication.ui.activity.MassChatActivity;
import stub.backend.Backend;

/**
 * Doctor-patient chat: the Work tab's 门诊聊天 lists the doctor's consultations, a consultation opens its
 * messages, and what the doctor sends is stored on the server and in the chat database and listed; then the chat's
 * tools, closed and vanished consultations, and a patient starting consultations from the consultation doctor list
 * (reached from the patient's 问医生 tab).
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorChatTest {
    /** The chats opened: ChatActivity polls the server every 6 s until it is destroyed. */
    private static final List<Activity> OPENED = new ArrayList<>();

    @After
    public void closeChats() {
        for (Activity chat : OPENED) {
            TestApp.destroy(chat);
        }
        OPENED.clear();
    }

    @Test
    public void staffOpensAConsultationAndSendsTwoMessages() {
        Backend backend = TestApp.backend();
        ChatActivity chat = open(openChats(TestApp.signIn("ZHANGSAN", "123456")), "主题:胸闷复诊");
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        TestApp.idleUntil("the patient's messages", () -> lists(messages, "好的，谢谢张医生"));

        send(chat, "请明天上午空腹来抽血");
        send(chat, "带上之前的心电图");
        TestApp.idleUntil("both messages listed", () -> lists(messages, "带上之前的心电图")
                && lists(messages, "请明天上午空腹来抽血"));
        JsonArray stored = backend.filter("chat_messages", "JLID", "1");
        assertEquals(5, stored.size());
        assertEquals("请明天上午空腹来抽血", stored.get(3).getAsJsonObject().get("text").getAsString());
        assertEquals(1001, stored.get(4).getAsJsonObject().get("YSYHID").getAsInt());
        TestApp.idleUntil("the messages in the chat database",
                () -> room("SELECT text FROM ChatMessage WHERE JLID = 1").contains("带上之前的心电图"));
        assertEquals(5, room("SELECT text FROM ChatMessage WHERE JLID = 1").size());
        assertEquals(3, room("SELECT BT FROM ChatRecord WHERE YSYHID = 1001").size());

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
        clinic.performClick();
        TestApp.idleUntil("the clinic closed", () -> "云门诊[关]".contentEquals(clinic.getText()));
        assertEquals("关闭成功", TestApp.lastToast());
        assertEquals("-1", backend.find("chat_advisory_states", "no", "1001").get("state").getAsString());

        ChatActivity chat = open(chats, "主题:胸闷复诊");
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        // a long press on the doctor's advice looks up the medicine it names
        String text = "阿司匹林肠溶片、硝酸甘油片请按医嘱服用，周三上午来门诊复查心电图";
        TestApp.idleUntil("the doctor's advice", () -> lists(messages, text));
        TestApp.findText(messages, text).performLongClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        TestApp.findText(menu.getContentView(), "药品查询").performClick();
        Dialog lookup = ShadowDialog.getLatestDialog();
        View found = lookup.findViewById(R.id.rvMedList);
        TestApp.idleUntil("the medicine found", () -> TestApp.findText(found, "阿司匹林肠溶片") != null);
        assertNotNull(TestApp.findText(found, "1260"));
        assertNotNull(TestApp.findText(found, "可快递，运费8元"));
        assertNull(TestApp.findText(found, "硝酸甘油片"));
        lookup.dismiss();

        // 电话咨询: binding gives the consultation a middle number, which 拨打电话 dials
        TextView phone = chat.findViewById(cn.drarodex.core.R.id.btnRight);
        TestApp.idleUntil("the phone state", () -> "电话咨询[关]".contentEquals(phone.getText()));
        phone.performClick();
        TestApp.idleUntil("the phone consultation on", () -> "电话咨询[开]".contentEquals(phone.getText()));
        JsonObject binding = backend.find("chat_phone_bindings", "JLID", "1");
        assertEquals("17100000001", binding.get("xPhoneNumber").getAsString());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.rlVideo).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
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
        TestApp.idleUntil("the picture listed", () -> lists(messages, "") && shown(messages, R.id.ivMessageImgSend) == 1);
    }

    /** The screen built anew (a turn of the device) shows the cloud clinic switch again, and it works. */
    @Test
    public void clinicSwitchAfterTheScreenIsRebuilt() {
        TestApp.backend();
        Intent intent = TestApp.tapMenu(TestApp.signIn("ZHANGSAN", "123456"), "门诊聊天");
        DoctorChatActivity chats = Robolectric.buildActivity(DoctorChatActivity.class, intent).setup().recreate().get();
        TextView clinic = chats.findViewById(cn.drarodex.core.R.id.btnRight);
        TestApp.idleUntil("the clinic state", () -> "云门诊[开]".contentEquals(clinic.getText()));
        clinic.performClick();
        TestApp.idleUntil("the clinic closed", () -> "云门诊[关]".contentEquals(clinic.getText()));
    }

    @Test
    public void closedAndVanishedConsultations() {
        Backend backend = TestApp.backend();
        DoctorChatActivity chats = openChats(TestApp.signIn("ZHANGSAN", "123456"));
        // a consultation past its close time shows 已关闭 and opens without the input bar
        TestApp.idleUntil("the closed one", () -> TestApp.findText(chats.findViewById(R.id.recyclerView), "已关闭") != null);
        ChatActivity closed = open(chats, "主题:心电图结果");
        assertEquals(View.GONE, closed.findViewById(R.id.chat_bottom_linear).getVisibility());
        RecyclerView closedMessages = closed.findViewById(R.id.chat_list);
        TestApp.idleUntil("its messages", () -> lists(closedMessages, "窦性心律是正常的"));

        // the server no longer has the consultation: the message is refused
        ChatActivity chat = open(chats, "主题:血压用药");
        backend.table("chat_records").remove(backend.find("chat_records", "JLID", "2"));
        send(chat, "请按时服药");
        TestApp.idleUntil("the refusal", () -> "该医疗咨询不存在!".equals(TestApp.lastToast()));
        assertEquals(2, backend.filter("chat_messages", "JLID", "2").size());
    }

    @Test
    public void patientStartsConsultationsFromTheDoctorList() {
        Backend backend = TestApp.backend();
        MassChatActivity mass = HealthSelfReportTest.open();
        mass.findViewById(R.id.navigation_ylxz).performClick();
        TextView add = mass.findViewById(cn.drarodex.core.R.id.btnRight);
        assertEquals("添加咨询", add.getText().toString());
        add.performClick();
        DoctorIntroMainActivity departments = TestApp.follow();
        RecyclerView departmentList = departments.findViewById(R.id.rvDocDepartment);
        TestApp.idleUntil("the departments", () -> TestApp.findText(departmentList, "呼吸内科") != null);

        ChatActivity chat = consult(departmentList, "心血管内科", "张医生");
        topic("头晕");
        TestApp.idleUntil("the consultation created", () -> "成功添加咨询主题！".equals(TestApp.lastToast()));
        JsonObject record = backend.find("chat_records", "BT", "头晕");
        assertEquals("0000100001", record.get("BRBH").getAsString());
        assertEquals(1001, record.get("YSYHID").getAsInt());
        send(chat, "早上起床时头晕");
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        TestApp.idleUntil("the message listed", () -> lists(messages, "早上起床时头晕"));
        JsonObject sent = backend.filter("chat_messages", "JLID", record.get("JLID").getAsString()).get(0)
                .getAsJsonObject();
        assertEquals(0, sent.get("YSYHID").getAsInt());
        assertEquals("王五", sent.get("XM").getAsString());

        // a doctor whose cloud clinic is closed takes no new consultation: the screen closes with the reason
        ChatActivity refused = consult(departmentList, "呼吸内科", "李护士");
        topic("咳嗽");
        TestApp.idleUntil("the refusal", refused::isFinishing);
        assertEquals("李护士暂未开通云门诊，请稍后再试", TestApp.lastToast());
        assertNull(backend.find("chat_records", "BT", "咳嗽"));
    }

    /** A department of the consultation directory, then its doctor: the chat opens for a new consultation. */
    static ChatActivity consult(RecyclerView departmentList, String department, String doctor) {
        click(departmentList, department);
        DoctorByDepartmentActivity doctors = TestApp.follow();
        RecyclerView doctorList = doctors.findViewById(R.id.rvDoctorInfo);
        TestApp.idleUntil("the department's doctors", () -> TestApp.findText(doctorList, doctor) != null);
        click(doctorList, doctor);
        return opened(TestApp.follow());
    }

    /** The topic asked for before a new consultation. */
    static void topic(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtTitle)).setText(title);
        dialog.findViewById(R.id.btnCheck).performClick();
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
        RecyclerView list = chats.findViewById(R.id.recyclerView);
        click(list, title);
        return opened(TestApp.follow());
    }

    /**
     * Taps the list's row that shows the text. Time passes first, as between a finger's taps (two taps on one list
     * at the same instant would make a double tap, which the lists' tap listeners ignore).
     */
    static void click(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View v = TestApp.findText(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        TestApp.clickItem(list, list.getChildAdapterPosition(v));
    }

    static <T extends Activity> T opened(T chat) {
        OPENED.add(chat);
        return chat;
    }

    /** Whether the chat shows a row with the text once scrolled to its end, as a user looks for what was sent. */
    static boolean lists(RecyclerView messages, String text) {
        messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return text.isEmpty() || TestApp.findText(messages, text) != null;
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

    /** The first column of the rows the query finds in the doctor's chat database. */
    static List<String> room(String query) {
        List<String> values = new ArrayList<>();
        try (Cursor c = DoctorChatDatabase.getInstance().query(query, null)) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }
}
