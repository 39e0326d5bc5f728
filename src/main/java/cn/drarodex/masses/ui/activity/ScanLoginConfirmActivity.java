/*
 * Shows a confirmation screen for a scan login whose details arrive in the starting Intent: a
 * ScanLogin parcelable and an active-time string. Pressing login sends the active time, the app
 * code and the parsed code number through ScanViewModel and observes the result. A return code of
 * 0 closes the screen; any other code, or an error, shows a toast and keeps it open. Cancel just
 * finishes. Both click listeners rely on vm and scanLogin, which are set in initViews.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.utils.codeUtils.codeDomain.ScanLogin;
import cn.drarodex.masses.viewmodel.ScanViewModel;
import cn.drarodex.module_hub.domain.SubmitResult;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ScanLoginConfirmActivity extends BaseActivity {

    /**
     * Intent extra key for the ScanLogin parcelable read in initViews.
     */
    public static final String SCAN_LOGIN_CODE = "scan_login_code";
    /**
     * Intent extra key for the active-time string, which is passed unchanged to the login request.
     */
    public static final String ACTIVE_TIME = "active_time";

    @BindView(R.id.tvSystemName)
    TextView tvSystemName;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnCancleLogin)
    TextView btnCancleLogin;

    private String activeTime;
    private ScanLogin scanLogin;

    private ScanViewModel vm;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan_login_confirm);
        setTitleName("登录请求");

        activeTime = getIntent().getStringExtra(ACTIVE_TIME);
        // scanLogin is dereferenced on the next line, so an Intent without this extra fails there
        // with a NullPointerException.
        scanLogin = getIntent().getParcelableExtra(SCAN_LOGIN_CODE);

        // Wraps the app name in 【】 before the fixed prompt text.
        tvSystemName.setText("【" + scanLogin.getAppName() + "】需要使用你的账号登陆");

        vm = findViewModel(ScanViewModel.class);
    }

    @Override
    protected void initEvents() {
        btnLogin.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (scanLogin != null) {
                            // Integer.parseInt throws NumberFormatException if the code number is
                            // not a decimal integer, and it does so before any request is sent.
                            vm.scanLogin(activeTime, scanLogin.getAppCode(), Integer.parseInt(scanLogin.getCodeNumber())).observe(
                                    ScanLoginConfirmActivity.this, new BaseObserver<SubmitResult>() {
                                        @Override
                                        public void onLoading() {
                                            // The analytics event is recorded at loading time, so
                                            // it is logged for every attempt, whether the login
                                            // later succeeds or fails.
                                            showProgressDialog();

                                            //记录用户登录系统
                                            Map<String, Object> map = new HashMap<>(2);
                                            map.put("AppCode", scanLogin.getAppCode());
                                            map.put("AppName", scanLogin.getAppName());
                                            //用户id
                                            map.put("UserID", UserData.getBaseUser().getNo());
                                            // Sends a "scanLogin" event through MobclickAgent with
                                            // the app code, app name and user number as
                                            // attributes.
                                            MobclickAgent.onEventObject(ScanLoginConfirmActivity.this, "scanLogin", map);

                                        }

                                        @Override
                                        public void onSuccess(SubmitResult submitResult) {
                                            hideProgressDialog();
                                            // Only a return code of 0 counts as success, and the
                                            // screen then closes without a message.
                                            if (submitResult.getReturnCode() == 0) {
                                                finish();
                                            } else {
                                                ShowUtils.showToast(submitResult.getReturnMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(String e) {
                                            // Hides the dialog opened in onLoading before the
                                            // error text is shown.
                                            hideProgressDialog();
                                            ShowUtils.showToast(e);
                                        }
                                    }
                            );
                        }

                    }
                }
        );

        btnCancleLogin.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }
}
