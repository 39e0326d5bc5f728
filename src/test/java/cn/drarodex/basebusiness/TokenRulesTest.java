/*
 * Robolectric tests of the session handling in the network layer, run with CoreApp as the
 * application against a fresh stub backend. The first marks ZHANGSAN's token as expired, stores
 * that user and token, calls getUserMenu, and checks that menus came back and that the backend,
 * the preferences and the database all hold the same new token. The second sends an unknown token
 * to getBaseUser and expects an ApiException carrying the server's text.
 */
package cn.drarodex.basebusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.basebusiness.domain.Menu;
import cn.drarodex.basebusiness.net.ApiMethods;
import cn.drarodex.core.base.CoreApp;
import cn.drarodex.core.net.exception.ApiException;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.masses.TestApp;
import stub.backend.Backend;

/**
 * The session rules every screen rests on: the stored token goes out with each request, an expired token (607) is
 * refreshed once and the request retried, and a refusal in the standard answer reaches the caller as its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApp.class)
public class TokenRulesTest {

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() {
        Backend backend = TestApp.backend();
        // Flags this user on the stub backend so its current token is treated as expired.
        backend.find("users", "account", "ZHANGSAN").addProperty("tokenExpired", true);
        BaseUser user = new BaseUser();
        user.setNo(1001);
        user.setAccount("ZHANGSAN");
        user.setToken("token-zhangsan");
        // A stored user is required because its token is read back from the database after the
        // refresh.
        BaseDatabase.getInstance().baseUserDao().insert(user);
        // The token is stored under old_Token; the test later reads this key again to check it was
        // replaced.
        SPUtils.putAsString("old_Token", "token-zhangsan");

        // blockingFirst waits for the first emission and rethrows any error, so a failed refresh
        // or retry fails the test here.
        List<Menu> menus = ApiMethods.getApi().getUserMenu("android", "10").blockingFirst();

        assertEquals("103FW003", menus.get(0).getMenuCode());
        String fresh = backend.find("users", "account", "ZHANGSAN").get("token").getAsString();
        // The backend must have issued a different token, and both local stores below must hold
        // exactly that value.
        assertNotEquals("token-zhangsan", fresh);
        assertEquals(fresh, SPUtils.getAsString("old_Token"));
        assertEquals(fresh, BaseDatabase.getInstance().baseUserDao().getBaseUser().getToken());
    }

    @Test
    public void refusalCarriesTheServersMessage() {
        TestApp.backend();
        // A token the stub backend does not know, set so the request is refused.
        SPUtils.putAsString("old_Token", "unknown-token");
        try {
            ApiMethods.getApi().getBaseUser("ZHANGSAN", "x", "app", "10", "d", "t", "v").blockingFirst();
            // Reached only when the call emits instead of failing, which makes the test fail.
            throw new AssertionError("no refusal");
        } catch (ApiException e) {
            // The exception's message is the refusal text from the server's answer.
            assertEquals("账号或密码错误", e.getMessage());
        }
    }
}
