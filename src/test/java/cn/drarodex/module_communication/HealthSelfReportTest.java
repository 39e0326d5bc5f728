package cn.drarodex.module_communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.drarodex.masses.TestApp;
import cn.drarodex.module_communication.ui.activity.ChatActivity;
import cn.drarodex.module_communication.ui.activity.ChatAddSelfReportActivity;
import cn.drarodex.module_communication.ui.activity.MassChatActivity;
import cn.drarodex.module_hub.UserData;
import stub.backend.Backend;

/**
 * The patient's health self-reports and consultations (no menu leads there: after signing in the screen is
 * opened by its route): the reports are listed and added, the 问医生 tab lists the patient's consultations and a
 * reply reaches the doctor's chat; then the rules of editing a report (a title is required, a report the doctor has
 * seen is read-only, a recent one can be deleted).
 */
@RunWith(RobolectricTestRunner.class)
public class HealthSelfReportTest {
    private ChatActivity chat;

    @After
    public void closeChat() {
        if (chat != null) { // it polls the server every 6 s until destroyed
            TestApp.destroy(chat);
        }
    }

    @Test
    public void patientAddsASelfReportAndRepliesToTheDoctor() {
        Backend backend = TestApp.backend();
        MassChatActivity mass = open();
        mass.findViewById(cn.drarodex.core.R.id.btnRight).performClick();
        ChatAddSelfReportActivity add = TestApp.follow();
        ((EditText) add.findViewById(R.id.edtTitle)).setText("胃口差");
        ((EditText) add.findViewById(R.id.edtContent)).setText("最近一周食欲不振，饭后腹胀");
        add.findViewById(R.id.btnSave).performClick();
        TestApp.idleUntil("the report saved", add::isFinishing);
        assertEquals("添加成功", TestApp.lastToast());
        JsonObject saved = backend.find("chat_self_reports", "ZT", "胃口差");
        assertEquals("0000100001", saved.get("BRBH").getAsString());
        resume(mass);
        View reports = mass.findViewById(R.id.rvCommon);
        TestApp.idleUntil("the new report listed", () -> TestApp.findText(reports, "胃口差") != null);

        // 问医生: the patient's consultations with every doctor; the doctor's advice is there and a reply goes back
        mass.findViewById(R.id.navigation_ylxz).performClick();
        RecyclerView consultations = mass.findViewById(R.id.recyclerView);
        TestApp.idleUntil("the consultations", () -> TestApp.findText(consultations, "主题:咳嗽两周") != null);
        DoctorChatTest.click(consultations, "主题:胸闷复诊");
        chat = TestApp.follow();
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        String advice = "阿司匹林肠溶片、硝酸甘油片请按医嘱服用，周三上午来门诊复查心电图";
        TestApp.idleUntil("the doctor's advice", () -> DoctorChatTest.lists(messages, advice));
        DoctorChatTest.send(chat, "收到，周三上午来复查");
        TestApp.idleUntil("the reply listed", () -> DoctorChatTest.lists(messages, "收到，周三上午来复查"));
        JsonObject reply = backend.filter("chat_messages", "JLID", "1").get(3).getAsJsonObject();
        assertEquals("收到，周三上午来复查", reply.get("text").getAsString());
        assertEquals(0, reply.get("YSYHID").getAsInt());
        assertEquals(1, backend.find("chat_records", "JLID", "1").get("SFWD").getAsInt()); // unread for the doctor
    }

    @Test
    public void aTitleIsRequiredAReportSeenIsReadOnlyARecentOneIsDeleted() {
        Backend backend = TestApp.backend();
        backend.find("chat_self_reports", "ZSBH", "2").addProperty("JLSJ",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())); // written just now
        MassChatActivity mass = open();

        mass.findViewById(cn.drarodex.core.R.id.btnRight).performClick();
        ChatAddSelfReportActivity add = TestApp.follow();
        ((EditText) add.findViewById(R.id.edtContent)).setText("没有主题");
        add.findViewById(R.id.btnSave).performClick();
        assertEquals("请先输入主题,最多10个字!", TestApp.lastToast());
        assertFalse(add.isFinishing());

        ChatAddSelfReportActivity seen = openReport(mass, "血压偏高");
        assertFalse(seen.findViewById(R.id.edtTitle).isEnabled());
        assertEquals(View.GONE, seen.findViewById(R.id.btnSave).getVisibility());
        seen.findViewById(R.id.llDelete).performClick();
        assertEquals("此记录不能删除!", TestApp.lastToast());

        ChatAddSelfReportActivity recent = openReport(mass, "睡眠不好");
        recent.findViewById(R.id.llDelete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestApp.idleUntil("the report deleted", recent::isFinishing);
        assertEquals("删除成功!", TestApp.lastToast());
        assertNull(backend.find("chat_self_reports", "ZSBH", "2"));
        assertNotNull(backend.find("chat_self_reports", "ZSBH", "1"));
    }

    @Test
    public void aReportDeletedFromTheListLeavesTheList() {
        TestApp.backend().find("chat_self_reports", "ZSBH", "2").addProperty("JLSJ",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())); // written just now
        MassChatActivity mass = open();
        RecyclerView reports = mass.findViewById(R.id.rvCommon);
        View row = TestApp.findText(reports, "睡眠不好");
        while (row.getParent() != reports) {
            row = (View) row.getParent();
        }
        TestApp.swipeLeft(row, 2 * row.findViewById(R.id.tvDelPat).getWidth());
        TestApp.tap(row.findViewById(R.id.tvDelPat));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestApp.idleUntil("the row to go", () -> TestApp.findText(reports, "睡眠不好") == null);
        assertNotNull(TestApp.findText(reports, "血压偏高"));
    }

    /** Signed in as the patient, the self-report screen by its route, its reports listed. */
    static MassChatActivity open() {
        TestApp.signIn("WANGWU", "123456");
        // the patient's card, which the home screen loads and selects, gives the patient number (BRBH)
        TestApp.idleUntil("the patient's card", () -> "0000100001".equals(UserData.getBrbh()));
        ARouter.getInstance().build("/communication/MassChatActivity").navigation();
        MassChatActivity mass = TestApp.follow();
        View reports = mass.findViewById(R.id.rvCommon);
        TestApp.idleUntil("the reports", () -> TestApp.findText(reports, "睡眠不好") != null);
        assertNotNull(TestApp.findText(reports, "血压偏高"));
        return mass;
    }

    private static ChatAddSelfReportActivity openReport(MassChatActivity mass, String title) {
        RecyclerView reports = mass.findViewById(R.id.rvCommon);
        DoctorChatTest.click(reports, title);
        ChatAddSelfReportActivity report = TestApp.follow();
        assertEquals(title, ((EditText) report.findViewById(R.id.edtTitle)).getText().toString());
        return report;
    }

    /** Back on the screen after the one it opened closed (paused and resumed, as the system does). */
    private static void resume(Activity activity) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(activity);
        in.callActivityOnResume(activity);
    }
}
