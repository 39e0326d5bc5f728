package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.ui.activity.LoginActivity;
import cn.drarodex.masses.ui.activity.MainActivity;
import stub.backend.Backend;

/**
 * A token the server no longer knows (the account signed in on another phone) is answered 606: the app's
 * TokenInvalidReceiver gets the interceptor's broadcast, clears the session and opens the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenInvalidTest {

    @Test
    public void invalidTokenSendsTheUserBackToSignIn() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        backend.find("users", "account", "ZHANGSAN").addProperty("token", "token-of-another-phone");

        TestApp.pullDown(main.findViewById(R.id.easylayout));

        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", TestApp.lastToast());
        assertNull(BaseDatabase.getInstance().baseUserDao().getBaseUser());
        assertNull(UserData.getUser());
    }
}
