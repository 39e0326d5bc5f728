/*
 * Drives the inpatient screens against the seeded backend: sign in, open the inpatient list from
 * the menu, open one patient, then the reports tab and the report dialogs one by one. The second
 * test edits the seed before signing in. It empties groupDoctors on inpatients 1 and 2 and changes
 * the report app's secret, so the list shows the whole specialty and the report authorization
 * fails. dialogAfter links the dialog steps: each call waits for a dialog other than the one
 * passed in, so the previous dialog must be handed on in order. The medical_report_tokens table is
 * read to count stored authorizations.
 */
package cn.drarodex.module_medical;

import static cn.drarodex.module_medical.Screens.rows;
import static cn.drarodex.module_medical.Screens.shown;
import static cn.drarodex.module_medical.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.masses.TestApp;
import cn.drarodex.module_medical.ui.activity.In_PatientActivity;
import cn.drarodex.module_medical.ui.activity.In_PatientListActivity;
import stub.backend.Backend;

/**
 * A doctor opens the inpatients of the treatment group, one inpatient's nursing details and the reports that
 * the third-party report service gives once the app has authorized with it.
 */
@RunWith(RobolectricTestRunner.class)
public class InpatientTest {

    @Test
    public void doctorOpensAnInpatientsInfoAndReports() {
        Backend backend = TestApp.backend();
        In_PatientListActivity inpatients = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "微预交金");
        // Position 0 is the ward heading, so 王五 is at position 1; rows counts adapter data, so the
        // heading is one of the three.
        RecyclerView list = rows(inpatients, R.id.rvInpatient, 3); // a ward heading, 王五, 赵丽
        shown(inpatients, "治疗组病人");
        shown(inpatients, "心内科一病区");
        TestApp.clickItem(list, 0);
        // getNextStartedActivity takes the next intent off the queue of started intents, so null
        // here means the heading click started nothing.
        assertNull("the ward heading opens nothing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TestApp.clickItem(list, 1);

        In_PatientActivity patient = TestApp.follow();
        shown(patient, "12床  王五");
        shown(patient, "最新诊断：原发性高血压3级（很高危）；冠状动脉粥样硬化性心脏病");
        shown(patient, "账户余额：3560.5");
        shown(patient, "Braden压疮评分");
        shown(patient, "手术名称：冠状动脉造影术");
        // The dunning notice stays hidden at this balance; the second test sees it shown at a
        // balance of 420.0.
        assertEquals(View.GONE, patient.findViewById(R.id.tvPressMoney).getVisibility());

        patient.findViewById(R.id.navigation_in_patient_report).performClick();
        RecyclerView reports = rows(patient, R.id.rvInspectionReport, 4); // the four within the stay
        // A single token row after the list loads shows that one authorization took place and its
        // token served the list.
        assertEquals(1, backend.table("medical_report_tokens").size()); // authorized once, then served
        // Captured before the first tap so that dialogAfter can tell the first report dialog apart
        // from this one.
        Dialog progress = ShadowDialog.getLatestDialog();
        tap(reports, 3);
        Dialog results = dialogAfter(progress);
        shown(results, "血常规(五分类)");
        shown(results, "白细胞计数");
        results.dismiss();
        tap(reports, 2);
        Dialog bacteria = dialogAfter(results);
        shown(bacteria, "金黄色葡萄球菌");
        shown(bacteria, "青霉素G");
        bacteria.dismiss();
        tap(reports, 1);
        MaterialDialog ct = (MaterialDialog) dialogAfter(bacteria);
        shown(ct, "双肺纹理增粗，未见明确实质性病变。");
        ct.getActionButton(DialogAction.NEGATIVE).performClick(); // 图像报告
        Intent page = TestApp.nextStarted();
        // The image report opens as a page whose WEB_URL extra carries the report's accession
        // number.
        assertEquals("https://pacs.clinic.example/viewer?accession=CT24060301", page.getStringExtra("WEB_URL"));
    }

    @Test
    public void emptyGroupShowsTheSpecialtyAndARefusedAuthorizationShowsTheServiceDown() {
        Backend backend = TestApp.backend();
        backend.find("medical_inpatients", "inpatientID", "1").add("groupDoctors", new JsonArray());
        backend.find("medical_inpatients", "inpatientID", "2").add("groupDoctors", new JsonArray());
        // With a secret that does not match, the authorization is refused, so no token is stored
        // and the reports tab shows 服务暂不可用.
        backend.find("medical_report_apps", "appId", "YOUR_APP_ID").addProperty("appSecret", "another secret");
        In_PatientListActivity inpatients = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "微预交金");
        RecyclerView list = rows(inpatients, R.id.rvInpatient, 5); // the whole specialty: two wards, three patients
        shown(inpatients, "全专科病人");
        shown(inpatients, "周敏");
        // In the five-row specialty list, position 2 is 赵丽, as the next screen confirms.
        TestApp.clickItem(list, 2);

        In_PatientActivity patient = TestApp.follow();
        shown(patient, "15床  赵丽");
        shown(patient, "账户余额：420.0");
        assertEquals(View.VISIBLE, patient.findViewById(R.id.tvPressMoney).getVisibility()); // dunned
        assertEquals(View.GONE, patient.findViewById(R.id.cvOperationInfo).getVisibility());
        patient.findViewById(R.id.navigation_in_patient_report).performClick();
        shown(patient, "服务暂不可用");
        assertEquals(0, backend.table("medical_report_tokens").size());
    }

    /** The dialog shown after the given one (the report details open one at a time). */
    private static Dialog dialogAfter(Dialog previous) {
        // Compares instances, so a new dialog counts even if it shows the same content as the
        // previous one.
        TestApp.idleUntil("a report dialog", () -> ShadowDialog.getLatestDialog() != previous);
        return ShadowDialog.getLatestDialog();
    }
}
