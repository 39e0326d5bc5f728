/*
 * Robolectric tests of two debug paths. The first signs a staff account in and opens the settings
 * from the Me tab. It uncovers the hidden debug row by tapping the toolbar, then uses the debug
 * screen to start the self-service page, switch to the debug server and exit to sign-in. The
 * second sends the alarm broadcast straight to AlarmReceiver, runs the service it starts, and
 * checks the foreground notification and the next alarm.
 */
package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.drarodex.basebusiness.net.ApiMethods;
import cn.drarodex.masses.receiver.AlarmReceiver;
import cn.drarodex.masses.service.LongRunningService;
import cn.drarodex.masses.ui.activity.DebugActivity;
import cn.drarodex.masses.ui.activity.LoginActivity;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.masses.ui.activity.SettingActivity;
import cn.drarodex.module_hub.utils.HubUtil;

/** The hidden debug row of the settings (more than five taps on the title within a second) and its screen. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

    @Test
    public void hiddenDebugScreenSwitchesTheEnvironment() {
        // The returned backend is not needed here, but it is set up before signIn, as in the other
        // tests.
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        main.findViewById(R.id.navigation_me).performClick();
        main.findViewById(R.id.rlSetting).performClick();
        SettingActivity setting = TestApp.follow();
        View debugRow = setting.findViewById(R.id.rl_debug);
        View title = setting.findViewById(R.id.toolbar);
        // Five taps are one short: the row needs more than five within a second.
        for (int i = 0; i < 5; i++) {
            title.performClick();
        }
        // Settling the looper moves the clock past the one-second window, so these five taps no
        // longer count toward the next burst.
        TestApp.settle();
        TestApp.settle(); // a second has passed: five taps are not enough
        assertEquals(View.GONE, debugRow.getVisibility());
        // Six taps in a row exceed five, which reveals the row.
        for (int i = 0; i < 6; i++) {
            title.performClick();
        }
        // The row may only change after the main looper runs, so it is polled rather than checked
        // at once.
        TestApp.idleUntil("the debug row", () -> debugRow.getVisibility() == View.VISIBLE);

        debugRow.performClick();
        DebugActivity debug = TestApp.follow();
        debug.findViewById(R.id.btnSF).performClick();
        assertTrue("the self-service token goes over TLS",
                TestApp.nextStarted().getStringExtra("WEB_URL").startsWith("https://"));
        // Picking the debug radio button sets HubUtil's debug flag and its URL to
        // ApiMethods.DEBUG_URL.
        debug.findViewById(R.id.rb_debug).performClick();
        assertTrue(HubUtil.getIsDebug());
        assertEquals(ApiMethods.DEBUG_URL, HubUtil.getUrl());
        // Exit must lead to LoginActivity as the next started activity.
        debug.findViewById(R.id.btn_exit).performClick();
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    /**
     * The debugger check's 30 s alarm fires while the app is in the background: AlarmReceiver starts the service in
     * the foreground (a plain start from the background throws from API 26), and the service re-arms the alarm.
     */
    @Test
    public void alarmRestartsTheDebuggerCheckInTheForeground() {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit intent reaches only AlarmReceiver, so no real alarm needs to fire.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        // Receivers run on the main looper, which must be idled before the started service can be
        // seen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LongRunningService.class.getName(), started.getComponent().getClassName());
        // The service is built from the intent the receiver used, then created and given startId
        // 1.
        LongRunningService service = Robolectric.buildService(LongRunningService.class, started).create().startCommand(0, 1).get();
        assertEquals("the service entered the foreground", 2, shadowOf(service).getLastForegroundNotificationId());
        assertTrue("and left it once the check ran", shadowOf(service).isForegroundStopped());
        // A scheduled alarm remains, so the service armed the next check.
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }
}
