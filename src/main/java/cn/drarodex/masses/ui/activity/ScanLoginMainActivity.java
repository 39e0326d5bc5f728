/*
 * Runs a scan login from a QR code string received in the Intent. On start it asks ScanViewModel
 * for the app group data for that code, shows the app name and tip, and fills a spinner of groups;
 * the selected group's code is kept in mGroupCode. Pressing login sends the code with mGroupCode.
 * A failure opens a dialog that offers a rescan: it asks for the camera permission, pauses the hub
 * scan service and starts a capture activity. The capture result restarts the service and, when a
 * new code comes back, repeats the group load.
 */
package cn.drarodex.masses.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.basebusiness.activity.MyCaptureActivity;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.BaseScanActivity;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.masses.Contants;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.ScanLoginGroup;
import cn.drarodex.masses.ui.adapter.GroupSelectAdapter;
import cn.drarodex.masses.viewmodel.ScanViewModel;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.utils.HubUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.ArrayList;
import java.util.List;

public class ScanLoginMainActivity extends BaseScanActivity {

    /**
     * Intent extra key holding the scanned code string read in initViews.
     */
    public static final String RESULT_CODE = "RESULT_CODE";

    /**
     * The current scanned code; both requests send it, and a successful rescan replaces it.
     */
    private String loginQRCode;
    @BindView(R.id.tvSystemName)
    TextView tvSystemName;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnCancleLogin)
    TextView btnCancleLogin;

    private ScanViewModel scanViewModel;

    /**
     * Backing list shared with groupSelectAdapter; it is cleared and refilled in place so the
     * adapter keeps using the same list object.
     */
    private List<ScanLoginGroup.GroupListBean> groupList = new ArrayList<>();
    private GroupSelectAdapter groupSelectAdapter;

    /**
     * Group code sent with the login; it is "" when the server returns no groups.
     */
    private String mGroupCode = "";
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.spinnerGroup)
    Spinner spinnerGroup;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan_login);
        setTitleName("扫码登录");
        scanViewModel = findViewModel(ScanViewModel.class);

        loginQRCode = getIntent().getStringExtra(RESULT_CODE);
        LogUtils.d("ScanLoginMainActivity-----", loginQRCode);

        // The adapter starts with an empty list; the spinner is filled once getAppGroup succeeds.
        groupSelectAdapter = new GroupSelectAdapter(this, groupList);
        spinnerGroup.setAdapter(groupSelectAdapter);

        // initData is also called after a successful rescan, so the group request is made from one
        // place.
        initData();
    }

    @Override
    protected void initEvents() {
        spinnerGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes groupList directly, so this relies on the adapter showing that
                // list in the same order.
                mGroupCode = groupList.get(position).getGroupCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnLogin.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //登录
                        scanLoginNew();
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

    private void initData() {
        getAppGroup();
    }

    /**
     * 获取应用程序组
     */
    private void getAppGroup() {

        scanViewModel.getAppGroup(loginQRCode).observe(
                this, new BaseObserver<ScanLoginGroup>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog("正在获取应用组数据...");
                    }

                    @Override
                    public void onSuccess(ScanLoginGroup scanLoginGroup) {
                        hideProgressDialog();

                        tvSystemName.setText(scanLoginGroup.getAppName());
                        tvTip.setText(scanLoginGroup.getTip());

                        // An empty group list takes the else branch. For example, three groups
                        // fill the list, show the spinner, select group 0 and put its code in
                        // mGroupCode.
                        if (scanLoginGroup.getGroupList().size() > 0) {
                            groupList.clear();
                            groupList.addAll(scanLoginGroup.getGroupList());
                            groupSelectAdapter.notifyDataSetChanged();

                            spinnerGroup.setVisibility(View.VISIBLE);
                            spinnerGroup.setSelection(0);
                            // Set directly so the login uses the first group even if no selection
                            // callback runs.
                            mGroupCode = groupList.get(0).getGroupCode();
                        } else {
                            // INVISIBLE keeps the spinner's space in the layout. mGroupCode is
                            // cleared along with the list.
                            groupList.clear();
                            groupSelectAdapter.notifyDataSetChanged();
                            mGroupCode = "";
                            spinnerGroup.setVisibility(View.INVISIBLE);
                        }

                    }

                    @Override
                    public void onError(String e) {
                        hideProgressDialog();
                        // A failed group request goes through the same rescan dialog as a failed
                        // login.
                        showTipDialog(e);
                    }
                }
        );

    }

    /**
     * 登录
     */
    private void scanLoginNew() {
        // Sends whatever mGroupCode holds, including "" when no group list came back.
        scanViewModel.scanLoginNew(loginQRCode, mGroupCode).observe(
                this, new BaseObserver<SubmitResult>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog("正在登录中...");
                    }

                    @Override
                    public void onSuccess(SubmitResult submitResult) {
                        hideProgressDialog();
                        // A return code of 0 shows the server message as a toast and closes the
                        // screen; any other code keeps it open and shows the rescan dialog.
                        if (submitResult.getReturnCode() == 0) {
                            ShowUtils.showToast(submitResult.getReturnMessage());
                            finish();
                        } else {
                            showTipDialog(submitResult.getReturnMessage());
                        }
                    }

                    @Override
                    public void onError(String e) {
                        hideProgressDialog();
                        showTipDialog(e);
                    }
                }
        );

    }


    /**
     * The dialog cannot be cancelled, so the user must choose either rescan (positive) or leave
     * (negative, which finishes the activity).
     */
    private void showTipDialog(String msg) {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content(msg)
                .positiveText("重新扫码")
                .negativeText("返回")
                .theme(Theme.LIGHT)
                .cancelable(false)
                .onPositive(
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                //重新扫码
                                getCameraPermission();
                            }
                        }
                )
                .onNegative(
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                finish();
                            }
                        }
                ).show();
    }

    private void getCameraPermission() {

        // The camera permission is requested before the capture screen opens; if it is denied,
        // only a toast appears and the screen stays as it is.
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, new IPermissionListener() {
            @Override
            public void onGranted() {
                //暂停扫码服务
                HubUtil.stopScanService();
                // The hub scan service is stopped before the capture screen opens and restarted in
                // onActivityResult.
                Intent intent = new Intent(ScanLoginMainActivity.this, MyCaptureActivity.class);
                // The request code must match the case in onActivityResult.
                startActivityForResult(intent, Contants.REQUEST_CODE);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ShowUtils.showToast("未获取使用摄像头权限！");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The scan service is restarted on every return with this request code, before data is
            // checked, so a cancelled capture also restarts it.
            case Contants.REQUEST_CODE:
                //重启扫码服务
                HubUtil.startScanService();

                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }

                    // result_type 1 carries a new code in result_string, which replaces
                    // loginQRCode and reloads the groups. result_type 2 only shows a toast, and
                    // any other value does nothing.
                    if (bundle.getInt("result_type") == 1) {
                        loginQRCode = bundle.getString("result_string");
                        initData();

                    } else if (bundle.getInt("result_type") == 2) {
                        ShowUtils.showToast("解析二维码失败");
                    }
                }
                break;
        }
    }
}
