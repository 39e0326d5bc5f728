/*
 * Exercises each sign-in route of LoginActivity against fresh backend records: account and
 * password, phone with an SMS code, the two-factor SMS step, and the forgotten-password reset.
 * Each test builds the launcher screen directly and settles its first loads, then fills fields and
 * clicks. Outcomes are read from toasts, from dialogs found through ShadowDialog, or from the
 * activity the app starts, which TestApp.follow launches. SMS codes are never guessed: the tests
 * wait until the backend has stored a code for the phone and read it from sms_codes. Success is
 * checked through the account UserData holds.
 */
package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.masses.ui.activity.LoginActivity;
import cn.drarodex.masses.ui.activity.MainActivity;
import stub.backend.Backend;

/**
 * Signing in from the launcher screen against the backend stand-in, each way the screen offers.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void accountAndPasswordSignInAfterARefusedPassword() {
        Backend backend = TestApp.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        // Lets the screen's start-up work finish before fields are typed into.
        TestApp.settle();
        type(login, R.id.edtName, "zhangsan");
        type(login, R.id.edtPaw, "wrong");
        login.findViewById(R.id.btnAccountLogin).performClick();
        TestApp.settle();
        // The wrong password is refused with a toast.
        assertEquals("账号或密码错误", TestApp.lastToast());
        // After the refusal no activity may have been started, so the screen stays on sign-in.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Only the password is retyped. The name stays as zhangsan, yet the signed-in account is
        // asserted as ZHANGSAN.
        type(login, R.id.edtPaw, "123456");
        login.findViewById(R.id.btnAccountLogin).performClick();
        assertTrue(TestApp.follow() instanceof MainActivity);
        // the session the app keeps: the signed-in user and the token sent with each request
        assertEquals("ZHANGSAN", cn.drarodex.masses.data.UserData.getBaseUser().getAccount());
        // The token the backend issued for the user must be the one the app stored under
        // old_Token.
        assertEquals(backend.find("users", "account", "ZHANGSAN").get("token").getAsString(), SPUtils.getAsString("old_Token"));
    }

    @Test
    public void phoneAndSmsCodeThenPickingOneOfTwoAccounts() {
        Backend backend = TestApp.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        TestApp.settle();
        login.findViewById(R.id.tvPhoneLogin).performClick();
        type(login, R.id.etPhoneNumber, "13800000003");
        login.findViewById(R.id.btnVerify).performClick();
        // The code exists only once the backend has recorded an SMS for this phone, so the test
        // waits for that record before reading it.
        TestApp.idleUntil("the SMS code", () -> backend.find("sms_codes", "phone", "13800000003") != null);
        // A code that matches no stored code must be refused with the toast below.
        type(login, R.id.edtVerifyCode, "000000x");
        login.findViewById(R.id.btnPhoneLogin).performClick();
        TestApp.settle();
        assertEquals("验证码错误", TestApp.lastToast());

        type(login, R.id.edtVerifyCode, backend.find("sms_codes", "phone", "13800000003").get("code").getAsString());
        login.findViewById(R.id.btnPhoneLogin).performClick();
        TestApp.settle();
        // the phone has two accounts: the list shows both; the one picked is checked by its name's first character
        RecyclerView accounts = ShadowDialog.getLatestDialog().findViewById(R.id.rvUserList);
        // This phone number has two accounts, so the list dialog shows both.
        assertEquals(2, accounts.getAdapter().getItemCount());
        // Picks the second row. clickItem lays the list out first, because the dialog's window has
        // not done so.
        TestApp.clickItem(accounts, 1);
        TestApp.settle();
        Dialog check = ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(R.id.edtName)).setText("赵");
        check.findViewById(R.id.btnConfirm).performClick();
        assertTrue(TestApp.follow() instanceof MainActivity);
        assertEquals("ZHAOLIU", cn.drarodex.masses.data.UserData.getBaseUser().getAccount());
    }

    @Test
    public void twoFactorStepAsksForTheSmsCode() {
        Backend backend = TestApp.backend();
        // Two-factor sign-in is switched on in the backend before the screen is built. The
        // password step then ends in a dialog instead of the home screen.
        backend.find("account_settings", "name", "twoFactor").addProperty("value", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        TestApp.settle();
        type(login, R.id.edtName, "LISI");
        type(login, R.id.edtPaw, "123456");
        login.findViewById(R.id.btnAccountLogin).performClick();
        TestApp.settle();
        Dialog twoFactor = ShadowDialog.getLatestDialog();
        // The dialog comes filled with LISI's phone number.
        assertEquals("13800000002", ((EditText) twoFactor.findViewById(R.id.edtPhone)).getText().toString());
        twoFactor.findViewById(R.id.btnSend).performClick();
        TestApp.idleUntil("the SMS code", () -> backend.find("sms_codes", "phone", "13800000002") != null);
        ((EditText) twoFactor.findViewById(R.id.edtPhoneCode))
                .setText(backend.find("sms_codes", "phone", "13800000002").get("code").getAsString());
        twoFactor.findViewById(R.id.btnCheck).performClick();
        assertTrue(TestApp.follow() instanceof MainActivity);
        assertEquals("LISI", cn.drarodex.masses.data.UserData.getBaseUser().getAccount());
    }

    @Test
    public void forgottenPasswordIsResetAfterAnSmsCheck() {
        Backend backend = TestApp.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        TestApp.settle();
        login.findViewById(R.id.tvForget).performClick();
        Dialog forget = ShadowDialog.getLatestDialog();
        ((EditText) forget.findViewById(R.id.edtPhone)).setText("13800000001");
        forget.findViewById(R.id.btnSend).performClick();
        TestApp.idleUntil("the SMS code", () -> backend.find("sms_codes", "phone", "13800000001") != null);
        ((EditText) forget.findViewById(R.id.edtPhoneCode))
                .setText(backend.find("sms_codes", "phone", "13800000001").get("code").getAsString());
        forget.findViewById(R.id.btnCheck).performClick();
        MainActivity main = TestApp.follow();
        TestApp.settle();
        // the home screen asks for the account's new password at once
        Dialog change = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.edtSurePwd) != null).findFirst().get();
        // a mistyped confirmation leaves the dialog open to try again
        ((EditText) change.findViewById(R.id.edtPwd)).setText("new-pass");
        ((EditText) change.findViewById(R.id.edtSurePwd)).setText("new-pas");
        change.findViewById(R.id.btnSureChange).performClick();
        TestApp.settle();
        // The two entries differ by one character, so the dialog stays open.
        assertTrue(change.isShowing());
        ((EditText) change.findViewById(R.id.edtPwd)).setText("new-pass");
        ((EditText) change.findViewById(R.id.edtSurePwd)).setText("new-pass");
        change.findViewById(R.id.btnSureChange).performClick();
        TestApp.settle();

        // Signing out and back in with the new password proves the reset stored it.
        TestApp.signOut(main);
        assertTrue(TestApp.signIn("ZHANGSAN", "new-pass") instanceof MainActivity);
    }

    /**
     * Only fills in the text; the callers click the button themselves.
     */
    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }
}
