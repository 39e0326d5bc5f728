/*
 * Changes the logged-in user's password. initViews binds the three inputs and the LoginViewModel,
 * and initEvents wires the button, so initEvents depends on fields that initViews has already set.
 * A click validates the inputs locally, encrypts the old and new values, sends them through
 * updateUserPassword and reacts to the returned code.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.AESUtil;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.viewmodel.LoginViewModel;

/**
 * 修改密码（设置页进入）：原密码、新密码和确认，密码以 MD5 后 AES 加密上送
 */
public class ChangePasswordActivity extends BaseActivity {

    private EditText etOldPwd, etNewPwd, etSurePwd;
    private Button btnSure;
    private LoginViewModel loginViewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_password);
        setTitleName("修改密码");
        etOldPwd = findViewById(R.id.etOldPwd);
        etNewPwd = findViewById(R.id.etNewPwd);
        etSurePwd = findViewById(R.id.etSurePwd);
        btnSure = findViewById(R.id.btnSure);
        loginViewModel = findViewModel(LoginViewModel.class);
    }

    @Override
    protected void initEvents() {
        btnSure.setOnClickListener(v -> {
            String oldPwd = etOldPwd.getText().toString().trim();
            String newPwd = etNewPwd.getText().toString().trim();
            // Old and new must pass isNotEmpty. The confirmation gets no separate empty check; it
            // only has to equal the trimmed new password.
            if (!StringUtils.isNotEmpty(oldPwd, newPwd)) {
                ShowUtils.showToast("密码不能为空!");
                return;
            }
            if (!StringUtils.equals(newPwd, etSurePwd.getText().toString().trim())) {
                ShowUtils.showToast("两次输入的密码不一致!");
                return;
            }
            // Both values get the same MD5-then-AES transform. newEnc is captured by the observer
            // below and written back on success.
            String oldEnc = AESUtil.encryptAES(StringUtils.getMD5Str(oldPwd));
            String newEnc = AESUtil.encryptAES(StringUtils.getMD5Str(newPwd));
            loginViewModel.updateUserPassword(oldEnc, newEnc).observe(this, new BaseObserver<VerificationCodeReturn>() {
                @Override
                public void onLoading() {
                    showProgressDialog();
                }

                @Override
                public void onSuccess(VerificationCodeReturn vcr) {
                    hideProgressDialog();
                    // Only returnCode 0 counts as success. In that case the cached base user's
                    // password is replaced by the encrypted new value so local state matches the
                    // change, and the screen closes. Any other code shows the returned message and
                    // keeps the screen open for another try.
                    if (vcr.getReturnCode() == 0) {
                        ShowUtils.showToast("密码修改成功");
                        UserData.getBaseUser().setPassword(newEnc);
                        finish();
                    } else {
                        ShowUtils.showToast(vcr.getReturnMessage());
                    }
                }

                @Override
                public void onError(String msg) {
                    hideProgressDialog();
                    ShowUtils.showToast(msg);
                }
            });
        });
    }
}
