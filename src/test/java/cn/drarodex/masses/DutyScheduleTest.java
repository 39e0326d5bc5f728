/*
 * Signs in a staff account, opens 我的排班 from the Me tab and waits for the roster list to fill. It
 * then checks the row count and the texts that follow today's marker in on-screen order.
 */
package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.drarodex.masses.ui.activity.AllScheduleActivity;
import cn.drarodex.masses.ui.activity.MainActivity;

/** A staff member's duty roster from the Me tab (我的排班), today's day marked. */
@RunWith(RobolectricTestRunner.class)
public class DutyScheduleTest {

    @Test
    public void staffSeesTheirRosterWithTodayMarked() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        main.findViewById(R.id.navigation_me).performClick();
        main.findViewById(R.id.rlMySchedule).performClick();
        AllScheduleActivity schedule = TestApp.follow();
        RecyclerView list = schedule.findViewById(R.id.rvScheduleInfo);
        // The roster arrives after the screen opens, so the item count is polled until it is
        // non-zero.
        TestApp.idleUntil("the roster", () -> list.getAdapter().getItemCount() > 0);
        // the seeded roster of 张医生: yesterday to six days on, in date order
        assertEquals(8, list.getAdapter().getItemCount());
        List<String> shown = TestApp.shownTexts(schedule);
        // today must be above 0 because yesterday's row comes before it. Its department and place
        // are the second and third texts after the marker.
        int today = shown.indexOf("今 天");
        assertTrue(shown.toString(), today > 0);
        assertEquals("心内科门诊", shown.get(today + 2));
        assertEquals("病房", shown.get(today + 3));
    }
}
