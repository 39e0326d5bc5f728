package cn.drarodex.module_navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.outdoor.navigation.IndoorLocationManager;
import com.soldalix.DXIntegratedLocationManager;
import com.velsanix.navigation.location.common.PositionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;

/**
 * The indoor navigation screen from the menu; a position from the location source (the device's side of the
 * vendor SDK stand-in) reaches the screen's listener through the app's own location manager; back goes through
 * the SDK's pages and leaves the screen when the SDK reports its root page.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void menuOpensTheMapAPositionReachesTheListenerAndBackLeaves() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("WANGWU", "123456");
        NavigationMainActivity navigation = TestApp.openMenu(main, "院内导航");
        TestApp.settle();
        assertFalse(ShadowToast.showedToast("数据错误")); // the building's map data is there: the SDK shows its main page
        assertTrue(ShadowLog.getLogsForTag("LocationSDK").stream().anyMatch(l -> l.msg.startsWith("showMainPage")));
        ViewPager pager = navigation.findViewById(R.id.id_viewpager);
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof MainFragment);

        PositionResult position = new PositionResult();
        position.x = 120.66;
        position.y = 27.99;
        position.z = 2;
        position.source = 1;
        IndoorLocationManager.getInstance().deliver(position);
        TestApp.settle();
        assertTrue(DXIntegratedLocationManager.getInstance().isIndoor());
        assertEquals(27.99, DXIntegratedLocationManager.getInstance().mLocationResult.latitude, 1e-9);
        assertTrue(ShadowLog.getLogsForTag("LogUtils").stream().anyMatch(l -> "onPositionChanged".equals(l.msg)));

        assertFalse(navigation.isFinishing());
        navigation.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestApp.settle();
        assertTrue(navigation.isFinishing());
    }

    @Test
    public void aLinkWithoutCoordinatesOpensTheMainPage() {
        TestApp.backend();
        TestApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("nav://poi?bdid=B000A11DAA&targetName=门诊"))
                .setClass(RuntimeEnvironment.getApplication(), NavigationMainActivity.class));
        TestApp.settle();
        assertTrue(ShadowLog.getLogsForTag("LocationSDK").stream().anyMatch(l -> l.msg.startsWith("showMainPage")));
    }
}
