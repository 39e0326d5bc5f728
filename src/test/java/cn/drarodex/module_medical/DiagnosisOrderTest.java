/*
 * Drives the visit record, diagnosis and ordering screens against the stub backend. Each test
 * starts from a fresh backend, signs in as the same doctor and reaches the patient list through
 * the 二维码收费 menu. Control runs from the patient list to the history, then to the record editor,
 * and from there either to the diagnosis search or through a catalogue opened level by level down
 * to an add screen. Each result comes back to the editor, and the test checks both what the
 * screens show and the rows the app wrote to the backend tables. recentVisit seeds a diagnosed
 * visit dated now, so a test can start inside the 12-hour window without writing a visit first.
 */
package cn.drarodex.module_medical;

import static cn.drarodex.module_medical.Screens.rows;
import static cn.drarodex.module_medical.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.drarodex.masses.TestApp;
import cn.drarodex.module_medical.ui.activity.AddAssayItemActivity;
import cn.drarodex.module_medical.ui.activity.AddDiagnosisTemplateActivity;
import cn.drarodex.module_medical.ui.activity.AddSpecialItemActivity;
import cn.drarodex.module_medical.ui.activity.AddTreatmentItemActivity;
import cn.drarodex.module_medical.ui.activity.AuxiliaryExamCatalogActivity;
import cn.drarodex.module_medical.ui.activity.DiagnosisHisMainActivity;
import cn.drarodex.module_medical.ui.activity.EditDiagnosisRecordActivity;
import cn.drarodex.module_medical.ui.activity.PatientSelectActivity;
import cn.drarodex.module_medical.ui.activity.SearchDiagnosisActivity;
import stub.backend.Backend;

/**
 * From a patient's history the doctor writes the visit's record and diagnosis (searched in the ICD list) and
 * orders lab items, special exams and treatment from the catalogues; what is saved shows in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisOrderTest {

    @Test
    public void doctorWritesADiagnosisAndOrdersTwoLabItems() {
        Backend backend = TestApp.backend();
        // The count passed to rows is the number of rows the list is expected to show: three
        // patients here, and the first is opened.
        PatientSelectActivity patients = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "二维码收费");
        TestApp.clickItem(rows(patients, R.id.rvCommon, 3), 0);
        DiagnosisHisMainActivity history = TestApp.follow();
        // The history holds two earlier visits; once the new visit is saved, the same history
        // shows three.
        rows(history, R.id.rvCommon, 2);

        // The add button starts a new, empty visit record in the editor.
        history.findViewById(R.id.fabtnAdd).performClick();
        EditDiagnosisRecordActivity editor = TestApp.follow();
        // All three fields are filled because the editor refuses the diagnosis screen while they
        // are empty, as refusalsBeforeAndAfterADiagnosis shows.
        type(editor, R.id.etChiefComplaint, "头晕2天");
        type(editor, R.id.etMedicalHistory, "2天前出现头晕，无恶心呕吐。");
        type(editor, R.id.edtExamination, "BP 160/100mmHg");
        editor.findViewById(R.id.ivAddDiagnosis).performClick();
        AddDiagnosisTemplateActivity diagnoses = TestApp.follow();
        diagnoses.findViewById(R.id.btnAdd).performClick();
        // The search screen is started for a result, so its Intent is taken from the queue and
        // launched by hand. The same Intent is kept, because it is needed to hand the result back.
        Intent searching = TestApp.nextStarted();
        SearchDiagnosisActivity search = TestApp.launch(searching);
        type(search, R.id.etSearch, "高血压");
        search.findViewById(R.id.btnSearch).performClick();
        // The first of the two hits the search for 高血压 lists is picked.
        TestApp.clickItem(rows(search, R.id.rvDiagnosis, 2), 0);
        search.findViewById(R.id.btnOK).performClick();
        // Robolectric does not deliver a finished activity's result to its caller on its own. The
        // search's result code and Intent are therefore fed to the diagnosis screen against the
        // Intent that started it.
        shadowOf(diagnoses).receiveResult(searching, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shown(diagnoses, "原发性高血压");
        diagnoses.findViewById(R.id.btnSubmit).performClick();
        // Submitting saves both the record and the diagnosis, and the tables are read only after
        // the screen finishes.
        TestApp.idleUntil("the diagnosis saved", diagnoses::isFinishing);

        // The new visit is stored under caseId 104, and its diagnosis is filed under the same
        // value in ZLHDID.
        JsonObject visit = backend.find("medical_cases", "caseId", "104");
        assertEquals("头晕2天", visit.get("complaint").getAsString());
        assertEquals("0000100001", visit.get("patientId").getAsString());
        assertEquals("I10.X00", backend.find("medical_diagnoses", "ZLHDID", "104").get("ICD").getAsString());

        // Lab ordering works only after a diagnosis is saved. It passes through two catalogue
        // levels, each a new AuxiliaryExamCatalogActivity, before the item list.
        editor.findViewById(R.id.ivAddAssay).performClick();
        AuxiliaryExamCatalogActivity catalogue = TestApp.follow();
        TestApp.clickItem(rows(catalogue, R.id.rvCommon, 2), 0); // 血液检查
        AuxiliaryExamCatalogActivity section = TestApp.follow();
        TestApp.clickItem(rows(section, R.id.rvCommon, 2), 0); // 血常规类
        AddAssayItemActivity items = TestApp.follow();
        RecyclerView itemList = rows(items, R.id.rvAssayItem, 3);
        // Two of the three items are picked. The total shown below is what the screen prints for
        // the pair.
        TestApp.clickItem(itemList, 0);
        TestApp.clickItem(itemList, 1);
        shown(items, "总价：￥ 55.0 元");
        items.findViewById(R.id.btnSubmit).performClick();

        // Submitting returns to a new editor, which lists the ordered items next to the diagnosis.
        EditDiagnosisRecordActivity saved = TestApp.follow();
        shown(saved, "C反应蛋白");
        shown(saved, "血常规(五分类)");
        shown(saved, "原发性高血压");
        // Each picked item becomes its own order row under the visit; the second stored row is
        // C反应蛋白.
        JsonArray orders = backend.filter("medical_assay_orders", "ZLHDID", "104");
        assertEquals(2, orders.size());
        assertEquals("C反应蛋白", orders.get(1).getAsJsonObject().get("HYXMMC").getAsString());

        // The patient list is still alive under the other screens. Clicking it again opens a new
        // history that now includes the saved visit.
        TestApp.clickItem(patients.findViewById(R.id.rvCommon), 0); // the history again: the new visit and its labs
        DiagnosisHisMainActivity again = TestApp.follow();
        rows(again, R.id.rvCommon, 3);
        shown(again, "门诊病历:原发性高血压");
        // The assay tab of the history lists the visit's lab orders.
        again.findViewById(R.id.navigation_assay).performClick();
        shown(again, "C反应蛋白");
    }

    @Test
    public void refusalsBeforeAndAfterADiagnosis() {
        Backend backend = TestApp.backend();
        PatientSelectActivity patients = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "二维码收费");
        TestApp.clickItem(rows(patients, R.id.rvCommon, 3), 0);
        DiagnosisHisMainActivity history = TestApp.follow();
        rows(history, R.id.rvCommon, 2);
        history.findViewById(R.id.fabtnAdd).performClick();
        EditDiagnosisRecordActivity editor = TestApp.follow();

        // A diagnosis is refused while the three record fields are empty, and a lab order is
        // refused while no diagnosis is saved.
        editor.findViewById(R.id.ivAddDiagnosis).performClick(); // nothing written
        assertEquals("主诉、病史、体格检查不可为空！", TestApp.lastToast());
        editor.findViewById(R.id.ivAddAssay).performClick(); // no saved diagnosis yet
        assertEquals("先添加诊断信息", TestApp.lastToast());
        // Neither refusal starts a screen or writes a visit; the case table keeps its three seeded
        // rows.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(3, backend.table("medical_cases").size());

        // The seeded visit is dated now, which puts the patient inside the 12-hour window. The add
        // button therefore refuses, while the existing visit opens for editing.
        recentVisit(backend); // this doctor's visit of a moment ago
        TestApp.clickItem(patients.findViewById(R.id.rvCommon), 0);
        DiagnosisHisMainActivity again = TestApp.follow();
        rows(again, R.id.rvCommon, 3);
        again.findViewById(R.id.fabtnAdd).performClick();
        assertEquals("12小时内，同一患者只能下一次诊断", TestApp.lastToast());
        // The recent visit opens in the editor with its complaint and diagnosis already filled in.
        TestApp.clickItem(again.findViewById(R.id.rvCommon), 0); // within 12 hours: opens for editing
        EditDiagnosisRecordActivity recent = TestApp.follow();
        shown(recent, "心悸1天");
        shown(recent, "心房颤动");
    }

    @Test
    public void doctorOrdersASpecialExamAndTreatment() {
        Backend backend = TestApp.backend();
        // The test starts from the seeded visit 150, so the editor opens with a diagnosis already
        // saved, and the orders are filed under 150.
        recentVisit(backend);
        PatientSelectActivity patients = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "二维码收费");
        TestApp.clickItem(rows(patients, R.id.rvCommon, 3), 0);
        DiagnosisHisMainActivity history = TestApp.follow();
        TestApp.clickItem(rows(history, R.id.rvCommon, 3), 0);
        EditDiagnosisRecordActivity editor = TestApp.follow();

        editor.findViewById(R.id.ivAddAuxiliary).performClick();
        AuxiliaryExamCatalogActivity catalogue = TestApp.follow();
        TestApp.clickItem(rows(catalogue, R.id.rvCommon, 2), 0); // 超声检查
        AuxiliaryExamCatalogActivity section = TestApp.follow();
        TestApp.clickItem(rows(section, R.id.rvCommon, 2), 0); // 心脏超声
        AddSpecialItemActivity exam = TestApp.follow();
        shown(exam, "检查前无需空腹，请携带既往检查资料");
        RecyclerView examItems = rows(exam, R.id.rvSepcialItem, 2);
        // The second item depends on the first: picked alone it is refused with a toast, and
        // picked after the first it is accepted. Both items then count in the total.
        TestApp.clickItem(examItems, 1); // 左心功能测定 goes only with the echo
        assertEquals("该项不能单独选择", TestApp.lastToast());
        TestApp.clickItem(examItems, 0);
        TestApp.clickItem(examItems, 1);
        shown(exam, "总价：￥ 220.0 元");
        exam.findViewById(R.id.btnSubmit).performClick();
        EditDiagnosisRecordActivity afterExam = TestApp.follow();
        assertEquals("申请单已提交", TestApp.lastToast());
        shown(afterExam, "心脏超声");

        // The treatment path also goes through two catalogue levels; the second level holds a
        // single row.
        afterExam.findViewById(R.id.ivTreatment).performClick();
        AuxiliaryExamCatalogActivity treatments = TestApp.follow();
        TestApp.clickItem(rows(treatments, R.id.rvCommon, 2), 1); // 监护治疗
        AuxiliaryExamCatalogActivity monitoring = TestApp.follow();
        TestApp.clickItem(rows(monitoring, R.id.rvCommon, 1), 0);
        AddTreatmentItemActivity treatment = TestApp.follow();
        TestApp.clickItem(rows(treatment, R.id.rvSepcialItem, 1), 0);
        treatment.findViewById(R.id.btnSubmit).performClick();
        EditDiagnosisRecordActivity afterTreatment = TestApp.follow();
        // The editor lists a treatment as its name, two spaces, *, two spaces, the quantity and a
        // newline. The expected string must match that exactly.
        shown(afterTreatment, "心电监护  *  1\n");

        // Special exams and treatments share one table and are told apart by kind. The exam order
        // carries both picked items in its items array.
        JsonArray orders = backend.filter("medical_exam_orders", "ZLHDID", "150");
        assertEquals("special", orders.get(0).getAsJsonObject().get("kind").getAsString());
        assertEquals(2, orders.get(0).getAsJsonObject().getAsJsonArray("items").size());
        assertEquals("treatment", orders.get(1).getAsJsonObject().get("kind").getAsString());
    }

    @Test
    public void labItemsOfAHospitalWithoutLabSectionsAreListedFromTheRoot() {
        Backend backend = TestApp.backend();
        recentVisit(backend);
        // Every catalogue entry of kind assay is relabelled, so no lab section is found and the
        // catalogue comes up empty.
        for (JsonElement e : backend.filter("medical_catalogs", "kind", "assay")) {
            e.getAsJsonObject().addProperty("kind", "none"); // no lab sections at all
        }
        backend.find("medical_assay_items", "ID", "1101").addProperty("MLID", 0); // an item at the root
        PatientSelectActivity patients = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "二维码收费");
        TestApp.clickItem(rows(patients, R.id.rvCommon, 3), 0);
        DiagnosisHisMainActivity history = TestApp.follow();
        TestApp.clickItem(rows(history, R.id.rvCommon, 3), 0);
        EditDiagnosisRecordActivity editor = TestApp.follow();

        editor.findViewById(R.id.ivAddAssay).performClick();
        // The empty catalogue starts the add screen on its own, so the first screen followed is
        // discarded.
        TestApp.follow(); // the catalogue, empty: it opens the add screen at once
        AddAssayItemActivity items = TestApp.follow();
        // Only the item moved to MLID 0 is listed.
        rows(items, R.id.rvAssayItem, 1);
        shown(items, "血常规(五分类)");
    }

    /** A visit of WANGWU's by ZHANGSAN a moment ago (visit 150, diagnosed 心房颤动). */
    private static void recentVisit(Backend backend) {
        // deepCopy leaves the seeded visit 102 untouched. The copy keeps 102's other fields and
        // changes only its id, complaint and time.
        JsonObject visit = backend.find("medical_cases", "caseId", "102").deepCopy();
        visit.addProperty("caseId", 150);
        visit.addProperty("complaint", "心悸1天");
        // The time is the current moment in the pattern yyyy-MM-dd HH:mm:ss, which keeps the visit
        // inside the 12-hour window.
        visit.addProperty("diagnoseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        backend.table("medical_cases").add(visit);
        // The diagnosis copy is re-keyed to 150 in both LCZDID and ZLHDID, so it belongs to the
        // new visit and not to 102.
        JsonObject diagnosis = backend.find("medical_diagnoses", "ZLHDID", "102").deepCopy();
        diagnosis.addProperty("LCZDID", "150");
        diagnosis.addProperty("ZLHDID", "150");
        diagnosis.addProperty("LCZD", "心房颤动");
        diagnosis.addProperty("HZ", "");
        backend.table("medical_diagnoses").add(diagnosis);
    }

    /**
     * The text is set directly on the EditText, without any key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
