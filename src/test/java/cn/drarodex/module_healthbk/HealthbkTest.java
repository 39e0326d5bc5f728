package cn.drarodex.module_healthbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.module_healthbk.activity.HealthBKDiseaseMainActivity;
import cn.drarodex.module_healthbk.activity.HealthBKDrugMainActivity;
import cn.drarodex.module_healthbk.activity.HealthBKFirstaidMainActivity;
import cn.drarodex.module_healthbk.activity.HealthBKMainActivity;
import cn.drarodex.module_healthbk.activity.HealthBKReportMainActivity;
import cn.drarodex.module_healthbk.activity.HealthBKVaccineActivity;
import cn.drarodex.module_healthbk.activity.HealthToolBMIActivity;
import cn.drarodex.module_healthbk.activity.HealthToolDuedateActivity;
import stub.backend.Backend;

/**
 * The health encyclopedia and calculators, from the start: sign in, the health-service menus, the hub's
 * five sections down to a detail page each, the searches, and the BMI and due-date calculators.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone tall enough to show the health-service menus' second row
public class HealthbkTest {
    private Backend backend;

    /** The hub (menu 健康百科) leads to the five sections and the tools; the tools open both calculators. */
    @Test
    public void hubLeadsToTheSectionsAndTheTools() {
        MainActivity main = home("WANGWU");
        List<String> tab = TestApp.shownTexts(main);
        for (String menu : new String[]{"健康百科", "疾病百科", "药品百科", "急救知识", "疫苗信息", "体质指数", "预产期"}) {
            assertTrue(menu, tab.contains(menu));
        }
        Activity hub = TestApp.openMenu(main, "健康百科");
        assertTrue(hub instanceof HealthBKMainActivity);
        String[][] rows = {{"疾病百科", HealthBKDiseaseMainActivity.class.getName()},
                {"用药宝典", HealthBKDrugMainActivity.class.getName()},
                {"急救手册", HealthBKFirstaidMainActivity.class.getName()},
                {"化验单解读", HealthBKReportMainActivity.class.getName()},
                {"预防接种", HealthBKVaccineActivity.class.getName()}};
        for (String[] row : rows) {
            TestApp.tapRow(hub, row[0]);
            assertEquals(row[1], TestApp.nextStarted().getComponent().getClassName());
        }
        TestApp.tapRow(hub, "健康小工具");
        Activity tools = TestApp.follow();
        tools.findViewById(R.id.ivBMI).performClick();
        assertEquals(HealthToolBMIActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        tools.findViewById(R.id.ivDueDate).performClick();
        assertEquals(HealthToolDuedateActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    /** Diseases by department down to the detail, and the common, body-part and alphabet lists. */
    @Test
    public void diseaseLibraryByDepartmentToDetail() {
        Activity main = open("疾病百科");
        Activity detail = walk(main, "按科室查询", "内科", "心血管内科", "高血压");
        waitFor(detail, "心血管内科");
        assertTrue(String.join("|", TestApp.shownTexts(detail)).contains("体循环动脉压升高"));

        Activity common = walk(main, "常见疾病");
        waitFor(common, "胃溃疡");
        assertFalse(TestApp.shownTexts(common).contains("肺炎"));
        Activity byPart = walk(main, "按部位查询", "腹部");
        waitFor(byPart, "急性阑尾炎");
        assertFalse(TestApp.shownTexts(byPart).contains("高血压"));
        Activity byLetter = walk(main, "按字母查询");
        waitFor(byLetter, "冠心病");
        List<String> letters = TestApp.shownTexts(byLetter);
        assertEquals("G", letters.get(letters.indexOf("冠心病") - 1)); // under its initial's header
    }

    /** Drugs by common class, by class (drilled to the drug list), instructions and rescue drugs. */
    @Test
    public void drugLibraryClassesToDetail() {
        Activity main = open("用药宝典");
        Activity detail = walk(main, "常见药物", "感冒用药", "阿莫西林胶囊");
        waitFor(detail, "成人一次0.5g");
        Activity second = walk(main, "药物分类", "心血管系统药物");
        TestApp.tapRow(second, "抗心绞痛药"); // no subclasses below: the drug list opens
        waitFor(walk(TestApp.follow(), "硝酸甘油片"), "舌下含服");
        Activity instruction = walk(main, "用药须知", "抗生素不能随便吃");
        waitFor(instruction, "足疗程");
        waitFor(walk(main, "抢救药物", "盐酸肾上腺素注射液"), "皮下注射一次0.25～1mg");
    }

    /** First aid by class to the detail, and a search. */
    @Test
    public void firstAidClassToDetailAndSearch() {
        Activity main = open("急救手册");
        Activity detail = walk(main, "急症", "心脏骤停");
        waitFor(detail, "胸外按压");
        Activity found = search(main, "中毒");
        waitFor(found, "一氧化碳中毒");
        assertTrue(TestApp.shownTexts(found).contains("食物中毒"));
    }

    /** Lab tests drilled through their classes to an item's explanation, and a search. */
    @Test
    public void labTestClassesToExplanation() {
        Activity main = open("化验单解读");
        Activity check = walk(main, "血液检查");
        TestApp.tapRow(check, "血常规"); // no classes below: its tests open
        Activity detail = walk(TestApp.follow(), "白细胞计数(WBC)");
        waitFor(detail, "单位体积血液中白细胞的数目。");
        detail.findViewById(R.id.btnReference).performClick();
        assertTrue(TestApp.shownTexts(detail).contains("成人(4.0～10.0)×10^9/L"));
        waitFor(walk(search(main, "胆固醇"), "总胆固醇(TC)"), "所含胆固醇的总和");
    }

    /** Vaccines by name to the detail, due by the child's birth date (today's age), all, and the notes. */
    @Test
    public void vaccinesByNameAndBirthDate() {
        Activity main = open("预防接种");
        Activity byName = walk(main, "按疫苗名称查询");
        ((EditText) byName.findViewById(R.id.etName)).setText("乙肝");
        byName.findViewById(R.id.btnResult).performClick();
        Activity detail = walk(TestApp.follow(), "乙肝疫苗(第3剂)");
        waitFor(detail, "上臂三角肌");

        Activity byDate = walk(main, "按出生日期查询");
        Activity due = dueForSixMonthsOld(byDate);
        List<String> dueRows = TestApp.shownTexts(due);
        assertTrue(dueRows.contains("麻腮风疫苗(第1剂)"));
        assertFalse(dueRows.contains("卡介苗"));

        byDate.findViewById(R.id.btnAll).performClick();
        waitFor(TestApp.follow(), "卡介苗");
        waitFor(walk(main, "疫苗接种须知"), "接种前");
    }

    /** Picks a birth date six months ago and opens the vaccines due for it. */
    private static Activity dueForSixMonthsOld(Activity byDate) {
        LocalDate sixMonthsOld = LocalDate.now().minusMonths(6);
        byDate.findViewById(R.id.mDatePicker).performClick();
        TestApp.pickDate((FragmentActivity) byDate, sixMonthsOld.getYear(), sixMonthsOld.getMonthValue(),
                sixMonthsOld.getDayOfMonth());
        byDate.findViewById(R.id.btnNear).performClick();
        Activity due = TestApp.follow();
        waitFor(due, "乙肝疫苗(第3剂)");
        return due;
    }

    /** On the vaccines due for a birth date, a search by name lists the vaccines found, not the due ones. */
    @Test
    public void aSearchOnTheDueVaccinesListsWhatItFinds() {
        Activity byDate = walk(open("预防接种"), "按出生日期查询");
        Activity due = dueForSixMonthsOld(byDate);
        ((EditText) due.findViewById(R.id.etSearch)).setText("卡介");
        due.findViewById(R.id.btnSearch).performClick();
        waitFor(due, "卡介苗");
        assertFalse(TestApp.shownTexts(due).contains("乙肝疫苗(第3剂)"));
    }

    /**
     * As the staff ZHANGSAN: BMI for two inputs (value and category), an empty field refused; the due date 280
     * days after the last period.
     */
    @Test
    public void bmiAndDueDateCalculators() {
        MainActivity main = home("ZHANGSAN");
        Activity bmi = TestApp.openMenu(main, "体质指数");
        EditText height = bmi.findViewById(R.id.etHeight);
        EditText weight = bmi.findViewById(R.id.etWeight);
        // typing leaves the focus in a field (Robolectric keeps the activity's focus apart from the window's)
        Shadows.shadowOf(bmi).setCurrentFocus(height);
        bmi.findViewById(R.id.btnCalculation).performClick();
        assertEquals("请先输入身高！", TestApp.lastToast());
        height.setText("170");
        bmi.findViewById(R.id.btnCalculation).performClick();
        assertEquals("请先输入体重！", TestApp.lastToast());
        assertEquals(View.GONE, bmi.findViewById(R.id.llBMI).getVisibility());
        weight.setText("65");
        bmi.findViewById(R.id.btnCalculation).performClick();
        assertEquals("您的BMI是：22.49", ((TextView) bmi.findViewById(R.id.tvBMI)).getText().toString());
        assertEquals(View.VISIBLE, bmi.findViewById(R.id.ivNomal).getVisibility());
        weight.setText("90");
        bmi.findViewById(R.id.btnCalculation).performClick();
        assertEquals("您的BMI是：31.14", ((TextView) bmi.findViewById(R.id.tvBMI)).getText().toString());
        assertEquals(View.VISIBLE, bmi.findViewById(R.id.ivFat).getVisibility());
        assertEquals(View.INVISIBLE, bmi.findViewById(R.id.ivNomal).getVisibility());

        Activity dueDate = TestApp.openMenu(main, "预产期");
        dueDate.findViewById(R.id.mDatePicker).performClick();
        TestApp.pickDate((FragmentActivity) dueDate, 2024, 1, 1);
        dueDate.findViewById(R.id.btnCalculation).performClick();
        assertEquals("2024-10-07", ((TextView) dueDate.findViewById(R.id.tvBirth)).getText().toString());
        assertTrue(((TextView) dueDate.findViewById(R.id.tvContent)).getText().toString().contains("宝宝的生肖将是：龙"));
    }

    /** A height that is no number (a lone decimal point) is refused like an empty one. */
    @Test
    public void bmiRefusesAHeightThatIsNoNumber() {
        Activity bmi = TestApp.openMenu(home("ZHANGSAN"), "体质指数");
        ((EditText) bmi.findViewById(R.id.etHeight)).setText(".");
        ((EditText) bmi.findViewById(R.id.etWeight)).setText("65");
        bmi.findViewById(R.id.btnCalculation).performClick();
        assertEquals("请先输入身高！", TestApp.lastToast());
        assertEquals(View.GONE, bmi.findViewById(R.id.llBMI).getVisibility());
    }

    /**
     * Searches find a seeded disease and a drug by part of the name (and by initials or trade name); no match shows
     * the empty result; an empty keyword is refused; a child with no vaccine due gets the app's notice.
     */
    @Test
    public void searchesAndEmptyResults() {
        MainActivity main = home("WANGWU");
        Activity diseases = TestApp.openMenu(main, "疾病百科");
        waitFor(walk(search(diseases, "血压"), "高血压"), "心血管内科");
        waitFor(search(diseases, "gx"), "冠心病");
        Activity none = search(diseases, "肿瘤");
        TestApp.idleUntil("the third search's answer",
                () -> backend.calls().stream().filter(c -> c.endsWith("Jkbk/SearchJBByHZOrPY")).count() == 3);
        TestApp.settle();
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rvItemSearch)).getAdapter().getItemCount());
        ((EditText) diseases.findViewById(R.id.etSearch)).setText(" ");
        diseases.findViewById(R.id.btnSearch).performClick();
        assertEquals("请输入查找关键字！", TestApp.lastToast());

        Activity drugs = TestApp.openMenu(main, "药品百科");
        waitFor(walk(search(drugs, "莫西"), "阿莫西林胶囊"), "阿莫西林");
        waitFor(search(drugs, "洛赛"), "奥美拉唑肠溶胶囊");
        Activity noDrug = search(drugs, "维生素");
        TestApp.idleUntil("the no-match notice", () -> "未找到相关药物！".equals(TestApp.lastToast()));
        assertEquals(0, ((RecyclerView) noDrug.findViewById(R.id.rvItemSearch)).getAdapter().getItemCount());

        Activity vaccines = TestApp.openMenu(main, "疫苗信息");
        Activity byDate = walk(vaccines, "按出生日期查询");
        LocalDate tenYearsOld = LocalDate.now().minusYears(10);
        byDate.findViewById(R.id.mDatePicker).performClick();
        TestApp.pickDate((FragmentActivity) byDate, tenYearsOld.getYear(), tenYearsOld.getMonthValue(),
                tenYearsOld.getDayOfMonth());
        byDate.findViewById(R.id.btnNear).performClick();
        TestApp.follow();
        TestApp.idleUntil("the no-vaccine notice", () -> "未查到相关疫苗！".equals(TestApp.lastToast()));
    }

    /** The hub's section (from the health-service menu 健康百科). */
    private Activity open(String section) {
        return walk(openMenu("健康百科"), section);
    }

    /** Taps the rows in turn, each on the screen the previous one opened; the last screen opened. */
    private static Activity walk(Activity from, String... rows) {
        Activity at = from;
        for (String row : rows) {
            TestApp.tapRow(at, row);
            at = TestApp.follow();
        }
        return at;
    }

    private static void waitFor(Activity screen, String text) {
        TestApp.idleUntil(text, () -> String.join("|", TestApp.shownTexts(screen)).contains(text));
    }

    /** Types the keyword into the screen's search box and searches; the result screen. */
    private static Activity search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.etSearch)).setText(keyword);
        screen.findViewById(R.id.btnSearch).performClick();
        return TestApp.follow();
    }

    /** Signs in (the patient WANGWU unless named) on the app's start; the home screen. */
    private MainActivity home(String account) {
        backend = TestApp.backend();
        return TestApp.signIn(account, "123456");
    }

    /** The health-service menu's screen, for the patient signed in from the start. */
    private Activity openMenu(String name) {
        return TestApp.openMenu(home("WANGWU"), name);
    }
}
