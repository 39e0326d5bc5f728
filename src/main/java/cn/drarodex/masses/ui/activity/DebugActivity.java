/*
 * Builds a test screen: initViews binds an environment toggle and a set of buttons to other
 * screens, dialogs and server calls. The environment radio group is first checked from the stored
 * "hub_is_debug" flag, and each later change writes that flag and a "base_is_debug" string
 * together. Most buttons only open a screen, either by route path through RouterUtils or by class
 * through startCOActivity. The self-service button puts an encrypted token into a URL. The last
 * button calls the appointment view model and reports the result in a toast, with a progress
 * dialog shown while the call runs.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.domain.NoSenseSignReturn;
import cn.drarodex.masses.domain.ReturnResult;
import cn.drarodex.masses.ui.view.CardListSelectDialog;
import cn.drarodex.masses.ui.view.ChangeAccountPwdDialog;
import cn.drarodex.masses.utils.AESSFUtils;
import cn.drarodex.masses.utils.ExitAccount;
import cn.drarodex.masses.viewmodel.LoginViewModel;
import cn.drarodex.masses.viewmodel.YuYueViewModel;
import cn.drarodex.module_communication.viewmodel.ChatViewModel;
import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.module_medical.ui.activity.DiagnosisHisMainActivity;
import cn.drarodex.module_medical.ui.activity.PatientSelectActivity;
import cn.drarodex.module_medical.ui.activity.patientcheck.CTPatientListActivity;
import cn.drarodex.module_medical.ui.activity.patientcheck.CheckPatientListActivity;
import cn.drarodex.module_medical.ui.activity.patientcheck.PatientActivityForPad;
import cn.drarodex.module_medical.viewmodel.TCMPharmacyVM;

/**
 * The annotated view fields are assigned by DebugActivity_ViewBinding and set back to null by its
 * unbind, so the listeners set in initViews need a live binding.
 */
public class DebugActivity extends BaseActivity {

    @BindView(R.id.rg_env)
    RadioGroup rgEnv;
    @BindView(R.id.rb_debug)
    RadioButton rbDebug;
    @BindView(R.id.rb_release)
    RadioButton rbRelease;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.btnLSTDTest)
    Button btnLSTDTest;
    @BindView(R.id.btnXTZXTest)
    Button btnXTZXTest;
    @BindView(R.id.btnInpatient)
    Button btnInpatient;
    // 自动取药的按钮
    @BindView(R.id.btnTCMCheck)
    Button btnTCMCheck;
    @BindView(R.id.btnXHDTest)
    Button btnXHDTest;
    @BindView(R.id.btnTEST)
    Button btnTEST;
    @BindView(R.id.btn_room_book)
    Button btnRoomBook;
    @BindView(R.id.btnBLB)
    Button btnBLB;
    @BindView(R.id.btnSJMZ)
    Button btnSJMZ;
    @BindView(R.id.btnHZHD)
    Button btnHZHD;
    @BindView(R.id.btn_request)
    Button btnFSK;
    @BindView(R.id.btnWebView)
    Button btnWebView;
    @BindView(R.id.btnSearchMed)
    Button btnSearchMed;
    @BindView(R.id.btnSF)
    Button btnSf;
    @BindView(R.id.btnYZ)
    Button btnYz;
    /**
     * Looked up once in initViews. vm is handed to both dialogs, and yuYueViewModel backs the two
     * observed requests below.
     */
    private LoginViewModel vm;
    private YuYueViewModel yuYueViewModel;
    private TCMPharmacyVM tcmPharmacyVM;
    /**
     * Stays null until btnSearchMed is clicked, and is looked up again on each click.
     */
    private ChatViewModel chatViewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleName("测试页面");
        setContentView(R.layout.activity_debug);
        vm = findViewModel(LoginViewModel.class);
        yuYueViewModel = findViewModel(YuYueViewModel.class);
        tcmPharmacyVM = findViewModel(TCMPharmacyVM.class);
        //环境配置

        boolean isDebug = (boolean) SPUtils.get(this, "hub_is_debug", false);
        if (isDebug) {
            rbDebug.setChecked(true);
        } else {
            rbRelease.setChecked(true);
        }

        // The listener is attached after the initial setChecked call, so restoring the saved state
        // does not write the preferences again.
        rgEnv.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_debug:
                    // Writes both the string key and the boolean key. Only the boolean
                    // "hub_is_debug" is read back above to restore the toggle.
                    SPUtils.putAsString("base_is_debug", "true");
                    SPUtils.put(DebugActivity.this, "hub_is_debug", true);
                    break;
                case R.id.rb_release:
                    SPUtils.putAsString("base_is_debug", "false");
                    SPUtils.put(DebugActivity.this, "hub_is_debug", false);
                    break;
            }
        });
        btnExit.setOnClickListener(v -> ExitAccount.exitAccount(this));

        // The three disease buttons open the same route and differ only in the DIEASE_CODE extra.
        btnLSTDTest.setOnClickListener(v -> RouterUtils.start("/gc/PatientListActivity", "DIEASE_CODE", "脑卒中"));

        btnXTZXTest.setOnClickListener(v -> RouterUtils.start("/gc/PatientListActivity", "DIEASE_CODE", "胸痛"));

        btnXHDTest.setOnClickListener(v -> RouterUtils.start("/gc/PatientListActivity", "DIEASE_CODE", "消化道"));

        btnInpatient.setOnClickListener(v -> RouterUtils.start("/medical/InPatientListActivity"));

        // 自助取药
        btnTCMCheck.setOnClickListener(v -> RouterUtils.start("/medical/DrugDeliveryActivity"));

        btnTEST.setOnClickListener(v -> {
            new CardListSelectDialog(currentActivity, vm).show();
        });

        btnRoomBook.setOnClickListener(v -> {
            RouterUtils.start("/logistics/CardMainActivity");
        });

        // 病理部的按钮
        btnBLB.setOnClickListener(v -> {
            startCOActivity(DiagnosisHisMainActivity.class, "isCanEdit", false);
        });

        btnSJMZ.setOnClickListener(v -> startCOActivity(PatientSelectActivity.class));

        btnHZHD.setOnClickListener(v -> startCOActivity(PatientActivityForPad.class));

        // The exact account string "HZX" opens the CT list, and any other account opens the
        // general check list. The constant is compared first, so a null account falls to the else
        // branch.
        btnFSK.setOnClickListener(v -> {
            if ("HZX".equals(UserData.getBaseUser().getAccount())) {
                startCOActivity(CTPatientListActivity.class);
            } else {
                startCOActivity(CheckPatientListActivity.class);
            }
        });

        btnWebView.setOnClickListener(v -> {
            startCOActivity(WebViewActivity.class, "WEB_URL", "https://d.hospital.example/Show/home/");
        });

        btnSearchMed.setOnClickListener(v -> {
            chatViewModel = findViewModel(ChatViewModel.class);
            new ChangeAccountPwdDialog(currentActivity, vm).show();
        });

        // 自助机
        btnSf.setOnClickListener(v -> {

            // The plaintext is the id card, a caret, and Unix time in whole seconds. For example,
            // a clock of 1234567 ms gives time 1234 and data idCard^1234.
            String idCard = UserData.getUser().getIdcard();
            long time = System.currentTimeMillis() / 1000;
            String data = idCard + "^" + time;

            LogUtils.d(TAG, "time->" + time);
            String token = "";
            // If encryption throws, token stays empty and the check below skips opening the page,
            // so the click has no visible effect.
            try {
                token = AESSFUtils.encryptAES(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a placeholder is logged, never the token value.
            LogUtils.d(TAG, " token ->" + (StringUtils.isNotEmpty(token) ? "<hidden>" : ""));
            if (StringUtils.isNotEmpty(token)) {
                String url = "https://203.0.113.10:7003/edc_patient/index.html?token=" + token;
                startCOActivity(WebViewActivity.class, "WEB_URL", url);
            }
        });

        btnYz.setOnClickListener(v -> {
            setNoSenseSign();
        });
    }

    private void setNoSenseSign() {
        // Sends the card holder's id card with 0 as the second argument. The progress dialog shows
        // while loading and is hidden on both success and error before the toast.
        yuYueViewModel.setNoSenseSign(UserData.getCardInfo().getIdcard(), 0).observe(this, new BaseObserver<ReturnResult>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ReturnResult returnResult) {
                hideProgressDialog();
                // Codes -1 and 0 and any other value all end in a toast of the result message.
                if (returnResult.getResultCode() == -1) {
                    ShowUtils.showToast(returnResult.getResultMsg());
                } else if (returnResult.getResultCode() == 0) {
                    ShowUtils.showToast(returnResult.getResultMsg());
                } else {
                    ShowUtils.showToast(returnResult.getResultMsg());
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }

    /**
     * Queries face info for the card holder's id card. On success it only logs the face-info and
     * switch values; on error it toasts the message.
     */
    private void getFaceInfoByIdCard() {
        yuYueViewModel.getFaceInfoByIdCard(UserData.getCardInfo().getIdcard()).observe(
                this, new BaseObserver<NoSenseSignReturn>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(NoSenseSignReturn returnResult) {
                        hideProgressDialog();
                        LogUtils.d("getFaceInfoByIdCard人脸信息 =="+returnResult.getIsFaceInfo()+
                                "无感开关 ==" +returnResult.getIsUnconscious());
                    }

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        ShowUtils.showToast(message);
                    }
                });
    }

    @Override
    protected void initEvents() {

    }

}
