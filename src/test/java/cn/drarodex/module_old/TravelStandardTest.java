/*
 * Checks the 差旅标准 screens in Robolectric. The left list holds provinces and the right list that
 * province's cities. Tapping a city opens its detail screen, whose tabs reload the list by grade.
 * tapRow turns a row found by its text into an adapter position for TestApp.clickItem, and row
 * climbs from the text view to the RecyclerView's direct child.
 */
package cn.drarodex.module_old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;

/** The travel-expense standards of a city, reached from the Work tab. */
@RunWith(RobolectricTestRunner.class)
public class TravelStandardTest {

    @Test
    public void standardsOfACityAreShown() {
        // Its return value goes unused; only the call is made before signing in, as in the other
        // tests.
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        Activity provinces = TestApp.openMenu(main, "差旅标准");
        TestApp.settle();

        // the first province's cities are listed; 北京市 has no peak season, so that block is hidden
        tapRow(provinces, R.id.rvCityRight, "北京市");
        Activity beijing = TestApp.follow();
        assertEquals("北京市", text(beijing, R.id.tvTrvelPlace));
        assertEquals("800", text(beijing, R.id.tvPriceForHigh));
        assertEquals(View.GONE, beijing.findViewById(R.id.LLHotTiem).getVisibility());

        // another province: 三亚市 shows its peak-season standard and the remark sent with the list
        tapRow(provinces, R.id.rvProvinceLeft, "海南");
        // Choosing another province replaces the right list, so the earlier city must be gone.
        assertNull(TestApp.findText(provinces.findViewById(R.id.rvCityRight), "北京市"));
        tapRow(provinces, R.id.rvCityRight, "三亚市");
        Activity sanya = TestApp.follow();
        assertEquals("三亚市", text(sanya, R.id.tvTrvelPlace));
        assertEquals("10月21日-次年4月20日", text(sanya, R.id.hotTime));
        assertEquals("1200", text(sanya, R.id.tvHotPriceForHigh));
        assertEquals("750", text(sanya, R.id.tvHotPriceForOther));
        assertEquals("住宿费在城市标准限额内凭发票据实报销；旺季期间按旺季标准执行。单位：元/人·天", text(sanya, R.id.tvRoomRemark));

        // the other tabs load the standards by grade
        sanya.findViewById(R.id.btnTraffic).performClick();
        TestApp.settle();
        View train = row(sanya, R.id.rvTravelStandard, "火车（含高铁、动车）");
        assertEquals("一等座", ((TextView) train.findViewById(R.id.tvForHigh)).getText().toString());
        assertEquals("二等座", ((TextView) train.findViewById(R.id.tvForLessHigh)).getText().toString());
        sanya.findViewById(R.id.btnFood).performClick();
        TestApp.settle();
        assertNotNull(row(sanya, R.id.rvTravelStandard, "西藏、青海、新疆"));
        // The toolbar title follows the chosen tab, here the food tab.
        assertEquals("伙食标准", text(sanya, R.id.tv_toolbar));
    }

    private static void tapRow(Activity activity, int list, String text) {
        RecyclerView rv = activity.findViewById(list);
        // getChildAdapterPosition maps the attached row view to its position, since clickItem
        // works on positions, not views.
        TestApp.clickItem(rv, rv.getChildAdapterPosition(row(activity, list, text)));
    }

    /** The row of the list that shows the text. */
    private static View row(Activity activity, int list, String text) {
        RecyclerView rv = activity.findViewById(list);
        View view = TestApp.findText(rv, text);
        if (view == null) {
            throw new AssertionError("no row " + text);
        }
        // Stops at the list's direct child, so the returned view is the whole row.
        while (view.getParent() != rv) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
