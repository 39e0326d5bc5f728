/*
 * Registers a user by phone number and SMS verification code. The verification button starts a
 * 59-second countdown and stores its end time in UserData, so a reopened screen resumes the
 * remaining time. When registration succeeds for a new user, the code stores the phone number,
 * assigns a generated account and password, and opens CompleteInfoActivity. An existing user is
 * told to log in. The window is marked secure, and the timer is cancelled in onDestroy.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.drarodex.basebusiness.viewModel.BaseUserViewModel;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.CoreApp;
import cn.drarodex.core.utils.AESUtil;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.domain.CheckUser;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.viewmodel.LoginViewModel;
import cn.drarodex.module_hub.domain.User;

import java.util.Date;
import java.util.UUID;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.btnVerification)
    Button btnVerification;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    /**
     * May stay null when a stored end time has already passed; onDestroy checks for that.
     */
    private TimeCount time;
    private LoginViewModel viewModel;
    private BaseUserViewModel baseUserViewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        setTitleName("用户注册");
        viewModel = findViewModel(LoginViewModel.class);
        baseUserViewModel = findViewModel(BaseUserViewModel.class);
        // 恢复尚未结束的验证码倒计时
        if (StringUtils.isNotNull(UserData.getGetYZMDateTime())) {
            long end = UserData.getGetYZMDateTime().getTime();
            long start = System.currentTimeMillis();
            if (end > start) {
                time = new TimeCount(end - start, 1000);
                time.start();
            }
        } else
            time = new TimeCount(59000, 1000);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void initEvents() {
        btnVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equalsIgnoreCase(etPhoneNumber.getText().toString().trim()) || etPhoneNumber.getText().toString() == null) {
                    ShowUtils.showToast("手机号码不能为空！");
                    return;
                }
                // Length is checked on the untrimmed text, so surrounding spaces make an 11-digit
                // number fail.
                if (etPhoneNumber.getText().toString().length() != 11) {
                    ShowUtils.showToast("手机号码输入有误！");
                    return;
                }
                btnVerification.setBackgroundResource(R.color.gray_d);
                btnVerification.setClickable(false);
                // The end time is stored so initViews can resume the countdown if the screen is
                // reopened.
                UserData.setGetYZMDateTime(new Date(System.currentTimeMillis() + 59000));
                time = new TimeCount(59000, 1000);
                time.start();
                getYZM();
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equalsIgnoreCase(etPhoneNumber.getText().toString().trim()) || etPhoneNumber.getText().toString() == null) {
                    ShowUtils.showToast("手机号码不能为空！");
                    return;
                }
                if ("".equalsIgnoreCase(etVerificationCode.getText().toString().trim()) || etVerificationCode.getText().toString() == null) {
                    ShowUtils.showToast("验证码不能为空！");
                    return;
                }
                register();
            }
        });
    }

    private void getYZM() {
        viewModel.getYzm(etPhoneNumber.getText().toString(), "注册")
                .observe(this, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onSuccess(VerificationCodeReturn verificationCodeReturn) {
                // A return code of -1 stops the countdown, clears the stored end time and restores
                // the button so the user can try again.
                if (verificationCodeReturn.getReturnCode() == -1) {
                    time.cancel();
                    UserData.setGetYZMDateTime(null);
                    btnVerification.setText("重新获取验证码");
                    btnVerification.setClickable(true);
                    btnVerification.setBackgroundResource(R.color.app_base_color);
                    ShowUtils.showToast("该电话未绑定就诊卡，请去服务台开通");
                }
                if (verificationCodeReturn.getReturnCode() == 0) {
                    ShowUtils.showToast("获取验证码成功！");
                }
            }

            @Override
            public void onError(String s) {
                hideProgressDialog();
                ShowUtils.showToast(s);
            }

            @Override
            public void onLoading() {

            }
        });
    }

    private void register() {
        // Registration goes through the phone login call with the "注册" purpose; the device id,
        // system type and version are sent with it.
        viewModel.userLoginByPhone(
                BaseUtils.getResStr(R.string.app_code),
                BaseUtils.getResStr(R.string.user_type),
                ToolUtils.getAndroidId(CoreApp.getAppContext()),
                etVerificationCode.getText().toString().trim(),
                "注册",
                etPhoneNumber.getText().toString().trim(),
                ToolUtils.getSystemType(),
                ToolUtils.getSystemVer()
        ).observe(this, new BaseObserver<CheckUser>() {

            @Override
            public void onSuccess(CheckUser checkUser) {
                hideProgressDialog();
                // The base user is stored and saved before the new-user branch fills in its
                // account and password.
                UserData.setBaseUser(checkUser.getBaseUser());
                baseUserViewModel.saveBaseUser(checkUser.getBaseUser());
                if (checkUser.isIsNewUser()) {
                    String phone = etPhoneNumber.getText().toString().trim();
                    User user = new User();
                    user.setPhone(phone);
                    UserData.setUser(user);
                    // The account is "wfy" followed by a timestamp.
                    checkUser.getBaseUser().setAccount("wfy" + DateUtils.getTimeStamp());
                    String pass = "";
                    try {
                        // The password is the AES-encrypted MD5 of a random UUID; if encryption
                        // throws, pass keeps its initial value.
                        pass = AESUtil.encryptAES(StringUtils.getMD5Str(UUID.randomUUID().toString()));
                    } catch (Exception e) {
                    }
                    checkUser.getBaseUser().setPassword(pass);
                    // Set again so UserData holds the base user with its account and password
                    // filled in.
                    UserData.setBaseUser(checkUser.getBaseUser());
                    // The "type" extra set to "0" is passed to the info-completion screen.
                    startCOActivity(CompleteInfoActivity.class, "type", "0");
                } else {
                    // A phone that is already registered stays on this screen.
                    ShowUtils.showToast("您的手机已注册,请登录！");
                }
            }

            @Override
            public void onError(String s) {
                hideProgressDialog();
                ShowUtils.showToast("登陆失败,请重试！");
            }

            @Override
            public void onLoading() {
                showProgressDialog("正在获取数据");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing the stored time means the next visit starts with a fresh, unstarted timer.
            UserData.setGetYZMDateTime(null);
            btnVerification.setText("重新获取验证码");
            btnVerification.setClickable(true);
            btnVerification.setBackgroundResource(R.color.app_base_color);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnVerification.setClickable(false);
            // Whole seconds remain shown: 58999 ms displays as 58.
            btnVerification.setText(millisUntilFinished / 1000 + "秒后重新获取");
            btnVerification.setBackgroundResource(R.color.gray_d);
        }
    }
}
