package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.drarodex.masses.ui.activity.TemperatureActivity;
import stub.backend.Backend;

/**
 * The temperature report. Nothing in the app opens TemperatureActivity, so the test opens it by class after
 * signing in: the morning's answer goes with the located place, and a reopened screen shows the morning reported.
 */
@RunWith(RobolectricTestRunner.class)
public class TemperatureTest {

    @Test
    public void morningReportWithThePlaceThenShownAsReported() {
        Backend backend = TestApp.backend();
        TestApp.signIn("ZHANGSAN", "123456");
        // yesterday's reports (seeded) do not count: both halves of today are open
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TemperatureActivity.class);
        TemperatureActivity report = TestApp.launch(open);
        TestApp.settle();
        assertEquals(View.VISIBLE, report.findViewById(R.id.btnOK1).getVisibility());
        // the phone's position fix, with the place nearby
        BDLocation fix = new BDLocation();
        fix.setLatitude(27.9445);
        fix.setLongitude(120.7010);
        fix.setPoiList(Collections.singletonList(new Poi("1", "门诊楼", 1)));
        ((LocationClient) ReflectionHelpers.getField(report, "mLocationClient")).deliver(fix);
        assertEquals("门诊楼", ((TextView) report.findViewById(R.id.tvAddress1)).getText().toString());

        ((RadioGroup) report.findViewById(R.id.rgAM)).check(R.id.radioY1);
        report.findViewById(R.id.btnOK1).performClick();
        TestApp.idleUntil("the report", () -> "上传成功".equals(TestApp.lastToast()));
        assertEquals(View.VISIBLE, report.findViewById(R.id.ltvAM).getVisibility());
        assertEquals(View.INVISIBLE, report.findViewById(R.id.btnOK1).getVisibility());
        JsonArray mine = backend.filter("yy_fevers", "date", LocalDate.now().toString());
        assertEquals(1, mine.size());
        JsonObject row = mine.get(0).getAsJsonObject();
        assertEquals("1001", row.get("no").getAsString());
        assertEquals("am", row.get("time").getAsString());
        assertEquals("1", row.get("hasFever").getAsString());
        assertEquals("门诊楼", row.get("address").getAsString());
        assertTrue(Math.abs(row.get("lat").getAsDouble() - 27.9445) < 1e-6);

        // reopened: the morning shows its answer and place, locked
        TemperatureActivity again = TestApp.launch(open);
        TestApp.idleUntil("today's reports", () -> again.findViewById(R.id.ltvAM).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, again.findViewById(R.id.btnOK1).getVisibility());
        assertEquals(R.id.radioY1, ((RadioGroup) again.findViewById(R.id.rgAM)).getCheckedRadioButtonId());
        assertEquals("门诊楼", ((TextView) again.findViewById(R.id.tvAddress1)).getText().toString());

        // the afternoon's report on the reopened screen: no place yet, so it waits for the fix
        again.findViewById(R.id.btnOK2).performClick();
        assertEquals("正在定位，请稍后重试", TestApp.lastToast());
        ((LocationClient) ReflectionHelpers.getField(again, "mLocationClient")).deliver(fix);
        again.findViewById(R.id.btnOK2).performClick();
        TestApp.idleUntil("the afternoon's report", () -> backend.filter("yy_fevers", "date", LocalDate.now().toString()).size() == 2);
        assertEquals("pm", backend.filter("yy_fevers", "date", LocalDate.now().toString()).get(1).getAsJsonObject().get("time").getAsString());
    }
}
