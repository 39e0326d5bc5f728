/*
 * Runs a scan-driven endoscope delivery screen: a room code must be scanned first, and then item
 * codes are sent to the server against that room. Codes arrive from two places with the same
 * branching: RxBus EventBarcode events from the hub scanner, and MyCaptureActivity camera results
 * in onActivityResult. A code starting with "nj" resets the screen, stores it in roomBarCode and
 * resolves it through dealWith. A code starting with "jzdm" goes to mirrorBatchOperate, but only
 * while roomBarCode is set and the stored scan time is within the interval. Any other code is
 * ignored. After each room lookup or successful operation, the room's mirror list is reloaded into
 * mirrorList.
 */
package cn.drarodex.module_medical.ui.activity.endoscope;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.basebusiness.activity.MyCaptureActivity;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.BaseScanActivity;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.model.bus_model.EventBarcode;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.SoundPoolUtil;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.RoomInfo;
import cn.drarodex.module_medical.domain.RoomMirrorInfo;
import cn.drarodex.module_medical.ui.adapter.RoomMirrorAdapter;
import cn.drarodex.module_medical.viewmodel.TCMPharmacyVM;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 内镜配送
 */

@Route(path = "/medical/EndoscopeNewActivity")
public class EndoscopeNewActivity extends BaseScanActivity {
    /**
     * Request code used to start MyCaptureActivity; onActivityResult acts only on results that
     * carry this code.
     */
    public static final int REQUEST_CODE = 1001; //默认的 二维码扫描Intent请求码

    /**
     * Preference key, not a value, for the maximum allowed gap between scans; the value under it
     * is read back with Integer.parseInt, so it must hold numeric text.
     */
    public static final String SCAN_INTERVAL = "0"; // 扫码最短时间间隔
    /**
     * Preference key for the time of the first item scan since the last reset; an empty value
     * means no item has been scanned since setItemVisibility ran.
     */
    public static final String SCAN_TIME = "SCAN_TIME";// 上次扫码时间，若时间间隔不大于最短扫码间隔自动扫码，若大于间隔则提示重新扫描房间二维码

    @BindView(R.id.rvMirror)
    RecyclerView rvMirror;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvRoom)
    TextView tvRoom;
    @BindView(R.id.tvPulInTip)
    TextView tvPulInTip;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvNoList)
    TextView tvNoList;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    private RoomMirrorAdapter mAdapter;
    /**
     * List handed to RoomMirrorAdapter; the code only clears and refills it in place and then
     * calls notifyDataSetChanged.
     */
    private List<RoomMirrorInfo> mirrorList = new ArrayList<>();
    private TCMPharmacyVM vm;
    /**
     * Empty means no room is selected, and item scans are refused with a toast until an "nj" code
     * sets it.
     */
    private String roomBarCode = ""; // 房间条码
    /**
     * Last error dialog from mirrorBatchOperate; it is dismissed whenever a new scan result
     * arrives, so stale messages do not stay over a new result.
     */
    private MaterialDialog dialog;
    private SoundPoolUtil soundPoolUtil;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_activity_endoscope_new);
        setTitleName("内镜配送");
        vm = findViewModel(TCMPharmacyVM.class);
        // Local default of "5", stored before the server value from getScanInterval arrives and
        // overwrites it.
        SPUtils.putAsString(SCAN_INTERVAL, "5");
        setToolbarRight(null, R.drawable.m_med_ic_scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCameraPermission();
            }
        });

        soundPoolUtil = SoundPoolUtil.getInstance();
        mAdapter = new RoomMirrorAdapter(mirrorList);
        rvMirror.setAdapter(mAdapter);
        rvMirror.setLayoutManager(new LinearLayoutManager(this));
        rvMirror.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        // Starts from a clean state: no room, no stored scan time, an empty list, and only the tip
        // visible.
        setItemVisibility();

        getScanInterval();

        // Hub-scanner path: the branching below matches the camera path in onActivityResult, so a
        // change to one must be copied to the other.
        addSubscription(RxBus.getDefault().register(EventBarcode.class, new Consumer<EventBarcode>() {
            @Override
            public void accept(EventBarcode eventBarcode) throws Exception {
                if (dialog != null) {
                    dialog.dismiss();
                }
                final String result = eventBarcode.getBarcodeData();
                if (result.startsWith("jzdm")) {
                    if (StringUtils.isStrEmpty(roomBarCode)) {
                        ShowUtils.showToast("请先扫描房间二维码！");
                        return;
                    }
                    final String scanTime = SPUtils.getAsString(EndoscopeNewActivity.SCAN_TIME);
                    LogUtils.d("EndoscopeNewActivity SCAN_TIME===", scanTime);
                    // The stored time is written only when it is empty, so every later item scan
                    // is measured from the first item scan after the last reset, not from the
                    // previous scan.
                    if (StringUtils.isStrEmpty(scanTime)) { // 没有上次扫码时间
                        LogUtils.d("EndoscopeNewActivity SCAN_INTERVAL===", "第一次");
                        SPUtils.putAsString(EndoscopeNewActivity.SCAN_TIME, DateUtils.getCurrentTime());
                        mirrorBatchOperate(result, roomBarCode);
                    } else {
                        int scanInterval = Integer.parseInt(SPUtils.getAsString(EndoscopeNewActivity.SCAN_INTERVAL));
                        LogUtils.d("EndoscopeNewActivity SCAN_INTERVAL===", scanInterval+"");
                        // Example: with an interval of 5, a difference of 3 from differDateTime
                        // proceeds and a difference of 7 resets the room; a difference equal to 5
                        // still proceeds because the test is <=.
                        if (DateUtils.differDateTime(DateUtils.getCurrentTime(), scanTime) <= scanInterval) {
                            mirrorBatchOperate(result, roomBarCode);
                        } else { // 此时可以刷新房间二维码了
                            LogUtils.d("EndoscopeNewActivity SCAN_距离上次扫码时间===", DateUtils.differDateTime(DateUtils.getCurrentTime(), scanTime)+"");
                            ShowUtils.showToast("扫码间隔太长，请先重新扫描房间二维码！");
                            setItemVisibility();
                        }
                    }
                } else if (result.startsWith("nj")) {
                    setItemVisibility();
                    roomBarCode = result;
                    dealWith(roomBarCode);
                }
            }
        }));
    }

    @Override
    protected void initEvents() {
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCOActivity(EndoscopeSearchActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    // 打开扫码界面扫码
    private void getCameraPermission() {
        // While the camera is open, the hub scan service is stopped; onActivityResult restarts it.
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, new IPermissionListener() {
            @Override
            public void onGranted() {
                // 停止大码头扫描服务
                HubUtil.stopScanService();
                Intent openCameraIntent = new Intent(EndoscopeNewActivity.this, MyCaptureActivity.class);
                startActivityForResult(openCameraIntent, REQUEST_CODE);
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
        //处理扫描结果（在界面上显示）
        if (requestCode == EndoscopeNewActivity.REQUEST_CODE) {
            // 处理完恢复大码头扫描服务
            HubUtil.startScanService();
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // A result_type of 1 carries the decoded text in result_string, and 2 means
                // decoding failed; any other value does nothing.
                if (bundle.getInt("result_type") == 1) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    final String result = bundle.getString("result_string");
                    // Same room/item branching as the RxBus handler in initViews.
                    if (result.startsWith("jzdm")) {
                        if (StringUtils.isStrEmpty(roomBarCode)) {
                            ShowUtils.showToast("请先扫描房间二维码！");
                            return;
                        }
                        final String scanTime = SPUtils.getAsString(EndoscopeNewActivity.SCAN_TIME);
                        LogUtils.d("EndoscopeNewActivity SCAN_TIME===", scanTime);
                        if (StringUtils.isStrEmpty(scanTime)) { // 没有上次扫码时间
                            LogUtils.d("EndoscopeNewActivity SCAN_INTERVAL===", "第一次");
                            SPUtils.putAsString(EndoscopeNewActivity.SCAN_TIME, DateUtils.getCurrentTime());
                            mirrorBatchOperate(result, roomBarCode);
                        } else {
                            int scanInterval = Integer.parseInt(SPUtils.getAsString(EndoscopeNewActivity.SCAN_INTERVAL));
                            LogUtils.d("EndoscopeNewActivity SCAN_INTERVAL===", scanInterval+"");
                            if (DateUtils.differDateTime(DateUtils.getCurrentTime(), scanTime) <= scanInterval) {
                                mirrorBatchOperate(result, roomBarCode);
                            } else { // 此时可以刷新房间二维码了
                                ShowUtils.showToast("扫码间隔太长，请先重新扫描房间二维码！");
                                setItemVisibility();
                            }
                        }
                    } else if (result.startsWith("nj")) {
                        setItemVisibility();
                        roomBarCode = result;
                        dealWith(roomBarCode);
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    ShowUtils.showToast("解析二维码失败");

                }
            }
        }
    }

    /**
     * Full reset that returns the screen to "scan a room" mode; it clears the stored scan time so
     * the next item scan starts a new interval.
     */
    private void setItemVisibility() {
        SPUtils.putAsString(SCAN_TIME, "");
        roomBarCode = "";
        mirrorList.clear();
        mAdapter.notifyDataSetChanged();
        tvNoList.setVisibility(View.GONE);
        tvRoom.setVisibility(View.GONE);
        tvAddress.setVisibility(View.GONE);
        tvPulInTip.setVisibility(View.GONE);
        tvTip.setVisibility(View.VISIBLE);
    }

    /**
     * 获取扫码间隔
     */
    private void getScanInterval() {
        // Replaces the SCAN_INTERVAL value with the server's string; on error the earlier value,
        // such as the local "5", stays in use.
        vm.getScanInterval().observe(this, new BaseObserver<String>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(String num) {
                SPUtils.putAsString(SCAN_INTERVAL, num);
            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }
        });
    }

    /**
     * 获取镜子配置数量
     */
    private void getMirrorNumMax() {
        vm.getMirrorNumMax().observe(this, new BaseObserver<String>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(String num) {
            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }
        });
    }

    /**
     * 解析房间二维码
     */
    private void dealWith(final String roomCode) {
        // Resolves the room code on the server. On success it shows the room's name and address
        // and loads its mirrors; on a null result or an error it plays the failure sound.
        vm.getRoomInfo(roomCode).observe(this, new BaseObserver<RoomInfo>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(RoomInfo roomInfo) {
                hideProgressDialog();
                // A null RoomInfo is treated the same as a lookup failure.
                if (StringUtils.isNotNull(roomInfo)) {
                    tvTip.setVisibility(View.GONE);
                    soundPoolUtil.Play(SoundPoolUtil.Sound.SCAN_SUCCESS);
                    tvRoom.setText(roomInfo.getRoomName());
                    tvAddress.setText("地址：" + roomInfo.getRoomAddress());
                    tvPulInTip.setText("请继续扫描您要操作的镜子二维码");
                    tvRoom.setVisibility(View.VISIBLE);
                    tvAddress.setVisibility(View.VISIBLE);
                    tvPulInTip.setVisibility(View.VISIBLE);

                    // 获取房间内镜子
                    getUnusedMirrorAtRoom(roomCode);

                } else {
                    // roomBarCode is cleared only if it still equals this lookup's code, so a
                    // newer room scanned while the request was pending keeps its code.
                    if (roomCode.equals(roomBarCode)) roomBarCode = "";
                    soundPoolUtil.Play(SoundPoolUtil.Sound.SCAN_SFAIL);
                    ShowUtils.showToast("解析二维码失败");
                }

            }

            @Override
            public void onError(String message) {
                if (roomCode.equals(roomBarCode)) roomBarCode = "";
                soundPoolUtil.Play(SoundPoolUtil.Sound.SCAN_SFAIL);
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }

    /**
     * 扫描镜子二维码后对镜子进行操作
     */
    private void mirrorBatchOperate(final String mirrorCode, final String roomCode) {
        // Submits one item code against the room and maps the numeric return code to a sound. A
        // return code above 0 shows a toast and reloads the room's list; 0 or below shows a
        // blocking dialog with the server message.
        vm.mirrorOperate(mirrorCode, roomCode).observe(this, new BaseObserver<SubmitResult>() {
            @Override
            public void onLoading() {
                showProgressDialog();

            }

            @Override
            public void onSuccess(final SubmitResult result) {
                hideProgressDialog();
                // Codes 0, 1, 2 and -1 through -5 each have a sound; any other code plays none,
                // but still reaches the dialog or the toast below.
                if (result.getReturnCode() == 0) {
                    soundPoolUtil.Play(SoundPoolUtil.Sound.MIRROR_USED);
                } else if (result.getReturnCode() == 1) {
                    soundPoolUtil.Play(SoundPoolUtil.Sound.REMOVE_SUCCESS);
                } else if (result.getReturnCode() == -1) {
                    soundPoolUtil.Play(SoundPoolUtil.Sound.REMOVE_FAIL);
                } else if (result.getReturnCode() == 2) {
                    soundPoolUtil.Play(SoundPoolUtil.Sound.DEPOSIT_SUCCESS);
                } else if (result.getReturnCode() == -2) {
                    soundPoolUtil.Play(SoundPoolUtil.Sound.DEPOSIT_FAIL);
                } else if (result.getReturnCode() == -3) {
                    soundPoolUtil.Play(SoundPoolUtil.Sound.DECONTAMINATION_FAIL);
                } else if (result.getReturnCode() == -4) {
                    soundPoolUtil.Play(SoundPoolUtil.Sound.SAMPLING_FAIL);
                } else if (result.getReturnCode() == -5) {
                    soundPoolUtil.Play(SoundPoolUtil.Sound.MAINTENANCE_STATUS);
                }
                // Code 0 plays MIRROR_USED but still takes the dialog branch, because the test is
                // <= 0.
                if (result.getReturnCode() <= 0) {
                    dialog = new MaterialDialog.Builder(EndoscopeNewActivity.this)
                            .theme(Theme.LIGHT)
                            .content(result.getReturnMessage())
                            .positiveText("我知道了")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .build();
                    dialog.show();
                }
                if (result.getReturnCode() > 0) {
                    ShowUtils.showToast(result.getReturnMessage());
                    // Reloads the list with the room code captured when the request was made, not
                    // with the current roomBarCode.
                    getUnusedMirrorAtRoom(roomCode);
                }
            }

            @Override
            public void onError(String message) {
                soundPoolUtil.Play(SoundPoolUtil.Sound.SCAN_SFAIL);
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }

    /**
     * 获取房间内镜子
     */
    private void getUnusedMirrorAtRoom(String roomCode) {
        // Replaces the whole mirror list with the server's list for the room; the list is cleared
        // before the result is checked.
        vm.getUnusedMirrorAtRoom(roomCode).observe(this, new BaseObserver<List<RoomMirrorInfo>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<RoomMirrorInfo> mirrorInfos) {
                hideProgressDialog();
                mirrorList.clear();
                // A null or empty result shows the no-list text over an empty list.
                if (mirrorInfos != null && mirrorInfos.size() > 0) {
                    tvNoList.setVisibility(View.GONE);
                    mirrorList.addAll(mirrorInfos);
                } else {
                    tvNoList.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                // On error, the list is emptied and the no-list text is shown, so mirrors from an
                // earlier room do not stay on screen.
                tvNoList.setVisibility(View.VISIBLE);
                mirrorList.clear();
                mAdapter.notifyDataSetChanged();
                ShowUtils.showToast(message);
            }
        });
    }

}
