/*
 * Lets a user complete or edit account, password and personal details, sending each field to the
 * server as soon as its input loses focus. The intent extra under TYPE picks the mode. "0" shows
 * the account and password block, prefills it from local data and pushes the stored account and
 * password straight away. "1" hides that block and loads the profile from the server first. The
 * shared Tag field records which input holds focus, so a layout listener can drop that focus when
 * the soft keyboard closes, which runs the field's focus-lost handler. Most handlers call
 * LoginViewModel only when the trimmed text differs from the cached value.
 */
package cn.drarodex.masses.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.AESUtil;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.ui.view.Validator;
import cn.drarodex.masses.ui.view.VerifyCodeModifyPhoneDialog;
import cn.drarodex.masses.viewmodel.LoginViewModel;
import cn.drarodex.module_hub.domain.User;

/**
 * Every input follows the same three-listener pattern. A key listener pulls focus into the field.
 * A focus listener sets Tag on gain, and on loss resets it and validates or saves. An
 * editor-action listener turns Done or Enter into a focus loss, so both paths reach the same save
 * logic.
 */
public class CompleteInfoActivity extends BaseActivity {

    /**
     * Intent extra key; initViews handles only the values "0" and "1", and any other value just
     * shows an error toast, leaving the inputs empty but still wired to their listeners.
     */
    public static final String TYPE = "type";

    @BindView(R.id.llCompleteInfo)
    LinearLayout llCompleteInfo;
    @BindView(R.id.llAccountPwd)
    LinearLayout llAccountPwd;
    @BindView(R.id.llSurePwd)
    LinearLayout llSurePwd;
    @BindView(R.id.etUserAccount)
    EditText etUserAccount;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etSurePwd)
    EditText etSurePwd;
    @BindView(R.id.etIDCard)
    EditText etIDCard;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etTelPhone)
    EditText etTelPhone;
    @BindView(R.id.etAlias)
    EditText etAlias;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.tvTip)
    TextView tvTip;

    /**
     * Read once in initViews and read again by the phone key listener, which unlocks the phone
     * field only in mode "1".
     */
    private String type;//0账户密码信息必须填写 1修改信息

    /**
     * Holds 0 when no tracked input has focus; 1 to 9 stand for account, password, confirm
     * password, ID card, name, phone, address, alias and email, in the order the layout listener's
     * switch expects.
     */
    private int Tag = 0;
    
    private LoginViewModel loginViewModel;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_info);
        setTitleName("完善信息");
        // The view model must exist before any branch below runs, because both modes start server
        // calls immediately.
        loginViewModel = findViewModel(LoginViewModel.class);
        type = getIntent().getStringExtra(TYPE);
        LogUtils.d("CompleteInfoActivity","初始Tag="+Tag);
        // Mode "0": removing the navigation icon leaves the toolbar without a back arrow. The
        // phone field loses focusability, and its key listener re-enables it only in mode "1", so
        // the phone cannot be edited here.
        if (StringUtils.equals(type, "0")) {
            mToolbar.setNavigationIcon(null);
            etTelPhone.setFocusable(false);
            etTelPhone.setFocusableInTouchMode(false);
            initData();
            // Sends the stored account and password to the server at once, before the user touches
            // anything. The old password is an empty string, and on success updateUserPassword
            // writes back the same stored value.
            updateUserAccount(UserData.getBaseUser().getAccount());
            updateUserPassword("", UserData.getBaseUser().getPassword());
        } else if (StringUtils.equals(type, "1")) {
            tvTip.setVisibility(View.GONE);
            llAccountPwd.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            getUserInfo();
        } else {
            ShowUtils.showToast("type判断错误！");
        }
    }

    @Override
    protected void initEvents() {
        // Runs on every layout pass of the page, which includes the resize caused by the soft
        // keyboard opening or closing.
        llCompleteInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                llCompleteInfo.getWindowVisibleDisplayFrame(r);
                int screenHeight = llCompleteInfo.getRootView().getHeight();
                // Root view height minus the bottom of the visible frame. For example, a 1920 px
                // root with the keyboard covering the screen below 1100 gives 820. With the
                // keyboard closed, the bottom is near 1920, so the result falls under the 200 px
                // threshold below.
                int heightDifference = screenHeight - r.bottom;

                // soft keyboard hidden: clear focus of the field being edited
                if (heightDifference <= 200) {
                    LogUtils.d("CompleteInfoActivity","输入法消失时候Tag="+Tag);
                    // Clearing focus fires that input's focus-lost handler, which resets Tag to 0.
                    // Later layout passes then match no case and clear nothing again, and the
                    // field's check or save runs exactly once.
                    switch (Tag) {
                        case 1:
                            etUserAccount.clearFocus();
                            break;
                        case 2:
                            etPassword.clearFocus();
                            break;
                        case 3:
                            etSurePwd.clearFocus();
                            break;
                        case 4:
                            etIDCard.clearFocus();
                            break;
                        case 5:
                            etUserName.clearFocus();
                            break;
                        case 6:
                            etTelPhone.clearFocus();
                            break;
                        case 7:
                            etAddress.clearFocus();
                            break;
                        case 8:
                            etAlias.clearFocus();
                            break;
                        case 9:
                            etEmail.clearFocus();
                            break;
                    }
                }
            }
        });

        // Any key event requests focus for the field. Returning false lets the EditText still
        // receive the key normally.
        etUserAccount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                etUserAccount.requestFocus();
                return false;
            }
        });
        etUserAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Tag = 1;
                } else {//失去焦点
                    Tag = 0;
                    // Skips the server check when the trimmed text equals the base user's stored
                    // account. The comparison is case-sensitive while checkAccount uppercases, so
                    // typing "abc" against a stored "ABC" still runs a check.
                    if (!StringUtils.equals(UserData.getBaseUser().getAccount(), etUserAccount.getText().toString().trim())) {
                        checkAccount(etUserAccount.getText().toString().trim());
                    }
                }
            }
        });
        // Done or Enter only clears focus, which hands control to the focus-lost branch above.
        // Returning false keeps the default editor action handling.
        etUserAccount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    etUserAccount.clearFocus();
                    return false;
                }
                return false;
            }
        });

        etPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                etPassword.requestFocus();
                return false;
            }
        });
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Tag = 2;
                } else {//失去焦点
                    Tag = 0;
                    // Length is counted after trimming. For example, "abc12" (5 characters) only
                    // shows a toast and leaves the confirmation as it was. A password of 6 or more
                    // characters empties the confirmation and reveals it, so the user must type it
                    // again.
                    if (etPassword.getText().toString().trim().length()>= 6) {
                        etSurePwd.setText("");
                        llSurePwd.setVisibility(View.VISIBLE);
                    } else {
                        ShowUtils.showToast("密码不能少于6位");
                    }
                }
            }
        });
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A short password returns true, consuming the action so the field keeps
                    // focus. A valid one clears focus, and the focus listener then empties the
                    // confirmation field.
                    if (etPassword.getText().toString().trim().length() >= 6) {
                        llSurePwd.setVisibility(View.VISIBLE);
                        etPassword.clearFocus();
                        return false;
                    } else {
                        ShowUtils.showToast("密码不能少于6位");
                        return true;
                    }
                }
                return false;
            }
        });

        etSurePwd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                etSurePwd.requestFocus();
                return false;
            }
        });
        etSurePwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Tag = 3;
                } else {//失去焦点
                    Tag = 0;
                    // Runs only once the confirmation loses focus. Matching texts are MD5-hashed,
                    // AES-encrypted and sent with the base user's current password as the old
                    // value.
                    if (StringUtils.equals(etPassword.getText().toString().trim(), etSurePwd.getText().toString().trim())) {
                        String password = "";
                        try {
                            // If encryption throws, password is still the empty string assigned
                            // above, and that empty value is what gets sent.
                            password = AESUtil.encryptAES(StringUtils.getMD5Str(etSurePwd.getText().toString().trim()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        updateUserPassword(UserData.getBaseUser().getPassword(), password);
                    } else {
                        // On a mismatch, both fields are emptied so the user re-enters the pair
                        // from scratch.
                        etPassword.setText("");
                        etSurePwd.setText("");
                        ShowUtils.showToast("两次密码输入不一致,请重新输入！");
                    }
                }
            }
        });
        etSurePwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    {
                        etSurePwd.clearFocus();
                        return false;
                    }
                }
                return false;
            }
        });

        etIDCard.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                etIDCard.requestFocus();
                return false;
            }
        });
        etIDCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Tag = 4;
                } else {//失去焦点
                    Tag = 0;
                    // storedUser never returns null, so this works before any profile has been
                    // cached. A differing value goes through format and server checks before it is
                    // saved.
                    if (!StringUtils.equals(storedUser().getIdcard(), etIDCard.getText().toString().trim())) {
                        checkIdCard(etIDCard.getText().toString().trim());
                    }
                }
            }
        });
        etIDCard.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    etIDCard.clearFocus();
                    return false;
                }
                return false;
            }
        });

        etUserName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                etUserName.requestFocus();
                return false;
            }
        });
        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Tag = 5;
                } else {//失去焦点
                    Tag = 0;
                    // updateUserName ignores empty text, so clearing the field sends nothing.
                    if (!StringUtils.equals(storedUser().getName(), etUserName.getText().toString().trim())) {
                        updateUserName(etUserName.getText().toString().trim());
                    }
                }
            }
        });
        etUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    etUserName.clearFocus();
                    return false;
                }
                return false;
            }
        });

        etTelPhone.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only mode "1" restores focusability. In mode "0", initViews made the field
                // non-focusable, so keys there never move focus into it.
                if (StringUtils.equals(type, "1")) {
                    etTelPhone.setFocusable(true);
                    etTelPhone.setFocusableInTouchMode(true);
                    etTelPhone.requestFocus();
                }
                return false;
            }
        });
        etTelPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Tag = 6;
                } else {//失去焦点
                    Tag = 0;
                    // A changed number is not saved directly. checkPhone validates it, and success
                    // opens a verification-code dialog that performs the update.
                    if (!StringUtils.equals(storedUser().getPhone(), etTelPhone.getText().toString().trim())) {
                        checkPhone(etTelPhone.getText().toString().trim());
                    }
                }
            }
        });
        etTelPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    etTelPhone.clearFocus();
                    return false;
                }
                return false;
            }
        });

        etAddress.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                etAddress.requestFocus();
                return false;
            }
        });
        etAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Tag = 7;
                } else {//失去焦点
                    Tag = 0;
                    // Empty text is skipped inside updateUserAddress, so the address cannot be
                    // blanked from here.
                    if (!StringUtils.equals(storedUser().getAddress(), etAddress.getText().toString().trim())) {
                        updateUserAddress(etAddress.getText().toString().trim());
                    }
                }
            }
        });
        etAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    etAddress.clearFocus();
                    return false;
                }
                return false;
            }
        });


        etAlias.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                etAlias.requestFocus();
                return false;
            }
        });
        etAlias.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Tag = 8;
                } else {//失去焦点
                    Tag = 0;
                    // Same compare-then-save flow as address; updateUserAlias also ignores empty
                    // text.
                    if (!StringUtils.equals(storedUser().getAlias(), etAlias.getText().toString().trim())) {
                        updateUserAlias(etAlias.getText().toString().trim());
                    }
                }
            }
        });
        etAlias.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    etAlias.clearFocus();
                    return false;
                }
                return false;
            }
        });


        etEmail.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                etEmail.requestFocus();
                return false;
            }
        });
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Tag = 9;
                } else {//失去焦点
                    Tag = 0;
                    // The address is checked for email format inside updateUserMail before any
                    // request; an invalid one only shows a toast.
                    if (!StringUtils.equals(storedUser().getMail(), etEmail.getText().toString().trim())) {
                        updateUserMail(etEmail.getText().toString().trim());
                    }
                }
            }
        });
        etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    etEmail.clearFocus();
                    return false;
                }
                return false;
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three account and password inputs must be non-empty. Otherwise only the
                // toast below appears and nothing is saved.
                if (StringUtils.isNotEmpty(etUserAccount.getText().toString().trim())
                        && StringUtils.isNotEmpty(etPassword.getText().toString().trim())
                        && StringUtils.isNotEmpty(etSurePwd.getText().toString().trim())) {
                    BaseUser user = UserData.getBaseUser();
                    // Uppercased before trimming; the account is stored in upper case, matching
                    // the uppercasing in checkAccount and updateUserAccount.
                    String account = etUserAccount.getText().toString().toUpperCase().trim();
                    String password = user.getPassword();
                    // The password inputs are prefilled with the stored value, which is already
                    // hashed and encrypted. If the text still equals it, it is reused as is. Only
                    // a newly typed password is MD5-hashed and AES-encrypted here, and a failure
                    // leaves it empty.
                    if (!StringUtils.equals(etPassword.getText().toString().trim(), password)) {
                        password = "";
                        try {
                            password = AESUtil.encryptAES(StringUtils.getMD5Str(etPassword.getText().toString().trim()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    user.setAccount(account);
                    user.setPassword(password);
                    UserData.setBaseUser(user);
                    // Writes account and password into the base user first, because saveUserInfo's
                    // request reads them from UserData.
                    saveUserInfo();
                    // With both ID card and name present, the flow continues to
                    // CardBindingActivity, carrying them plus type "0". Otherwise it goes to
                    // MainActivity. Either way finish removes this screen from the back stack.
                    if (StringUtils.isNotEmpty(etIDCard.getText().toString().trim())&&StringUtils.isNotEmpty(etUserName.getText().toString().trim())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("IDCard",etIDCard.getText().toString().trim());
                        bundle.putString("userName",etUserName.getText().toString().trim());
                        bundle.putString("type","0");
                        startCOActivity(CardBindingActivity.class,bundle);
                        finish();
                    } else {
                        startCOActivity(MainActivity.class);
                        finish();
                    }
                } else {
                    ShowUtils.showToast("账号、密码不能为空！");
                }

            }
        });
    }

    /**
     * Returns the cached User, or a new one when none is cached, so the focus handlers can call
     * getters without null checks. The new instance is not stored back into UserData.
     */
    private User storedUser() {
        User user = UserData.getUser();
        return user != null ? user : new User();
    }

    /**
     * Copies the cached profile into the inputs and sets which ones may be edited. State "1" locks
     * account, ID card and name. State "0" unlocks them. Any other state leaves their focusability
     * as it already was.
     */
    private void initData() {
        User user = UserData.getUser();
        if (StringUtils.isNotNull(user)) {
            etUserName.setText(user.getName());
            etIDCard.setText(user.getIdcard());
            etTelPhone.setText(user.getPhone());
            etAlias.setText(user.getAlias());
            etEmail.setText(user.getMail());
            etAddress.setText(user.getAddress());
            if (StringUtils.equals(user.getState(), "1")) {
                etUserAccount.setFocusable(false);
                etUserAccount.setFocusableInTouchMode(false);
                etIDCard.setFocusable(false);
                etIDCard.setFocusableInTouchMode(false);
                etUserName.setFocusable(false);
                etUserName.setFocusableInTouchMode(false);
            } else if (StringUtils.equals(user.getState(), "0")) {
                etUserAccount.setFocusable(true);
                etUserAccount.setFocusableInTouchMode(true);
                etIDCard.setFocusable(true);
                etIDCard.setFocusableInTouchMode(true);
                etUserName.setFocusable(true);
                etUserName.setFocusableInTouchMode(true);
            }
        }
        // Runs even when no User is cached. Both password inputs hold the stored, already
        // encrypted value, which btnNext later compares against to avoid encrypting it twice.
        etUserAccount.setText(UserData.getBaseUser().getAccount());
        etPassword.setText(UserData.getBaseUser().getPassword());
        etSurePwd.setText(UserData.getBaseUser().getPassword());
    }

    /**
     * Loads the profile from the server. A non-null result is cached and shown through initData; a
     * null result is ignored, and errors become a toast.
     */
    private void getUserInfo() {
        loginViewModel.getUserInfo().observe(this, new BaseObserver<User>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(User user) {
                if (StringUtils.isNotNull(user)) {
                    UserData.setUser(user);
                    initData();
                }
            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }
        });
    }


    /**
     * Starts from the cached User, or a new one, and overwrites only fields whose trimmed input is
     * non-empty, so a blank input never erases a stored value; an empty alias, for example, keeps
     * the old alias. The result is cached locally before it is sent.
     */
    private void saveUserInfo() {
        String IDCard;
        String userName;
        String phone;
        String alias;
        String address;
        String email;

        User user = UserData.getUser();
        if (user == null) {
            user = new User();
        }

        userName = etUserName.getText().toString().trim();
        if (StringUtils.isNotEmpty(userName)) {
            user.setName(userName);
        }

        IDCard = etIDCard.getText().toString().trim();
        if (StringUtils.isNotEmpty(IDCard)) {
            user.setIdcard(IDCard);
        }

        phone = etTelPhone.getText().toString().trim();
        if (StringUtils.isNotEmpty(phone)) {
            user.setPhone(phone);
        }

        alias = etAlias.getText().toString().trim();
        if (StringUtils.isNotEmpty(alias)) {
            user.setAlias(alias);
        }

        email = etEmail.getText().toString().trim();
        if (StringUtils.isNotEmpty(email)) {
            user.setMail(email);
        }

        address = etAddress.getText().toString().trim();
        if (StringUtils.isNotEmpty(address)) {
            user.setAddress(address);
        }

        UserData.setUser(user);
        updateUserInfo(user);
    }


    /**
     * Sends the whole profile in one request. Password and account come from the base user, with
     * the account uppercased. Return code -1 shows the server's message, 0 shows a success toast,
     * and any other code shows nothing.
     */
    private void updateUserInfo(User user) {
        loginViewModel.addUserInfo(
                user.getPhone(),
                user.getName(),
                UserData.getBaseUser().getPassword(),
                UserData.getBaseUser().getAccount().toUpperCase(),
                user.getAddress(),
                user.getIdcard(),
                user.getMail(),
                user.getAlias())
                .observe(this, new BaseObserver<VerificationCodeReturn>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(VerificationCodeReturn vcr) {
                        if (vcr.getReturnCode() == -1) {
                            ShowUtils.showToast(vcr.getReturnMessage());
                        }
                        if (vcr.getReturnCode() == 0) {
                            ShowUtils.showToast("保存成功！");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ShowUtils.showToast(message);
                    }
                });
    }

    /**
     * An empty account only shows a toast. Otherwise the uppercased value is checked on the
     * server. Code -1 shows its message and empties the input. Code 0 goes on to updateUserAccount
     * with the value as typed, which it uppercases again.
     */
    private void checkAccount(String account) {
        if (StringUtils.isNotEmpty(account)) {
            loginViewModel.checkAccount(account.toUpperCase())
                    .observe(this, new BaseObserver<VerificationCodeReturn>() {
                        @Override
                        public void onLoading() {

                        }

                        @Override
                        public void onSuccess(VerificationCodeReturn vcr) {
                            if (vcr.getReturnCode() == -1) {
                                ShowUtils.showToast(vcr.getReturnMessage());
                                // The field has already lost focus here, so emptying it does not
                                // start another check.
                                etUserAccount.setText("");
                            }
                            if (vcr.getReturnCode() == 0) {
                                updateUserAccount(account);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            ShowUtils.showToast(message);
                        }
                    });
        } else {
            ShowUtils.showToast("账号不能为空");
        }

    }

    /**
     * Empty input does nothing. Otherwise the number must pass at least one of the five Validator
     * ID formats before the server check. A failing number gets a toast and the input is emptied.
     * A server -1 empties it too, and 0 saves it through updateUserIDCard.
     */
    private void checkIdCard(String idCard) {
        if (StringUtils.isNotEmpty(idCard)) {
            if (Validator.isIDCard(idCard) || Validator.isHmIDCard(idCard)
                    || Validator.isHkIDCard(idCard) || Validator.isAmIDCard(idCard)
                    || Validator.isTwIDCard(idCard)) {
                loginViewModel.checkIdCard(idCard).observe(this, new BaseObserver<VerificationCodeReturn>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(VerificationCodeReturn vcr) {
                        if (vcr.getReturnCode() == -1) {
                            ShowUtils.showToast(vcr.getReturnMessage());
                            etIDCard.setText("");
                        }
                        if (vcr.getReturnCode() == 0) {
                            updateUserIDCard(idCard);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ShowUtils.showToast(message);
                    }
                });
            } else {
                ShowUtils.showToast("身份证无效，不是合法的身份证号码");
                etIDCard.setText("");
            }

        }
    }

    /**
     * Empty input does nothing, and a number that fails Validator.isMobile only shows a toast,
     * leaving the text as typed. A server -1 puts back the cached phone; 0 opens the verification
     * dialog.
     */
    private void checkPhone(String phone) {
        if (StringUtils.isNotEmpty(phone)) {
            if (Validator.isMobile(phone)) {
                loginViewModel.checkPhone(phone).observe(this, new BaseObserver<VerificationCodeReturn>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(VerificationCodeReturn vcr) {
                        if (vcr.getReturnCode() == -1) {
                            ShowUtils.showToast(vcr.getReturnMessage());
                            // Reads UserData.getUser() directly rather than through storedUser, so
                            // this assumes a profile is cached.
                            etTelPhone.setText(UserData.getUser().getPhone());
                        }
                        if (vcr.getReturnCode() == 0) {
                            showCheckCodeDialog(phone);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ShowUtils.showToast(message);
                    }
                });
            } else {
                ShowUtils.showToast("不是正确的手机号");
            }

        }
    }

    /**
     * The dialog is shown before its click handler is attached. Sending a code requests one for
     * the given number with a fixed purpose string. Checking submits number, purpose and code
     * through updateUserPhone. Cancelling puts the cached phone back in the input.
     */
    private void showCheckCodeDialog(String phone) {
        VerifyCodeModifyPhoneDialog dialog = new VerifyCodeModifyPhoneDialog(this, phone);
        dialog.show();
        dialog.setOnClick(new VerifyCodeModifyPhoneDialog.OnBtnClick() {
            @Override
            public void onSendCode(String phone) {
                loginViewModel.getYzm(phone, "验证修改手机号")
                        .observe(CompleteInfoActivity.this, new BaseObserver<VerificationCodeReturn>() {
                            @Override
                            public void onLoading() {

                            }

                            @Override
                            public void onSuccess(VerificationCodeReturn vcr) {
                                // Only a -1 reply is reported; a successful send stays silent.
                                if (vcr.getReturnCode() == -1) {
                                    ShowUtils.showToast(vcr.getReturnMessage());
                                }
                            }

                            @Override
                            public void onError(String message) {
                                ShowUtils.showToast(message);
                            }
                        });
            }

            @Override
            public void onCheck(String phone, String code) {
                updateUserPhone(phone, "验证修改手机号", code);
            }

            @Override
            public void onCancle() {
                etTelPhone.setText(UserData.getUser().getPhone());
            }


        });
    }

    /**
     * Uppercases the account before sending. Only code -1 gives feedback; success changes nothing
     * in local data.
     */
    private void updateUserAccount(String account) {
        loginViewModel.updateUserAccount(account.toUpperCase()).observe(this, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(VerificationCodeReturn vcr) {
                if (vcr.getReturnCode() == -1) {
                    ShowUtils.showToast(vcr.getReturnMessage());
                }
                if (vcr.getReturnCode() == 0) {
                }

            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }
        });
    }

    /**
     * Sends the ID card already validated by checkIdCard. Only failures are shown, and the cached
     * User is not updated here.
     */
    private void updateUserIDCard(String idCard) {
        loginViewModel.updateUserIDCard(idCard).observe(this, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(VerificationCodeReturn vcr) {
                if (vcr.getReturnCode() == -1) {
                    ShowUtils.showToast(vcr.getReturnMessage());
                }
                if (vcr.getReturnCode() == 0) {
                }

            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }
        });
    }

    /**
     * Empty names are not sent. On code 0 the name is also written onto the cached base user.
     */
    private void updateUserName(String name) {
        if (StringUtils.isNotEmpty(name)) {
            loginViewModel.updateUserName(name).observe(this, new BaseObserver<VerificationCodeReturn>() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onSuccess(VerificationCodeReturn vcr) {
                    if (vcr.getReturnCode() == -1) {
                        ShowUtils.showToast(vcr.getReturnMessage());
                    }
                    if (vcr.getReturnCode() == 0) {
                        UserData.getBaseUser().setName(name);
                    }

                }

                @Override
                public void onError(String message) {
                    ShowUtils.showToast(message);
                }
            });
        }
    }

    /**
     * On success the base user's password becomes the value sent. That is the encrypted
     * confirmation from the focus handler, or the already-stored value when called from initViews.
     */
    private void updateUserPassword(String old, String password) {
        loginViewModel.updateUserPassword(old, password).observe(this, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(VerificationCodeReturn vcr) {
                if (vcr.getReturnCode() == -1) {
                    ShowUtils.showToast(vcr.getReturnMessage());
                }
                if (vcr.getReturnCode() == 0) {
                    ShowUtils.showToast("请牢记用户名和密码！");
                    UserData.getBaseUser().setPassword(password);
                }

            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }
        });
    }

    /**
     * This type parameter is the verification purpose label and hides the activity's type field
     * inside this method. The cached User's phone is not changed on success.
     */
    private void updateUserPhone(String phone, String type, String yzm) {
        loginViewModel.updateUserPhone(phone, type, yzm)
                .observe(this, new BaseObserver<VerificationCodeReturn>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(VerificationCodeReturn vcr) {
                        if (vcr.getReturnCode() == -1) {
                            ShowUtils.showToast(vcr.getReturnMessage());
                        }
                        if (vcr.getReturnCode() == 0) {
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ShowUtils.showToast(message);
                    }
                });
    }

    /**
     * Empty aliases are not sent; only code -1 produces a message.
     */
    private void updateUserAlias(String alias) {
        if (StringUtils.isNotEmpty(alias)) {
            loginViewModel.updateUserAlias(alias).observe(this, new BaseObserver<VerificationCodeReturn>() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onSuccess(VerificationCodeReturn vcr) {
                    if (vcr.getReturnCode() == -1) {
                        ShowUtils.showToast(vcr.getReturnMessage());
                    }
                    if (vcr.getReturnCode() == 0) {
                    }

                }

                @Override
                public void onError(String message) {
                    ShowUtils.showToast(message);
                }
            });
        }
    }

    /**
     * Empty text is skipped silently. Text that fails Validator.isEmail shows a toast and is not
     * sent.
     */
    private void updateUserMail(String email) {
        if (StringUtils.isNotEmpty(email)) {
            if (Validator.isEmail(email)) {
                loginViewModel.updateUserMail(email).observe(this, new BaseObserver<VerificationCodeReturn>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(VerificationCodeReturn vcr) {
                        if (vcr.getReturnCode() == -1) {
                            ShowUtils.showToast(vcr.getReturnMessage());
                        }
                        if (vcr.getReturnCode() == 0) {
                        }

                    }

                    @Override
                    public void onError(String message) {
                        ShowUtils.showToast(message);
                    }
                });

            } else {
                ShowUtils.showToast("邮箱输入错误！");
            }

        }
    }

    /**
     * Empty addresses are not sent, and success leaves local data unchanged.
     */
    private void updateUserAddress(String address) {
        if (StringUtils.isNotEmpty(address)) {
            loginViewModel.updateUserAddress(address).observe(this, new BaseObserver<VerificationCodeReturn>() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onSuccess(VerificationCodeReturn vcr) {
                    if (vcr.getReturnCode() == -1) {
                        ShowUtils.showToast(vcr.getReturnMessage());
                    }
                    if (vcr.getReturnCode() == 0) {
                    }

                }

                @Override
                public void onError(String message) {
                    ShowUtils.showToast(message);
                }
            });
        }
    }

}
