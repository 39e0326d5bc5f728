/*
 * Shows the list of checked Chinese medicine prescriptions loaded from TCMPharmacyVM and lets the
 * user check another one by scanning its code. Codes arrive either as EventBarcode events on the
 * RxBus or from MyCaptureActivity, and while the camera is open the hub scan service is paused.
 * Each code goes through dealWith, which looks up the prescription. If one is found, a success
 * sound plays and ChineseMedicineCheckDialog opens, and its check button submits the prescription
 * number. Otherwise a fail sound and a toast follow. For camera scans, closing the dialog either
 * way asks for the camera again, so the user can scan one prescription after another.
 */
package cn.drarodex.module_medical.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.basebusiness.activity.MyCaptureActivity;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.BaseScanActivity;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.model.bus_model.EventBarcode;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.SoundPoolUtil;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.domain.ChineseMedicineCheck;
import cn.drarodex.module_medical.ui.adapter.ChineseMedicineCheckAdapter;
import cn.drarodex.module_medical.ui.view.ChineseMedicineCheckDialog;
import cn.drarodex.module_medical.viewmodel.TCMPharmacyVM;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/medical/ChinesePharmacyActivity")
public class ChineseMedicineCheckActivity extends BaseScanActivity {
    @BindView(R2.id.rvTCMCheck)
    RecyclerView rvTCMCheck;
    private ChineseMedicineCheckAdapter mAdapter;
    private ChineseMedicineCheckDialog dialog;

    /**
     * The text "true" serves as the SPUtils key for a string flag; the shown code only ever stores
     * "false" under it.
     */
    public static final String ISREFRESH = "true";
    /**
     * Matched in onActivityResult to pick out results from MyCaptureActivity.
     */
    public static final int REQUEST_CODE = 1001;


    private TCMPharmacyVM vm;
    private List<ChineseMedicineCheck> medicineCheckList = new ArrayList<>();
    private SoundPoolUtil soundPoolUtil;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_activity_chinese_medicine_check);
        setTitleName("当日核对记录");
        vm = findViewModel(TCMPharmacyVM.class);
        //toolbar中扫一扫的
        setToolbarRight(null, R.drawable.m_med_ic_scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCameraPermission();
            }
        });
        soundPoolUtil=SoundPoolUtil.getInstance();
        mAdapter = new ChineseMedicineCheckAdapter(medicineCheckList);
        rvTCMCheck.setAdapter(mAdapter);
        rvTCMCheck.setLayoutManager(new LinearLayoutManager(this));
        rvTCMCheck.addItemDecoration(new DividerListItemDecoration(DividerItemDecoration.VERTICAL));
        // Scans coming from the scan service pass isOpenCamera false, so the camera is not opened
        // after the dialog closes.
        addSubscription(RxBus.getDefault().register(EventBarcode.class, new Consumer<EventBarcode>() {
            @Override
            public void accept(EventBarcode eventBarcode) throws Exception {
                dealWith(eventBarcode.getBarcodeData(), false);
            }
        }));
    }

    @Override
    protected void initEvents() {
        // The checked list is fetched once, when events are set up.
        initData();
    }

    private void initData() {
        vm.getCheckedList().observe(this, new BaseObserver<List<ChineseMedicineCheck>>() {
            @Override
            public void onLoading() {

            }
            @Override
            public void onSuccess(List<ChineseMedicineCheck> data) {
                // Clearing first means a null or empty response shows an empty list, with the
                // adapter's rows dropped.
                medicineCheckList.clear();
                if(data!=null && data.size()>0){
                    medicineCheckList.addAll(data);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMessage) {
                ShowUtils.showToast(errorMessage);
            }
        });
    }

    /**
     * 动态申请摄像头权限
     */
    private void getCameraPermission() {
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, new IPermissionListener() {
            @Override
            public void onGranted() {
                // The scan service is paused so it does not compete with the camera;
                // onActivityResult restarts it.
                HubUtil.stopScanService(); //暂停扫码服务
                Intent intent = new Intent(ChineseMedicineCheckActivity.this, MyCaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ShowUtils.showToast("未获取使用摄像头权限！");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent Data) {
        super.onActivityResult(requestCode, resultCode, Data);
        if (requestCode == REQUEST_CODE) {
            // The restart comes before the extras check, so the scan service resumes even when the
            // capture screen returns no data.
            HubUtil.startScanService();
            Bundle bundle = Data == null ? null : Data.getExtras();
            if (bundle == null)
                return;

            // result_type 1 carries the decoded text in result_string and 2 means decoding failed;
            // any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                SPUtils.putAsString(ISREFRESH, "false");
                dealWith(result, true);
            } else if (bundle.getInt("result_type") == 2) {
                ShowUtils.showToast("解析二维码失败");
            }
        }
    }

    private void dealWith(String qrcode, boolean isOpenCamera) {
        vm.getPrescriptionInfo(qrcode).observe(this, new BaseObserver<ChineseMedicineCheck>() {
            @Override
            public void onLoading() {

            }
            @Override
            public void onSuccess(ChineseMedicineCheck checkedPrescription) {
                // A null lookup result is handled like a decode failure, with the fail sound and
                // the same toast.
                if (StringUtils.isNotNull(checkedPrescription)) {
                    soundPoolUtil.Play(SoundPoolUtil.Sound.SUCCESS);
                    final ChineseMedicineCheckDialog checkDialog = new ChineseMedicineCheckDialog(currentActivity, vm, checkedPrescription);
                    // The field keeps only the most recent dialog; the callbacks dismiss their own
                    // local checkDialog.
                    dialog = checkDialog;
                    dialog.setOnClick(new ChineseMedicineCheckDialog.OnBtnClick() {
                        @Override
                        public void onCheck() {
                            // The check runs asynchronously; the dialog closes and the camera
                            // reopens without waiting for the server's reply, which arrives later
                            // as a toast.
                            check(checkedPrescription);
                            checkDialog.dismiss();
                            if (isOpenCamera) {
                                getCameraPermission();
                            }
                        }

                        @Override
                        public void onKnow() {
                            String isRefresh = SPUtils.getAsString(ISREFRESH);
                            if (StringUtils.isNotEmpty(isRefresh)) {
                                // The stored value is compared with the constant's text "true", so
                                // only a stored "true" is rewritten to "false".
                                if (ISREFRESH.equals(isRefresh)) {
                                    SPUtils.putAsString(ISREFRESH, "false");
                                }
                            }
                            checkDialog.dismiss();
                            if (isOpenCamera) {
                                getCameraPermission();
                            }
                        }
                    });
                    dialog.show();
                } else {
                    soundPoolUtil.Play(SoundPoolUtil.Sound.FAIL);
                    ShowUtils.showToast("解析二维码失败");
                }
            }

            @Override
            public void onError(String errorMessage) {
                soundPoolUtil.Play(SoundPoolUtil.Sound.FAIL);
                ShowUtils.showToast(errorMessage);
            }
        });
    }

    private void check(ChineseMedicineCheck checkedPrescription) {
        // The submission sends only the prescription number; the server's message is toasted
        // whether the return code is zero or not.
        vm.checkPrescription(checkedPrescription.getPrescriptionNo()).observe(this, new BaseObserver<SubmitResult>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(SubmitResult submitResult) {
                if (submitResult.getReturnCode() == 0) {
                    ShowUtils.showToast(submitResult.getReturnMessage());
                } else {
                    ShowUtils.showToast(submitResult.getReturnMessage());
                    // Only a non-zero return code also writes "false" under the ISREFRESH key.
                    SPUtils.putAsString(ISREFRESH, "false");
                }
            }

            @Override
            public void onError(String errorMessage) {
                ShowUtils.showToast(errorMessage);
            }
        });
    }
}
