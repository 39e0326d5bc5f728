/*
 * Drives the endoscope station screens against the stub backend, with codes injected through
 * TestApp.scanner. A station code must be scanned first, and every later scope scan is judged
 * against that station. A free scope there goes out; one not yet cleaned, or one at another
 * station, is refused in a dialog; one in use comes back to the station for cleaning. Both tests
 * read the scope's row in desk_scopes to check what was stored.
 */
package cn.drarodex.module_medical;

import static cn.drarodex.module_medical.Screens.rows;
import static cn.drarodex.module_medical.Screens.shown;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.masses.TestApp;
import cn.drarodex.module_medical.ui.activity.endoscope.EndoscopeNewActivity;
import cn.drarodex.module_medical.ui.activity.endoscope.EndoscopeSearchActivity;
import stub.backend.Backend;

/**
 * At an endoscope station a doctor scans the station, then a free scope, which is handed out and leaves the
 * station's free list; the search screen lists the free scopes of every station and finds a scope by its code.
 */
@RunWith(RobolectricTestRunner.class)
public class EndoscopeTest {

    @Test
    public void doctorHandsOutAScopeAtItsStation() {
        Backend backend = TestApp.backend();
        EndoscopeNewActivity delivery = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "电子内镜");
        // Scanning the station fills the header and its free-scope list before any scope can be
        // handed out.
        TestApp.scanner("nj0101");
        shown(delivery, "1号镜位");
        shown(delivery, "地址：门诊楼3楼内镜中心");
        rows(delivery, R.id.rvMirror, 2); // its free scopes
        shown(delivery, "镜子编号：jzdm0001");

        // Handing a scope out drops it from the free list, from two rows to one. Its row is marked
        // 使用中 and carries the doctor's name.
        TestApp.scanner("jzdm0001");
        TestApp.idleUntil("the hand-out", () -> "电子胃镜 jzdm0001 已取出，请送往检查".equals(TestApp.lastToast()));
        rows(delivery, R.id.rvMirror, 1);
        JsonObject scope = backend.find("desk_scopes", "mirrorBarCode", "jzdm0001");
        assertEquals("使用中", scope.get("state").getAsString());
        assertEquals("张医生", scope.get("user").getAsString());

        delivery.findViewById(R.id.btnSearch).performClick();
        EndoscopeSearchActivity search = TestApp.follow();
        rows(search, R.id.rvRoomMirror, 4); // two stations, each heading its free scope
        shown(search, "2号镜位");
        shown(search, "镜子编号：jzdm0004");
        ((EditText) search.findViewById(R.id.edtMirrorSearch)).setText("jzdm0001");
        // A search by code shows the station heading and the scope even though the scope is no
        // longer free, together with its state.
        search.findViewById(R.id.tvSearchMirror).performClick();
        rows(search, R.id.rvRoomMirror, 2);
        shown(search, "镜子状态：使用中");
    }

    @Test
    public void scopesThatCannotGoOutAreRefusedAndOneInUseComesBack() {
        Backend backend = TestApp.backend();
        EndoscopeNewActivity delivery = TestApp.openMenu(TestApp.signIn("ZHANGSAN", "123456"), "电子内镜");
        // A scope scanned before any station is refused with a toast.
        TestApp.scanner("jzdm0001");
        assertEquals("请先扫描房间二维码！", TestApp.lastToast());
        TestApp.scanner("nj0101");
        rows(delivery, R.id.rvMirror, 2);

        // These refusals come as dialogs rather than toasts, and a refused scope stays 空闲.
        TestApp.scanner("jzdm0003");
        shown(ShadowDialog.getLatestDialog(), "电子肠镜 jzdm0003 尚未清洗消毒，不能使用");
        TestApp.scanner("jzdm0004");
        shown(ShadowDialog.getLatestDialog(), "电子肠镜 jzdm0004 不在1号镜位，不能取出");
        assertEquals("空闲", backend.find("desk_scopes", "mirrorBarCode", "jzdm0004").get("state").getAsString());

        TestApp.scanner("jzdm0005"); // out with another doctor: brought back to this station for cleaning
        TestApp.idleUntil("the return", () -> "电子支气管镜 jzdm0005 已放回1号镜位，待清洗".equals(TestApp.lastToast()));
        JsonObject back = backend.find("desk_scopes", "mirrorBarCode", "jzdm0005");
        assertEquals("待清洗", back.get("state").getAsString());
        assertEquals("nj0101", back.get("roomBarCode").getAsString());

        // An unknown station code is refused with a toast.
        TestApp.scanner("nj9999");
        TestApp.idleUntil("the unknown station", () -> "未找到该镜位".equals(TestApp.lastToast()));
    }
}
