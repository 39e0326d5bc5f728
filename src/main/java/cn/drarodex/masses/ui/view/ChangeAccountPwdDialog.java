/*
 * Presents a modal form where the signed-in user can change the account name and set a new
 * password, sending both through LoginViewModel. show() must be called first: it builds the
 * MaterialDialog and wires every field listener, and each call builds a fresh dialog. Losing focus
 * on a field runs a local check, and the account field also asks the view model whether the new
 * name is accepted. The confirm button starts the account update and, when both password fields
 * match, the password update. Two flags record which server calls have answered, and the dialog
 * closes only when both have; each close path here clears the forget-account/password marker in
 * UserData.
 */
package cn.drarodex.masses.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.AESUtil;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.viewmodel.LoginViewModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class ChangeAccountPwdDialog {

    private Context context;
    private MaterialDialog dialog;
    private BaseActivity mActivity;
    private LoginViewModel loginViewModel;
    private TextView tvAccTitle;
    private EditText edtAccount, edtPwd, edtSurePwd;
    private Button btnSureChange, btnCancel;
    /**
     * Set by the account-update and password-update success callbacks; the dialog is dismissed
     * only once both are true, and onError sets neither, so a failed request keeps the dialog
     * open.
     */
    private Boolean isUpdateAccEnd = false;
    private Boolean isUpdatePwdEnd = false;

    public ChangeAccountPwdDialog(Context context, LoginViewModel model) {
        this.context = context;
        // The context is cast to BaseActivity because the view-model LiveData results are observed
        // with it as lifecycle owner; passing any other Context throws ClassCastException here.
        this.mActivity = (BaseActivity) context;
        this.loginViewModel = model;
    }

    private void build() {
        // Taps outside the dialog do not close it, but a back press still cancels it, and the
        // cancel listener clears the forget marker just like the cancel button does.
        this.dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.view_change_accpwd, true)
                .canceledOnTouchOutside(false)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        UserData.setIsForgetAccPwd(null);
                    }
                })
                .theme(Theme.LIGHT).build();
        initViews();
    }

    private void initViews() {
        tvAccTitle = dialog.getCustomView().findViewById(R.id.tvAccTitle);
        edtAccount = dialog.getCustomView().findViewById(R.id.edtAccount);
        edtPwd = dialog.getCustomView().findViewById(R.id.edtPwd);
        edtSurePwd = dialog.getCustomView().findViewById(R.id.edtSurePwd);
        btnSureChange = dialog.getCustomView().findViewById(R.id.btnSureChange);
        btnCancel = dialog.getCustomView().findViewById(R.id.btnCancel);
        // Prefilling the stored account lets the focus-loss check below skip the server when the
        // name has not been changed.
        edtAccount.setText(UserData.getBaseUser().getAccount());
        // Only patient accounts may change their account name
        if (!BaseUtils.getResStr(R.string.patient_tag).equals(UserData.getBaseUser().getAccType())) {
            edtAccount.setFocusable(false);
            edtAccount.setFocusableInTouchMode(false);
            tvAccTitle.setText("账号(员工账号不能修改)");
        } else {
            edtAccount.setFocusable(true);
            edtAccount.setFocusableInTouchMode(true);
            tvAccTitle.setText("账号");
        }

        edtAccount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Every key event re-requests focus and returns false, so the key is still handled
                // normally by the field.
                edtAccount.requestFocus();
                return false;
            }
        });
        edtAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The server check runs only when focus leaves and the trimmed text differs
                    // case-sensitively from the stored account, e.g. stored "ABC" and typed " abc
                    // " trims to "abc", which differs, so checkAccount runs and sends "ABC".
                    if (!StringUtils.equals(UserData.getBaseUser().getAccount(), edtAccount.getText().toString().trim())) {
                        if (StringUtils.isStrEmpty(edtAccount.getText().toString().trim())) {
                            ShowUtils.showToast("账号不能为空！");
                            return;
                        }
                        checkAccount(edtAccount.getText().toString().trim());
                    }
                }
            }
        });
        edtAccount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Clearing focus on Done or Enter fires the focus-change listener above, so
                    // the same validation runs; returning false keeps the keyboard's default
                    // handling.
                    edtAccount.clearFocus();
                }
                return false;
            }
        });
        edtPwd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                edtPwd.requestFocus();
                return false;
            }
        });
        edtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // These checks only show a toast; they do not keep focus in the field or block the
                // confirm button.
                if (!hasFocus) {
                    if (StringUtils.isStrEmpty(edtPwd.getText().toString().trim())) {
                        ShowUtils.showToast("新密码不能为空!");
                        return;
                    } else {
                        if (edtPwd.getText().toString().trim().length() < 6) {
                            ShowUtils.showToast("密码至少6位，请重新设置!");
                            return;
                        }
                    }
                }
            }
        });
        edtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Returning true consumes the Done action so focus stays put, e.g. "abc12" (5
                    // characters) shows the toast and keeps focus, while "abc123" clears focus and
                    // the focus listener validates again.
                    if (edtPwd.getText().toString().trim().length() < 6) {
                        ShowUtils.showToast("密码至少6位，请重新设置!");
                        return true;
                    } else {
                        edtPwd.clearFocus();
                    }
                }
                return false;
            }
        });
        edtSurePwd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                edtSurePwd.requestFocus();
                return false;
            }
        });
        edtSurePwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (StringUtils.isStrEmpty(edtSurePwd.getText().toString().trim())) {
                        ShowUtils.showToast("再次输入密码不能为空!");
                        return;
                    } else {
                        // On a mismatch only the confirmation field is emptied, so the user
                        // retypes it while the first password is kept.
                        if (!StringUtils.equals(edtPwd.getText().toString().trim(), edtSurePwd.getText().toString().trim())) {
                            edtSurePwd.setText("");
                            ShowUtils.showToast("两次密码输入不一致,请重新输入！");
                            return;
                        }
                    }
                }
            }
        });
        edtSurePwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    edtSurePwd.clearFocus();
                }
                return false;
            }
        });
        btnSureChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is upper-cased here and again inside updateUserAccount, which leaves
                // it unchanged.
                String acc = edtAccount.getText().toString().trim().toUpperCase();
                if (StringUtils.isStrEmpty(edtAccount.getText().toString().trim())) {
                    ShowUtils.showToast("账号不能为空！");
                    return;
                } else {
                    // The account update is sent on every confirm with a non-empty account, before
                    // and independently of the password checks below.
                    updateUserAccount(acc);
                }

                if (StringUtils.isNotEmpty(edtPwd.getText().toString().trim())
                        && StringUtils.isNotEmpty(edtSurePwd.getText().toString().trim())) {
                    if (StringUtils.equals(edtPwd.getText().toString().trim(), edtSurePwd.getText().toString().trim())) {
                        String newPwd = "";
                        try {
                            // The trimmed confirmation text is MD5-hashed and then AES-encrypted;
                            // if that throws, the stack trace is printed and newPwd keeps its
                            // empty initial value.
                            newPwd = AESUtil.encryptAES(StringUtils.getMD5Str(edtSurePwd.getText().toString().trim()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The forced update gets an empty old password, so only the new encrypted
                        // value is supplied.
                        forceUpdatePassword("", newPwd);
                    } else {
                        ShowUtils.showToast("两次输入的密码不一致!");
                    }
                } else {
                    // When either password field is empty the password update is not sent, so
                    // isUpdatePwdEnd stays false and the dialog does not close itself even after
                    // the account update answers.
                    ShowUtils.showToast("密码不能为空!");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserData.setIsForgetAccPwd(null);
                dialog.dismiss();
            }
        });
    }

    /**
     * Each call builds a new dialog and rebinds all views and listeners before showing it.
     */
    public void show() {
        build();
        dialog.show();
    }

    /**
     * dismiss() relies on show() having run first, since only build() creates the dialog.
     */
    public void dismiss() {
        UserData.setIsForgetAccPwd(null);
        dialog.dismiss();
    }

    private void checkAccount(String account) {
        if (StringUtils.isNotEmpty(account)) {
            // A return code of -1 shows the server message and empties the field; any other code
            // leaves the typed name in place.
            loginViewModel.checkAccount(account.toUpperCase()).observe(mActivity, new BaseObserver<VerificationCodeReturn>() {
                @Override
                public void onSuccess(VerificationCodeReturn verificationCodeReturn) {
                    if (verificationCodeReturn.getReturnCode() == -1) {
                        ShowUtils.showToast(verificationCodeReturn.getReturnMessage());
                        edtAccount.setText("");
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
        } else {
            ShowUtils.showToast("账号不能为空");
        }
    }

    private void updateUserAccount(String account) {
        loginViewModel.updateUserAccount(account.toUpperCase()).observe(mActivity, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onSuccess(VerificationCodeReturn verificationCodeReturn) {
                // Any answer, even a rejection with code -1, marks the account step finished; only
                // onError leaves it unset.
                isUpdateAccEnd = true;
                if (verificationCodeReturn.getReturnCode() == -1) {
                    ShowUtils.showToast(verificationCodeReturn.getReturnMessage());
                }
                // On success the stored account gets the upper-cased value; the dialog closes
                // only once the password update has answered too.
                if (verificationCodeReturn.getReturnCode() == 0) {
                    UserData.getBaseUser().setAccount(account.toUpperCase());
                }
                // Close once both the account and password updates have answered
                if (isUpdateAccEnd && isUpdatePwdEnd) {
                    UserData.setIsForgetAccPwd(null);
                    dialog.dismiss();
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

    private void forceUpdatePassword(String oldPassword, String newPassword) {
        loginViewModel.forceUpdatePassword(oldPassword, newPassword).observe(mActivity, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onSuccess(VerificationCodeReturn verificationCodeReturn) {
                // As with the account update, any answer marks the password step finished; code 0
                // also stores the encrypted new password on the cached user.
                isUpdatePwdEnd = true;
                if (verificationCodeReturn.getReturnCode() == -1) {
                    ShowUtils.showToast(verificationCodeReturn.getReturnMessage());
                }
                if (verificationCodeReturn.getReturnCode() == 0) {
                    ShowUtils.showToast("请牢记用户名和密码！");
                    UserData.getBaseUser().setPassword(newPassword);
                }
                // Whichever callback runs second closes the dialog, e.g. the account answers first
                // (account true, password false, stays open), then the password answers (both
                // true, dismissed).
                if (isUpdateAccEnd && isUpdatePwdEnd) {
                    UserData.setIsForgetAccPwd(null);
                    dialog.dismiss();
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
}
