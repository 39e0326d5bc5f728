/*
 * Drives the registration flow against the backend returned by TestApp.backend(), whose tables are
 * read directly to check what the app sent. Registration asks for an SMS code, reads it back from
 * the sms_codes table, registers, and lands on the details form. Fields on that form are checked
 * and saved when focus leaves them, so the type helper moves the focus on and settles after each
 * entry. The last test reuses the same form as the personal-info editor of a signed-in account,
 * and reopens it to confirm that the edits were reloaded.
 */
package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.drarodex.core.utils.AESUtil;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.ui.activity.CompleteInfoActivity;
import cn.drarodex.masses.ui.activity.LoginActivity;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.masses.ui.activity.RegisterActivity;
import stub.backend.Backend;

/** Registering a phone number, completing the account's details, signing in with them; editing them later. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registerCompleteInfoThenSignIn() {
        // Each test starts its own backend, so accounts and codes created here do not carry over
        // to other tests.
        Backend backend = TestApp.backend();
        RegisterActivity register = openRegister();
        TextView phone = register.findViewById(R.id.etPhoneNumber);
        phone.setText("13900000009");
        // The code is only written to the backend after this request, and smsCode waits for that
        // write.
        register.findViewById(R.id.btnVerification).performClick();
        ((TextView) register.findViewById(R.id.etVerificationCode)).setText(smsCode(backend, "13900000009"));
        register.findViewById(R.id.btnRegister).performClick();

        // A successful registration creates the account with a generated password and opens the
        // details form, which is why the reminder toast appears.
        CompleteInfoActivity info = TestApp.follow();
        TestApp.idleUntil("the new account's password kept", () -> "请牢记用户名和密码！".equals(TestApp.lastToast()));
        assertEquals("13900000009", text(info, R.id.etTelPhone));
        // Moving focus to the password field makes the form check the account name; zhangsan
        // matches the existing ZHANGSAN account.
        type(info, R.id.etUserAccount, "zhangsan", R.id.etPassword);
        TestApp.idleUntil("a taken account refused", () -> "该账号已存在".equals(TestApp.lastToast()));
        // A refused account name is cleared from the field, so the user must type another one.
        assertEquals("", text(info, R.id.etUserAccount));
        type(info, R.id.etUserAccount, "sunqi", R.id.etPassword);
        type(info, R.id.etPassword, "abc123", R.id.etUserName);
        // The confirm-password row is expected to be visible once a new password has been entered.
        assertEquals(View.VISIBLE, info.findViewById(R.id.llSurePwd).getVisibility());
        type(info, R.id.etSurePwd, "abc123", R.id.etUserName);
        ((TextView) info.findViewById(R.id.etUserName)).setText("孙七");
        ((TextView) info.findViewById(R.id.etAlias)).setText("小孙");
        info.findViewById(R.id.btnNext).performClick();

        MainActivity main = TestApp.follow();
        // The account is stored upper-cased (sunqi becomes SUNQI), and saving is asynchronous, so
        // the test waits until the alias has arrived.
        TestApp.idleUntil("the details saved", () -> backend.find("users", "account", "SUNQI") != null
                && "小孙".equals(backend.find("users", "account", "SUNQI").get("alias").getAsString()));
        JsonObject user = backend.find("users", "account", "SUNQI");
        assertEquals("13900000009", user.get("phone").getAsString());
        assertEquals("孙七", user.get("name").getAsString());
        // The bottom navigation has three items for this new account, with no work tab.
        assertEquals("a new account is a patient's: no work tab", 3,
                ((BottomNavigationViewEx) main.findViewById(R.id.navigation)).getMenu().size());

        // Signing in with the lower-case name shows that account lookup matches the upper-cased
        // record.
        MainActivity again = TestApp.signIn("sunqi", "abc123");
        TestApp.idleUntil("the name on the Me tab", () -> "孙七".equals(text(again, R.id.tvUsername)));
    }

    /** The password the new account was given stays as it was when it is not retyped; it is not the phone number's. */
    @Test
    public void keptPasswordStaysAndIsNotThePhones() {
        Backend backend = TestApp.backend();
        RegisterActivity register = openRegister();
        ((TextView) register.findViewById(R.id.etPhoneNumber)).setText("13900000009");
        register.findViewById(R.id.btnVerification).performClick();
        ((TextView) register.findViewById(R.id.etVerificationCode)).setText(smsCode(backend, "13900000009"));
        register.findViewById(R.id.btnRegister).performClick();
        CompleteInfoActivity info = TestApp.follow();
        TestApp.idleUntil("the new account's password kept", () -> "请牢记用户名和密码！".equals(TestApp.lastToast()));
        // The generated password is read from the in-memory user before the form can change it.
        String given = UserData.getBaseUser().getPassword();
        // Compares against the phone number after MD5 and AES, the same encoding used here for a
        // password derived from the phone.
        assertNotEquals(AESUtil.encryptAES(StringUtils.getMD5Str("13900000009")), given);
        // The focus skips the password fields, so the form has no new password to send.
        type(info, R.id.etUserAccount, "sunqi", R.id.etUserName);
        info.findViewById(R.id.btnNext).performClick();
        TestApp.follow();
        TestApp.idleUntil("the details saved", () -> backend.find("users", "account", "SUNQI") != null);
        // The backend recorded the password the app sent with the details, which must equal the
        // one generated at registration.
        assertEquals(given, backend.find("users", "account", "SUNQI").get("sentPassword").getAsString());
    }

    @Test
    public void takenPhoneIsRefused() {
        Backend backend = TestApp.backend();
        RegisterActivity register = openRegister();
        // With an empty phone field the form refuses locally, so the toast can be asserted without
        // waiting.
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("手机号码不能为空！", TestApp.lastToast());
        ((TextView) register.findViewById(R.id.etPhoneNumber)).setText("13800000001");
        register.findViewById(R.id.btnRegister).performClick();
        // A phone without a verification code is also refused locally.
        assertEquals("验证码不能为空！", TestApp.lastToast());

        register.findViewById(R.id.btnVerification).performClick();
        ((TextView) register.findViewById(R.id.etVerificationCode)).setText(smsCode(backend, "13800000001"));
        // The account count is taken just before registering so that the final assertion can prove
        // no account was added.
        int accounts = backend.table("users").size();
        register.findViewById(R.id.btnRegister).performClick();
        TestApp.idleUntil("the refusal", () -> "您的手机已注册,请登录！".equals(TestApp.lastToast()));
        // A refused phone must not open the details form or any other activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("no account made", accounts, backend.table("users").size());
    }

    @Test
    public void personalInfoEditsAreSavedAndShownAgain() {
        Backend backend = TestApp.backend();
        // This account already has a name and ID card number, which the form is expected to load.
        MainActivity main = TestApp.signIn("WANGWU", "123456");
        main.findViewById(R.id.navigation_me).performClick();
        CompleteInfoActivity info = openPersonalInfo(main);
        assertEquals("王五", text(info, R.id.etUserName));
        assertEquals("110101199001011234", text(info, R.id.etIDCard));

        type(info, R.id.etAddress, "北京市东城区东单北大街1号", R.id.etEmail);
        // An address without an at-sign is refused when focus leaves the email field.
        type(info, R.id.etEmail, "wangwu.example.com", R.id.etAlias);
        assertEquals("邮箱输入错误！", TestApp.lastToast());
        type(info, R.id.etEmail, "wangwu@example.com", R.id.etAlias);
        type(info, R.id.etAlias, "老王", R.id.etAddress);
        // This number belongs to another account, so the server refuses it and the field reverts
        // to the account's own number, 13800000003.
        type(info, R.id.etTelPhone, "13800000001", R.id.etAddress);
        TestApp.idleUntil("a taken phone refused", () -> "该手机号已被其他账号使用".equals(TestApp.lastToast()));
        assertEquals("13800000003", text(info, R.id.etTelPhone));
        JsonObject user = backend.find("users", "account", "WANGWU");
        // The edits are saved one field at a time as focus leaves each field, so the test waits
        // for the alias, the last field that is saved.
        TestApp.idleUntil("the edits saved", () -> "老王".equals(user.get("alias").getAsString()));
        assertEquals("北京市东城区东单北大街1号", user.get("address").getAsString());
        assertEquals("wangwu@example.com", user.get("mail").getAsString());
        assertEquals("13800000003", user.get("phone").getAsString());

        // Finishing and reopening makes the form load the details again, proving they were stored
        // and not just left in the old views.
        info.finish();
        CompleteInfoActivity again = openPersonalInfo(main);
        TestApp.idleUntil("the saved address", () -> "北京市东城区东单北大街1号".equals(text(again, R.id.etAddress)));
        assertEquals("wangwu@example.com", text(again, R.id.etEmail));
        assertEquals("老王", text(again, R.id.etAlias));
    }

    /**
     * The details load asynchronously, so the form is returned only after the name field is
     * filled.
     */
    private static CompleteInfoActivity openPersonalInfo(MainActivity main) {
        main.findViewById(R.id.rlPersonalInfo).performClick();
        CompleteInfoActivity info = TestApp.follow();
        TestApp.idleUntil("the user's details", () -> !text(info, R.id.etUserName).isEmpty());
        return info;
    }

    private static RegisterActivity openRegister() {
        // setup runs the full create-start-resume cycle and visible attaches the window, so clicks
        // reach the views.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        // Work queued during startup is run before the register link is clicked.
        TestApp.settle();
        login.findViewById(R.id.tvRegister).performClick();
        return TestApp.follow();
    }

    /** The code the stand-in texted to the phone (once the app has asked for it). */
    private static String smsCode(Backend backend, String phone) {
        // Waits until the backend has recorded a code for this phone, since the request is
        // asynchronous.
        TestApp.idleUntil("a code sent to " + phone, () -> backend.find("sms_codes", "phone", phone) != null);
        return backend.find("sms_codes", "phone", phone).get("code").getAsString();
    }

    /** Types into a field as a user does: it takes the focus, gets the text, and the focus moves on to the next one. */
    private static void type(CompleteInfoActivity info, int field, String value, int next) {
        EditText edit = info.findViewById(field);
        // The field takes focus first so that moving focus away afterwards triggers its check or
        // save.
        edit.requestFocus();
        edit.setText(value);
        info.findViewById(next).requestFocus();
        // Runs the work the focus change queued, so its toast or request result is visible to the
        // next assertion.
        TestApp.settle();
    }

    /**
     * The id must belong to a TextView, otherwise the cast throws.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
