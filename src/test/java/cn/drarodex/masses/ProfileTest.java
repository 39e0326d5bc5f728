/*
 * Signs in as an existing account, opens the Me tab and checks the profile fields and personal QR
 * code. It then walks the about screens, the change-password form and sign-out. Password refusals
 * from the server arrive asynchronously and are awaited with idleUntil, while local checks are
 * asserted at once. The final sign-in with the new password depends on the earlier change having
 * reached the backend.
 */
package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.ui.activity.AboutActivity;
import cn.drarodex.masses.ui.activity.ChangePasswordActivity;
import cn.drarodex.masses.ui.activity.DeclareActivity;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.masses.ui.activity.SettingActivity;
import cn.drarodex.masses.ui.activity.ShareAppActivity;

/** The Me tab with the user's profile, about (terms, sharing), settings (change password) and signing out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileAboutChangePasswordAndSignOut() {
        // The backend must be running before signIn, because the profile and password checks below
        // are answered by it.
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        main.findViewById(R.id.navigation_me).performClick();
        // The profile loads asynchronously, so the test waits until the name appears before
        // reading the other fields.
        TestApp.idleUntil("the profile", () -> "张医生".equals(text(main, R.id.tvUsername)));
        // The alias field shows the user number wrapped in full-width parentheses, so number 1001
        // is displayed as （1001）.
        assertEquals("（1001）", text(main, R.id.tvUserAlias));
        assertEquals("心血管内科", text(main, R.id.tvUserDepartment));
        assertNotNull("the personal QR code", ((ImageView) main.findViewById(R.id.ivUserInfoBarCode)).getDrawable());

        main.findViewById(R.id.rlAboutMe).performClick();
        // follow returns the activity the preceding click started, typed by the variable it is
        // assigned to.
        AboutActivity about = TestApp.follow();
        assertEquals("版本号：1.0.0", text(about, R.id.tv_about_version));
        about.findViewById(R.id.btn_about_law).performClick();
        assertEquals("服务条款", text(TestApp.<DeclareActivity>follow(), R.id.tv_toolbar));
        // The about screen is still usable after the terms screen opened, because that screen was
        // only started and never finished here.
        about.findViewById(R.id.btnAppShare).performClick();
        ShareAppActivity share = TestApp.follow();
        TestApp.idleUntil("the download QR code", () -> ((ImageView) share.findViewById(R.id.ivCode)).getDrawable() != null);

        main.findViewById(R.id.rlSetting).performClick();
        SettingActivity setting = TestApp.follow();
        setting.findViewById(R.id.btnChangePwd).performClick();
        ChangePasswordActivity change = TestApp.follow();
        // The old password 12345 does not match the signed-in password 123456, so the server
        // refuses it and the toast arrives asynchronously.
        changePassword(change, "12345", "654321", "654321");
        TestApp.idleUntil("a wrong old password refused", () -> "原密码错误".equals(TestApp.lastToast()));
        // The new password and its confirmation differ (654321 against 654322), so the form
        // refuses before any request is sent and the toast is already there.
        changePassword(change, "123456", "654321", "654322");
        assertEquals("两次输入的密码不一致!", TestApp.lastToast());
        changePassword(change, "123456", "654321", "654321");
        TestApp.idleUntil("the password changed", () -> "密码修改成功".equals(TestApp.lastToast()));
        // A successful change closes the form.
        assertTrue(change.isFinishing());

        // Sign-out must clear both the stored user row and the in-memory user, and both are
        // checked.
        TestApp.signOut(main);
        assertNull(BaseDatabase.getInstance().baseUserDao().getBaseUser());
        assertNull(UserData.getBaseUser());

        // Signing in with 654321 only works if the backend kept the changed password.
        TestApp.signIn("ZHANGSAN", "654321");
    }

    /**
     * Fills all three fields before clicking confirm, because the click handler reads them at that
     * moment.
     */
    private static void changePassword(ChangePasswordActivity change, String old, String password, String again) {
        ((TextView) change.findViewById(R.id.etOldPwd)).setText(old);
        ((TextView) change.findViewById(R.id.etNewPwd)).setText(password);
        ((TextView) change.findViewById(R.id.etSurePwd)).setText(again);
        change.findViewById(R.id.btnSure).performClick();
    }

    /**
     * The view with this id must be a TextView, or the cast throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
