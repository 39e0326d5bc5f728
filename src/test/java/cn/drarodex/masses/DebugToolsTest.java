package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.drarodex.basebusiness.net.ApiMethods;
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
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        main.findViewById(R.id.navigation_me).performClick();
        main.findViewById(R.id.rlSetting).performClick();
        SettingActivity setting = TestApp.follow();
        View debugRow = setting.findViewById(R.id.rl_debug);
        View title = setting.findViewById(R.id.toolbar);
        for (int i = 0; i < 5; i++) {
            title.performClick();
        }
        TestApp.settle();
        TestApp.settle(); // a second has passed: five taps are not enough
        assertEquals(View.GONE, debugRow.getVisibility());
        for (int i = 0; i < 6; i++) {
            title.performClick();
        }
        TestApp.idleUntil("the debug row", () -> debugRow.getVisibility() == View.VISIBLE);

        debugRow.performClick();
        DebugActivity debug = TestApp.follow();
        debug.findViewById(R.id.btnSF).performClick();
        assertTrue("the self-service token goes over TLS",
                TestApp.nextStarted().getStringExtra("WEB_URL").startsWith("https://"));
        debug.findViewById(R.id.rb_debug).performClick();
        assertTrue(HubUtil.getIsDebug());
        assertEquals(ApiMethods.DEBUG_URL, HubUtil.getUrl());
        debug.findViewById(R.id.btn_exit).performClick();
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }
}
