/*
 * Signs in, opens the patient picker from the 二维码收费 menu item and picks the first patient. It then
 * clicks the history screen's bottom navigation items in turn, waiting after each for text that
 * only that tab shows. Finally it returns to the diagnosis tab and opens one past visit.
 */
package cn.drarodex.module_medical;

import static cn.drarodex.module_medical.Screens.rows;
import static cn.drarodex.module_medical.Screens.shown;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.drarodex.masses.TestApp;
import cn.drarodex.module_medical.ui.activity.DiagnosisHisMainActivity;
import cn.drarodex.module_medical.ui.activity.DiagnosisRecordActivity;
import cn.drarodex.module_medical.ui.activity.PatientSelectActivity;

/** A doctor opens a patient's visit history from the Work menu, goes through its five tabs and opens a visit. */
@RunWith(RobolectricTestRunner.class)
public class PatientHistoryTest {

    @Test
    public void doctorReviewsAPatientsVisitsInEachTab() {
        TestApp.backend();
        PatientSelectActivity patients = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "二维码收费");
        RecyclerView list = rows(patients, R.id.rvCommon, 3); // the doctor's own patients only
        shown(patients, "陈晨");
        TestApp.clickItem(list, 0);

        DiagnosisHisMainActivity history = TestApp.follow();
        // The first tab lists two visits before any other tab is chosen.
        rows(history, R.id.rvCommon, 2);
        shown(history, "历史就诊(王五)");
        shown(history, "门诊病历:原发性高血压(2级)，(疑似)冠状动脉粥样硬化性心脏病");
        shown(history, "阿司匹林肠溶片");
        history.findViewById(R.id.navigation_assay).performClick();
        shown(history, "血脂四项");
        history.findViewById(R.id.navigation_auxiliary).performClick();
        shown(history, "心脏超声");
        history.findViewById(R.id.navigation_treatment).performClick();
        shown(history, "心电监护");

        history.findViewById(R.id.navigation_diagnosis).performClick();
        // Back on the diagnosis tab, position 1 opens the visit record checked below.
        TestApp.clickItem(history.findViewById(R.id.rvCommon), 1); // the first visit, long past: read only
        DiagnosisRecordActivity visit = TestApp.follow();
        shown(visit, "血常规(五分类)");
        shown(visit, "胸闷、心悸3天");
        shown(visit, "原发性高血压(2级)，(疑似)冠状动脉粥样硬化性心脏病");
        shown(visit, "硝苯地平控释片");
        // The trailing newline is part of the row's text, and shown matches the exact text, so it
        // must stay.
        shown(visit, "心脏彩色多普勒超声  *  1\n");
    }
}
