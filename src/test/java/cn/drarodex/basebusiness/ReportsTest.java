/*
 * Robolectric tests of the report screens, each starting from a fresh stub backend and signing in
 * as ZHANGSAN. Two of them go through the 二维码收费 menu to a patient's history, then open a lab
 * report from the assay tab and an exam report from the auxiliary tab. The third starts from the
 * main screen's right button and a scanned code. The helpers find a tab's list through the
 * history's fragment manager and read a TextView's text.
 */
package cn.drarodex.basebusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.drarodex.basebusiness.activity.GetReportDetailListActivity;
import cn.drarodex.basebusiness.activity.GetReportTeJianActivity;
import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.module_medical.ui.activity.DiagnosisHisMainActivity;
import cn.drarodex.module_medical.ui.activity.PatientSelectActivity;
import cn.drarodex.module_medical.ui.fragment.AssayHisFragment;
import cn.drarodex.module_medical.ui.fragment.AuxiliaryHisFragment;

/**
 * A lab report with its items and trends and an exam report, opened from a patient's history; a scanned bar
 * code with no report gives the report screen's empty result.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Test
    public void labAndExamReportsFromAPatientsHistory() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        PatientSelectActivity patients = TestApp.openMenu(main, "二维码收费");
        TestApp.settle();
        // The first patient row; the assertions below rely on that patient's seeded history.
        TestApp.clickItem(patients.findViewById(cn.drarodex.module_medical.R.id.rvCommon), 0);
        DiagnosisHisMainActivity history = TestApp.follow();
        TestApp.settle();

        // Switching the bottom navigation to the assay tab shows AssayHisFragment, and settle lets
        // its list load before list() looks for it.
        history.findViewById(cn.drarodex.module_medical.R.id.navigation_assay).performClick();
        TestApp.settle();
        TestApp.clickItem(list(history, AssayHisFragment.class), 0);
        GetReportDetailListActivity lab = TestApp.follow();
        TestApp.settle();
        RecyclerView items = lab.findViewById(R.id.rvDeportDetail);
        // Three result items, among which the searches below expect at least one high (↑) and one
        // low (↓) flag.
        assertEquals(3, items.getAdapter().getItemCount());
        assertNotNull(TestApp.findText(items, "↑"));
        assertNotNull(TestApp.findText(items, "↓"));

        // The exam report is opened from the same history screen, after the lab report checks are
        // done.
        GetReportTeJianActivity exam = firstExam(history);
        assertEquals("心脏彩色多普勒超声", text(exam, R.id.tvReportName));
        assertEquals("左室舒张功能减低。", text(exam, R.id.tvDiagnosisResult));
        assertEquals("刘医生", text(exam, R.id.tvReportDoctor));
    }

    @Test
    public void anExamWithNoReportYetOpensWithEmptyFields() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        PatientSelectActivity patients = TestApp.openMenu(main, "二维码收费");
        // The row is chosen by its text, not its position, so the test gets the patient whose exam
        // has no report.
        TestApp.tapRow(patients, "赵丽"); // her CT is ordered, its report not written yet
        DiagnosisHisMainActivity history = TestApp.follow();
        TestApp.settle();
        GetReportTeJianActivity exam = firstExam(history);
        // With no report yet, the fields are expected to be empty strings, not placeholder text.
        assertEquals("", text(exam, R.id.tvReportName));
        assertEquals("", text(exam, R.id.tvDiagnosisResult));
    }

    /** Opens the first exam of the history's auxiliary tab. */
    private static GetReportTeJianActivity firstExam(DiagnosisHisMainActivity history) {
        // Clicking the navigation item switches to the auxiliary tab; settle lets its list load
        // before it is searched.
        history.findViewById(cn.drarodex.module_medical.R.id.navigation_auxiliary).performClick();
        TestApp.settle();
        TestApp.clickItem(list(history, AuxiliaryHisFragment.class), 0);
        GetReportTeJianActivity exam = TestApp.follow();
        TestApp.settle();
        return exam;
    }

    @Test
    public void scannedBarCodeWithNoReportShowsTheEmptyResult() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        // btnRight is clicked before TestApp.scan supplies the code M9999999999.
        main.findViewById(R.id.btnRight).performClick();
        TestApp.scan(main, "M9999999999");
        GetReportDetailListActivity report = TestApp.follow();
        TestApp.settle();
        RecyclerView items = report.findViewById(R.id.rvDeportDetail);
        // One is subtracted when the only item is BaseQuickAdapter's empty view, so the check
        // passes for either no rows or just the empty view, and fails when any report row is
        // shown.
        assertEquals(0, items.getAdapter().getItemCount() - (items.getAdapter().getItemCount() == 1
                && items.getAdapter().getItemViewType(0) == com.chad.library.adapter.base.BaseQuickAdapter.EMPTY_VIEW ? 1 : 0));
    }

    private static RecyclerView list(DiagnosisHisMainActivity history, Class<? extends Fragment> tab) {
        // The tab is matched by fragment class among the fragments currently in the manager;
        // getView is read directly, so the tab must already have been shown.
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(cn.drarodex.module_medical.R.id.rvCommon);
            }
        }
        // Fails the test with the missing tab's simple class name.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static String text(Activity a, int id) {
        // Casts without a check, so the id must name a TextView in the activity.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
