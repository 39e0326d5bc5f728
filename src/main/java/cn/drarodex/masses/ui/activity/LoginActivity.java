/*
 * Handles sign-in in three ways: account and password, phone number with an SMS code, and
 * fingerprint, which replays an account login with credentials saved earlier. Each server call
 * returns observable data from LoginViewModel or BaseUserViewModel and is handled by a
 * BaseObserver whose onLoading, onSuccess and onError callbacks drive the progress dialog, toasts
 * and navigation. A successful login puts the user into UserData, persists it through
 * baseUserViewModel and opens MainActivity before finishing this screen. State shared across
 * callbacks includes the isTwoFactorLogin flag, which the server sets asynchronously at startup,
 * the SMS cooldown timer with its end time kept in UserData, and SPUtils keys for saved
 * credentials and fingerprint enrolment.
 */
package cn.drarodex.masses.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.os.CancellationSignal;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.basebusiness.viewModel.BaseUserViewModel;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.CoreApp;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.publics.Biometric.BiometricPromptManager;
import cn.drarodex.core.publics.update.UpdateUtil;
import cn.drarodex.core.utils.AESUtil;
import cn.drarodex.core.utils.AppUtils;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.domain.CheckUser;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.ui.view.CheckNameDialog;
import cn.drarodex.masses.ui.view.ForgetAccountPwdDialog;
import cn.drarodex.masses.ui.view.TwoFactorLoginDialog;
import cn.drarodex.masses.ui.view.UserListLoginDialog;
import cn.drarodex.masses.viewmodel.LoginViewModel;
import cn.drarodex.module_hub.domain.User;
import cn.drarodex.module_hub.utils.HubUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Registers the screen under this router path so other modules can open it by path string instead
 * of a class reference.
 */
@Route(path = "/app/LoginActivity")
public class LoginActivity extends BaseActivity {
    public  static final String  User = "Staff";


    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @BindView(R.id.edtName)
    EditText edtName;

    @BindView(R.id.edtPaw)
    EditText edtPaw;

    @BindView(R.id.btnAccountLogin)
    Button btnAccountLogin;


    @BindView(R.id.tvRegister)
    TextView tvRegister;

    @BindView(R.id.tvForget)
    TextView tvForget;

    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;

    @BindView(R.id.tvPhoneLogin)
    TextView tvPhoneLogin;

    @BindView(R.id.tvAccountLogin)
    TextView tvAccountLogin;

    @BindView(R.id.llAccountLogin)
    LinearLayout llAccountLogin;

    @BindView(R.id.llPhoneLogin)
    LinearLayout llPhoneLogin;

    @BindView(R.id.btnVerify)
    Button btnVerify;

    @BindView(R.id.btnPhoneLogin)
    Button btnPhoneLogin;



    @BindView(R.id.tvFingerLogin)
    TextView tvFingerLogin;
    @BindView(R.id.edtVerifyCode)
    EditText edtVerifyCode;



    private BaseUserViewModel baseUserViewModel;
    private LoginViewModel viewModel;
    /**
     * Drives the SMS button's cooldown label; a new instance is made for each code request and it
     * is cancelled in onDestroy.
     */
    private TimeCount time;  //计时器
    public static final String TAG_EXIT="tag_exit";

    /**
     * Stays null when getInstance throws; openBiometric and showOpenFingerDialog both treat null
     * as no fingerprint support.
     */
    private BiometricPromptManager mManager;
    /**
     * Signal for the fingerprint prompt in progress; onCancel and onStop cancel it and set it back
     * to null.
     */
    private CancellationSignal mCancellationSignal;


    /**
     * Starts as true, so an account login finished before getTwoFactor's reply arrives goes
     * through the two-factor path; the reply overwrites it, and an error reply leaves it
     * unchanged.
     */
    private  Boolean isTwoFactorLogin = true;  //是否是双因子

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login1);

        mToolbar.setNavigationIcon(null);
        //清空当前用户
        UserData.setBaseUser(null);
        viewModel = findViewModel(LoginViewModel.class);
        baseUserViewModel = findViewModel(BaseUserViewModel.class);

        // getInstance may throw; catching it lets the screen load with mManager left null rather
        // than crash.
        try {
            mManager = BiometricPromptManager.getInstance(this);
        }catch (Exception e){
            LogUtils.i("getBiometricPromptManagerFailed"+e.getMessage());
        }


        tvVersion.setText("版本号：V"+AppUtils.getVersionName(this));

        // The request is asynchronous; isTwoFactorLogin only changes later, when the observer
        // receives the reply.
        getTwoFactor();  //是否启动双因子登陆

        // Debug builds prefill fixed test values; other builds restore any account and password
        // saved under the UserName and UserPass keys, leaving a field empty when nothing is
        // stored.
        if (HubUtil.getIsDebug()) {
            edtName.setText("CJJ8");
            edtPaw.setText("111");
        }else {
            String name = SPUtils.getAsString("UserName");
            if (StringUtils.isNotEmpty(name)) {
                edtName.setText(name);
            }
            String paw = SPUtils.getAsString("UserPass");
            if (StringUtils.isNotEmpty(paw)) {
                edtPaw.setText(paw);
            }
        }

        //下面是获取验证码的逻辑

        if (StringUtils.isNotNull(UserData.getGetYZMDateTime())){
            // Resumes a cooldown that outlived the previous screen, since UserData holds the
            // absolute time it ends; for example, reopening 20 s after a request that stored
            // now+59000 gives 39000 ms, so the label counts down from about 38 s.
            long getYZMDateTime = UserData.getGetYZMDateTime().getTime();
            long date = System.currentTimeMillis();
            // If the stored end time has passed, no timer is made and the button keeps its default
            // state.
            if (getYZMDateTime > date){
                time = new TimeCount(getYZMDateTime - date, 1000);
                time .start();
            }

        }else {
            // Created but not started; a click on btnVerify replaces it with a fresh timer before
            // starting one.
            time = new TimeCount(59000, 1000);

        }

        // The fingerprint entry appears only after an earlier enrolment; the storage request
        // starts the update check once it is granted.
        openBiometric();
        getStorgePermission();

    }

    /**
     * Wires every click handler; none of them touches the network until its input checks pass.
     */
    @Override
    protected void initEvents() {

        //手机登陆
        tvPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to the phone panel; tapping the tab that is already shown does nothing.
                if (llPhoneLogin.getVisibility() == View.GONE){
                    llPhoneLogin.setVisibility(View.VISIBLE);
                    llAccountLogin.setVisibility(View.GONE);
                }
            }
        });

        //账号登陆
        tvAccountLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llAccountLogin.getVisibility() == View.GONE){
                    llPhoneLogin.setVisibility(View.GONE);
                    llAccountLogin.setVisibility(View.VISIBLE);
                }
            }
        });


        //指纹登陆
        tvFingerLogin.setOnClickListener(view -> {
            // false selects the replay of saved credentials rather than first enrolment.
            loginByFinger(false);
        });

        //发送验证码
        btnVerify.setOnClickListener(view -> {
            //验证手机号码
            if ("".equalsIgnoreCase(etPhoneNumber.getText().toString().trim()) || etPhoneNumber.getText().toString() == null) {
                // Rejects input that trims to empty before the length check runs.
                ShowUtils.showToast("手机号码不能为空！");
                return;
            }
            // The untrimmed text must be exactly 11 characters; its characters are not checked to
            // be digits.
            if ( etPhoneNumber.getText().toString().length() != 11) {
                ShowUtils.showToast("手机号码输入有误！");
                return;
            }
            //获取验证码
            btnVerify.setBackgroundResource( R.color.gray_d);
            // The button is disabled before the request goes out so a repeated tap cannot send a
            // second code; onTick keeps it disabled.
            btnVerify.setClickable(false);

            // Stores when the cooldown ends, 59 s from now, so initViews can resume the countdown
            // if the activity is recreated.
            UserData.setGetYZMDateTime(new Date(System.currentTimeMillis() + 59000));

            // 59000 ms in 1000 ms ticks matches the end time stored just above.
            time = new TimeCount(59000, 1000);
            time.start();
            // The type string tells the server what the code is for; the forgot-password flow
            // sends a different one.
            getYZM(etPhoneNumber.getText().toString(),"登录");
        });

        //正常手机登陆
        btnPhoneLogin.setOnClickListener(view -> {
            //验证手机号码
            if ("".equalsIgnoreCase(etPhoneNumber.getText().toString().trim()) || etPhoneNumber.getText().toString() == null) {
                ShowUtils.showToast("手机号码不能为空！");
                return;
            }
            //验证验证码
            if ("".equalsIgnoreCase(edtVerifyCode.getText().toString().trim()) || edtVerifyCode.getText().toString() == null) {
                ShowUtils.showToast("验证码不能为空！");
                return;
            }

            //请求登陆
            String phone = etPhoneNumber.getText().toString().trim();
            String verifyCode = edtVerifyCode.getText().toString().trim();
            // Both values are trimmed before sending; the "登录" type separates this call from the
            // forgot-password login.
            userLoginByPhone(phone, verifyCode , "登录");
        });

        //账号登陆
        btnAccountLogin.setOnClickListener(view -> {  //登陆
            // The account is upper-cased and trimmed, so " abc " becomes "ABC"; the password is
            // only trimmed.
            String name = edtName.getText().toString().toUpperCase().trim();
            String paw = edtPaw.getText().toString().trim();
            // Both fields have to be non-empty before a request is made.
            if (StringUtils.isNotEmpty(name,paw)) {

                // false means a typed login, so Login shows the progress dialog.
                Login(name,paw, false);

            } else {

                ShowUtils.showToast("用户名或密码不能为空");
            }
        });

        //注册
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCOActivity(RegisterActivity.class);
            }
        });


        //忘记密码
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is shown before its listener is set; the listener only handles
                // clicks, which come after that.
                ForgetAccountPwdDialog dialog = new ForgetAccountPwdDialog(LoginActivity.this);
                dialog.show();
                dialog.setOnClick(new ForgetAccountPwdDialog.OnBtnClick() {
                    @Override
                    public void onSendCode(String phone) {
                        LogUtils.d("aaaaaaaaaaaa",phone);

                        // Uses the same getYZM request as the phone tab but starts no cooldown
                        // timer; a failure reply still resets btnVerify and the shared timer.
                        getYZM(phone , "忘记密码登录");

                    }

                    @Override
                    public void onCheck(String phone,String verifyCode) {
                        //验证手机号码
                        if ("".equalsIgnoreCase(phone) || etPhoneNumber.getText().toString() == null) {
                            ShowUtils.showToast("手机号码不能为空！");
                            return;
                        }
                        //验证验证码
                        if ("".equalsIgnoreCase(verifyCode) || edtVerifyCode.getText().toString() == null) {
                            ShowUtils.showToast("验证码不能为空！");
                            return;
                        }

                        //请求登陆
                        UserData.setIsForgetAccPwd("true");
                        userLoginByPhone(phone, verifyCode , "忘记密码登录");
                        dialog.dismiss();
                    }
                });


            }
        });

    }



    //获取验证码
    private void getYZM(String phone,String type) {
        // Return code -1 ends the cooldown so the user can request again at once; 0 only confirms
        // with a toast; any other code changes nothing and the countdown continues.
        viewModel.getYzm(phone ,type ).observe(this, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(VerificationCodeReturn vcr) {

                //获取失败时重置倒计时按钮
                if (vcr.getReturnCode() == -1) {
                    if (time != null) {
                        time.cancel();
                    }
                    UserData.setGetYZMDateTime(null);
                    btnVerify.setText("获取验证码");
                    btnVerify.setClickable(true);
                    btnVerify.setBackgroundResource( R.color.app_base_color);
                }

                if (vcr.getReturnCode() == 0 ) {
                    ShowUtils.showToast("验证码已发送！");
                }

            }

            @Override
            public void onError(String msg) {
                // Hides any progress dialog even though this call's onLoading shows none.
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }


    //正常手机登陆
    private void userLoginByPhone( String phone , String verifyCode, String type) {

        // Sends app code, user type, Android ID, SMS code, purpose, phone, system type and app
        // version; the reply decides among completing a new profile, an identity check, or going
        // straight to the home screen.
        viewModel.userLoginByPhone( BaseUtils.getResStr(R.string.app_code), BaseUtils.getResStr(R.string.user_type),
                ToolUtils.getAndroidId(CoreApp.getAppContext()), verifyCode ,type ,phone,ToolUtils.getSystemType(),AppUtils.getVersionName(this)).observe(this, new BaseObserver<CheckUser>() {

            @Override
            public void onSuccess(CheckUser user) {
                hideProgressDialog();
                // The user is stored in memory and persisted before branching, so each branch
                // below starts from saved data.
                UserData.setBaseUser(user.getBaseUser());   //保存

                baseUserViewModel.saveBaseUser(user.getBaseUser());
                if (user.isIsNewUser()) {   //是新用户 则 进入到完善信息界面

                    User newUser = new User();
                    newUser.setPhone(phone);
                    UserData.setUser(newUser);  //保存
                    // New phone users get a generated account of "wfy" plus a timestamp.
                    user.getBaseUser().setAccount("wfy" + DateUtils.getTimeStamp());
                    String password = "";
                    try {
                        // The password is a random UUID, hashed with MD5 and then AES-encrypted;
                        // if encryption throws, password keeps its initial value and the flow
                        // carries on.
                        password = AESUtil.encryptAES(StringUtils.getMD5Str(UUID.randomUUID().toString()));
                    } catch (Exception e) {

                    }


                    user.getBaseUser().setPassword(password);
                    // Stored again so UserData holds the edited account and password before the
                    // profile screen opens.
                    UserData.setBaseUser(user.getBaseUser());
                    // Extra "type" with value "0" is passed to the profile screen; finishing here
                    // means Back does not return to login.
                    startCOActivity(CompleteInfoActivity.class, "type", "0");

                    finish();

                } else if (user.isNeedCheck()) { //是否需要验证
                    // "0" means a single account, checked by card name or by real name; "1" and
                    // "2" open the account picker; any other value shows nothing.
                    if (StringUtils.equals("0", user.getHasMoreAccount())) { //没有多个账号
                        if (user.getBaseUser().isHasCard()) {
                            showCheckCardNameDialog(user.getBaseUser(), phone);  //绑卡 验证姓名
                        } else {
                            showUserNameDialog(user.getBaseUser(), phone);  //不绑卡 验证姓名
                        }
                    } else if (StringUtils.equals("1", user.getHasMoreAccount()) ||
                            StringUtils.equals("2",user.getHasMoreAccount()) ) {
                        showUserListLoginDialog(user.getMoreUserList(), phone);  //显示多账号模式
                    }
                } else {  //老用户 进入到首页
                    startCOActivity(MainActivity.class);
                    finish();

                }

            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }

            @Override
            public void onLoading() {
                showProgressDialog("正在登录中...");
            }
        });
    }

    //登陆成功保存用户 并 跳转
    private void saveUserAndJump(BaseUser checkedUser) {
        UserData.setBaseUser(checkedUser);
        baseUserViewModel.saveBaseUser(checkedUser);
        startCOActivity(MainActivity.class);
        finish();
    }

    //多账号 选择账号登录
    private void showUserListLoginDialog(List<BaseUser> moreUserList ,String phone) {
        UserListLoginDialog userListLoginDialog = new UserListLoginDialog(LoginActivity.this, moreUserList);
        userListLoginDialog.setOnClick(user -> {
            // State "1" always goes through a name check; state "0" checks card holders and logs
            // others in directly by user number; any other state does nothing, but the picker
            // still closes.
            if (StringUtils.equals("1", user.getState())) {

                if (user.isHasCard()) { //是否绑卡
                    showCheckCardNameDialog(user , phone);
                } else {
                    showUserNameDialog(user , phone);
                }

            } else if (StringUtils.equals("0", user.getState())) {

                if (user.isHasCard()) { //是否绑卡
                    showCheckCardNameDialog(user,phone);
                } else {
                    userUserIDLogin(user , phone);
                }
            }
          // Runs after any choice, including a state that matched no branch.
          userListLoginDialog.dismiss();
        });

        userListLoginDialog.show();
    }

    //绑卡 则直接验证名字
    private void showCheckCardNameDialog(BaseUser checkedUser , String phone) {
        //卡验证逻辑
        String name = checkedUser.getCardNameList().get(0);


        // The card name list must be non-empty, since its first entry is read without a check; the
        // confirm callback then logs in by user number with userUserIDLogin.
        CheckNameDialog checkNameDialog = new CheckNameDialog(LoginActivity.this, "账号验证", "请输入已绑定的任意一张健康卡的姓名", name, "注册新用户", "验证"); //绑卡
        checkNameDialog.setOnClick(new CheckNameDialog.OnBtnClick() {
            @Override
            public void onConfirm( String name) {
                userUserIDLogin(checkedUser , phone);
                checkNameDialog.dismiss();
            }

            @Override
            public void onCancel() {
                // The cancel button, labelled as registering a new user, re-registers the same
                // phone.
                reRegister(phone);
                checkNameDialog.dismiss();
            }
        });
        checkNameDialog.show();
    }

    //不绑卡 则直接验证名字
    private void showUserNameDialog(BaseUser checkedUser , String phone) {

        // The prompt names the account being checked, and the user's stored name is handed to the
        // dialog.
        String content = "请输入" + checkedUser.getAccount() + "该账号用户的真实姓名";
        String name = checkedUser.getName();

        CheckNameDialog checkNameDialog = new CheckNameDialog(LoginActivity.this, "账号验证", content, name, "注册新用户", "验证");//不绑卡
        checkNameDialog.setOnClick(new CheckNameDialog.OnBtnClick() {
            @Override
            public void onConfirm(String name) {
                // Confirming continues with the login by user number.
                userUserIDLogin(checkedUser , phone);
                checkNameDialog.dismiss();
            }

            @Override
            public void onCancel() {  //重新注册
                reRegister(phone);
                checkNameDialog.dismiss();
            }
        });
        checkNameDialog.show();
    }


    //姓名验证登录
    private void checkNameLogin(int loginType,String userName ,String name) {

        // Sends the entered names, login type, device ID, user type, system type and version with
        // a trailing 0; only a non-null user is saved and leads to the home screen.
        viewModel.checkNameLogin(userName ,name , loginType ,ToolUtils.getAndroidId(CoreApp.getAppContext())
                ,BaseUtils.getResStr(R.string.user_type),ToolUtils.getSystemType(),AppUtils.getVersionName(this) ,0).observe(this, new BaseObserver<BaseUser>() {
            @Override
            public void onSuccess(BaseUser user) {
                if (StringUtils.isNotNull(user)) {
                    saveUserAndJump(user);
                }
            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }

            @Override
            public void onLoading() {

            }
        });
    }

    //通过用户编号登录
    private void userUserIDLogin( BaseUser baseUser,String phone) {

        // Logs in as the chosen user by number together with the phone; no progress dialog is
        // shown, and a null reply leaves the screen unchanged.
        viewModel.userPhoneUserIDLogin(baseUser.getNo(),phone, ToolUtils.getAndroidId(CoreApp.getAppContext())
                , BaseUtils.getResStr(R.string.user_type), ToolUtils.getSystemType(), AppUtils.getVersionName(this), 0).observe(this, new BaseObserver<BaseUser>() {
            @Override
            public void onSuccess(BaseUser user) {
                if (StringUtils.isNotNull(user)) {
                    saveUserAndJump(user);
                }
            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }

            @Override
            public void onLoading() {

            }
        });
    }


    //双因子登录
    private void userTwoFactorLogin(BaseUser baseUser, String phone, String verifyCode) {

        // Sends user number, phone, SMS code and the "双因子登录" purpose; success goes to the home
        // screen through saveUserAndJump, which skips the fingerprint offer.
        viewModel.userTwoFactorLogin(baseUser.getNo() , phone , verifyCode ,"双因子登录",
                ToolUtils.getAndroidId(CoreApp.getAppContext())
                , BaseUtils.getResStr(R.string.user_type), ToolUtils.getSystemType(), AppUtils.getVersionName(this), 0).observe(this, new BaseObserver<BaseUser>() {

            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(BaseUser user) {
                hideProgressDialog();
                if (StringUtils.isNotNull(user)) {
                    saveUserAndJump(user);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }

        });

    }

    //双因子登录 验证码弹窗
    private void twoFactorLoginDialog(BaseUser baseUser) {
        // Prefills the dialog with the phone number stored on the account.
        TwoFactorLoginDialog twoFactorLoginDialog = new TwoFactorLoginDialog(LoginActivity.this,baseUser.getPhone());
        twoFactorLoginDialog.show();
        twoFactorLoginDialog.setOnClick(new TwoFactorLoginDialog.OnBtnClick() {
            @Override
            public void onSendCode(String phone) {  //发送验证码
                // Uses getLoginVerCode, which has no cooldown handling, not getYZM.
                getLoginVerCode(phone , "双因子登录");
            }

            @Override
            public void onCheck(String phone, String verifyCode) {
                    // Called on every check, even repeated ones; this callback does not close the
                    // dialog.
                    userTwoFactorLogin(baseUser , phone , verifyCode);
            }
        });
    }

    //重新注册  直接进入填写信息
    private void reRegister(String phone) {
        // Only a reply marked as a new user moves on, to profile completion with a generated
        // account and password; otherwise the user is saved and the screen stays.
        viewModel.reRegister(phone ,ToolUtils.getAndroidId(CoreApp.getAppContext())
             ,BaseUtils.getResStr(R.string.user_type) , BaseUtils.getResStr(R.string.app_code),ToolUtils.getSystemType(),AppUtils.getVersionName(this)).observe(this, new BaseObserver<CheckUser>() {

            @Override
            public void onLoading() {
                showProgressDialog("正在获取数据");
            }

            @Override
            public void onSuccess(CheckUser user) {
                hideProgressDialog();

                UserData.setBaseUser(user.getBaseUser());   //保存

                baseUserViewModel.saveBaseUser(user.getBaseUser());


                if (user.isIsNewUser()){

                    User newUser = new User();
                    newUser.setPhone(phone);
                    UserData.setUser(newUser);  //保存
                    // Same generated account and password scheme as the new-user branch of
                    // userLoginByPhone.
                    user.getBaseUser().setAccount("wfy" + DateUtils.getTimeStamp());
                    String password = "";
                    try {
                        password = AESUtil.encryptAES(StringUtils.getMD5Str(UUID.randomUUID().toString()));
                    } catch (Exception e) {

                    }
                    user.getBaseUser().setPassword(password);
                    UserData.setBaseUser(user.getBaseUser());
                    startCOActivity(CompleteInfoActivity.class, "type", "0");
                    finish();
                }




            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }

        });
    }


    //获取登陆验证码
    private void getLoginVerCode(String phone , String type) {
        // Only return code 0 gives feedback; other codes are silent.
        viewModel.getLoginVerCode(phone , type).observe(this, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(VerificationCodeReturn vcr) {

                if (vcr.getReturnCode() == 0 ) {  //发送成功
                    ShowUtils.showToast("验证码已发送！");
                }

            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }
        });

    }

    //是否启动双因子
    private void getTwoFactor() {
        // Return code 0 turns two-factor on; any other code turns it off.
        viewModel.getTwoFactor().observe(this, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(VerificationCodeReturn vcr) {
                 if (vcr.getReturnCode() == 0 ) {  //开启
                     isTwoFactorLogin = true;
                 }else {   //验证失败或者未开启
                     isTwoFactorLogin = false;
                 }
            }

            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }
        });

    }



    /**
     * The fingerprint entry is shown only when the manager exists, the system reports biometrics
     * available, and ZHIWEN_NOT_REMIND is "true", which a first successful fingerprint enrolment
     * writes.
     */
    private void openBiometric() {
        if (mManager == null) { //设备不支持指纹
            LogUtils.i("未获取指纹管理器");
            return;
        }
        if(mManager.isBiometricPromptEnable()) {  //系统指纹管理器是否可用
            if(SPUtils.getAsString("ZHIWEN_NOT_REMIND").equals("true")) {  //本地已开启指纹登录

                tvFingerLogin.setVisibility(View.VISIBLE);

            }
        }

    }


    //登录成功后 提示是否开启指纹登录
    private void showOpenFingerDialog(){
        // The offer is made only before enrolment; once ZHIWEN_NOT_REMIND is "true", or without
        // fingerprint support, login goes straight to the home screen.
        if (mManager != null && mManager.isBiometricPromptEnable() && !SPUtils.getAsString("ZHIWEN_NOT_REMIND").equals("true") ){
            // Not cancelable, so the user has to pick one button, and both lead on from here.
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("开启指纹登陆")
                    .positiveText("开启")
                    .negativeText("暂不")
                    .theme(Theme.LIGHT)
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // true makes a successful scan enrol fingerprint login and save the
                            // current credentials.
                            loginByFinger(true);
                            dialog.dismiss();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            //暂不开启 直接进入首页
                            startCOActivity(MainActivity.class);
                            finish();
                            dialog.dismiss();
                        }
                    })
                    .show();

        }else {
            startCOActivity(MainActivity.class);
            finish();
        }

    }

    /**
     * On success, isFirst=true enrols by setting ZHIWEN_NOT_REMIND, saving the typed account and
     * password under NAME and PSW, then opening the home screen; isFirst=false calls Login with
     * those saved values.
     */
    private void loginByFinger(boolean isFirst) {
        mCancellationSignal = new CancellationSignal();
        // mManager has to be non-null here; the fingerprint entry only becomes visible when
        // openBiometric found a manager.
        mManager.authenticate(mCancellationSignal, new BiometricPromptManager.OnBiometricIdentifyCallback() {
            @Override
            public void onUsePassword() {
            }

            @Override
            public void onSucceeded() {
                 if (isFirst){
                     SPUtils.putAsString("ZHIWEN_NOT_REMIND","true");//用SP保存一下，是否提示过指纹识别
                     ShowUtils.showToast("验证成功");
                     // Saved the same way the account button builds its values, upper-cased
                     // account and trimmed password, so replaying them matches a typed login.
                     SPUtils.putAsString("NAME",edtName.getText().toString().toUpperCase().trim());
                     SPUtils.putAsString("PSW",edtPaw.getText().toString().trim());   //存储密码
                     startCOActivity(MainActivity.class);
                     finish();
                 }else {
                     // true suppresses the progress dialog; if two-factor is on, the SMS step
                     // still follows.
                     Login(SPUtils.getAsString("NAME"), SPUtils.getAsString("PSW") , true);
                 }
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onError(int code, String reason) {

                // An error leaves the saved credentials and enrolment flag unchanged.
                ShowUtils.showToast("请使用密码登陆");
                return;
            }

            @Override
            public void onCancel() {

               // Null check and reset stop a second cancel if onStop runs afterwards.
               if (mCancellationSignal != null){
                   mCancellationSignal.cancel();
                   mCancellationSignal= null;
               }

            }
        });
    }

    private void Login(String accout, String pawd , boolean isFinger) {
        // Sends account, password, app code, user type, device ID, system type and version.
        baseUserViewModel.baseLoginSimple(accout, pawd, BaseUtils.getResStr(R.string.app_code), BaseUtils.getResStr(R.string.user_type), ToolUtils.getAndroidId(CoreApp.getAppContext())
                , ToolUtils.getSystemType(), AppUtils.getVersionName(this)).observe(this, new BaseObserver<BaseUser>() {
            @Override
            public void onLoading() {
                if (!isFinger) {
                    showProgressDialog();
                }

            }

            @Override
            public void onSuccess(BaseUser user) {
                hideProgressDialog();
                // A null user does nothing beyond hiding the dialog.
                if (user != null) {
                    hideProgressDialog();

                    // With two-factor on, the user is not saved here; saving waits for the SMS
                    // step, and an account without a phone only gets a notice and stays on this
                    // screen.
                    if (isTwoFactorLogin){   //启动双因子
                        if (StringUtils.isNotEmpty(user.getPhone())) { //有手机号 弹出验证码对话框
                            twoFactorLoginDialog(user);
                        }else {
                            new MaterialDialog.Builder(LoginActivity.this)
                                    .title("提示")
                                    .canceledOnTouchOutside(false)
                                    .content("请先前往OA系统完善个人手机号的信息！")
                                    .negativeText("知道了")
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .theme(Theme.LIGHT)
                                    .show();
                        }

                    }else {  //登陆直接提示
                        // Without two-factor the user is saved first, then the fingerprint offer
                        // decides when to go to the home screen.
                        UserData.setBaseUser(user);  //保存
                        baseUserViewModel.saveBaseUser(user);
                        showOpenFingerDialog();
                    }
                }

            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }


        });


    }


    /**
     * 收到退出标记时关闭页面
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any intent without TAG_EXIT set to true leaves the screen open.
        if(intent != null && intent.getBooleanExtra(TAG_EXIT, false)){
            finish();
        }
    }

    /**
     * When granted, it starts the update check against the configured URL plus "masses"; a denial
     * only shows a toast and skips the update check.
     */
    private void getStorgePermission(){
        //储存权限的获取
        //  申请第一个权限：读取储存卡  申请第二个权限：写储存卡
        //申请所需的权限
        BaseActivity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE }, new IPermissionListener() {
            @Override
            public void onGranted() {

                //更新模块
                String url = BaseUtils.getResStr(R.string.update_url);
                UpdateUtil.initUpdate( url+"masses");
                UpdateUtil.check();

            }

            @Override
            public void onDenied( List<String> deniedPermissions) {
                ShowUtils.showToast("未获取存储权限！");

            }
        });

    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * Takes the total duration and the tick interval, both in milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }


        @Override
        public void onFinish() {//计时完毕时触发
            // Clearing the stored end time stops initViews from resuming a cooldown that has
            // finished.
            UserData.setGetYZMDateTime(null);

            btnVerify.setText("获取验证码");
            btnVerify.setClickable(true);
            btnVerify.setBackgroundResource( R.color.app_base_color);
        }


        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Re-disables the button on each tick, which also covers a countdown resumed in
            // initViews that never went through the click handler.
            btnVerify.setClickable(false);
            // Integer division rounds down, so 38500 ms remaining shows "38秒后重新获取".
            btnVerify.setText(millisUntilFinished / 1000 + "秒后重新获取");
            btnVerify.setBackgroundResource( R.color.gray_d);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("hhh","onStop");
        // Cancels a prompt still open when the screen stops, so it does not stay active while the
        // screen is hidden.
        if (mCancellationSignal != null){
            mCancellationSignal.cancel();
            mCancellationSignal= null;

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching views after destroy; the end time stays in
        // UserData, so a new screen resumes the countdown.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}
