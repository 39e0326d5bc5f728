/*
 * Drives a scan-based screen for moving items identified by barcodes into or out of a room. Scans
 * arrive from a hardware scan event bus or from a camera capture screen, and both paths apply the
 * same prefix rules: a "nj" code resets the screen and loads room details, and a "jz" code looks
 * up one item. After a room loads, a dialog sets the mode stored under DEALCODE, "1" for put in or
 * "2" for take out, and that mode decides how item lookups fill mirrorList and mirrorBarCodeList.
 * The two buttons send those barcodes with roomBarCode in one batch request of type 1 or 2.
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
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.SoundPoolUtil;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.domain.MirrorInfo;
import cn.drarodex.module_medical.domain.RoomInfo;
import cn.drarodex.module_medical.ui.adapter.MirrorAdapter;
import cn.drarodex.module_medical.ui.view.ActionBeforeRoomDialog;
import cn.drarodex.module_medical.viewmodel.TCMPharmacyVM;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/medical/EndoscopeMainActivity")
public class EndoscopeMainActivity extends BaseScanActivity {

    @BindView(R2.id.rvMirror)
    RecyclerView rvMirror;
    @BindView(R2.id.btnPullIn)
    Button btnPullIn;
    @BindView(R2.id.btnTakeOut)
    Button btnTakeOut;

    @BindView(R2.id.tvTip)
    TextView tvTip;
    @BindView(R2.id.tvRoom)
    TextView tvRoom;
    @BindView(R2.id.tvPulInTip)
    TextView tvPulInTip;
    @BindView(R2.id.tvNoList)
    TextView tvNoList;

    private ActionBeforeRoomDialog dialog;

    private TCMPharmacyVM vm;

    private MirrorAdapter mAdapter;
    /**
     * Rows shown in the list; handed to the adapter in initViews, and every change to it is
     * followed by notifyDataSetChanged.
     */
    private List<MirrorInfo> mirrorList = new ArrayList<>();

    private SoundPoolUtil soundPoolUtil;

    /**
     * Barcode of the last room scanned; empty means no room, which makes item scans show a prompt
     * instead of a lookup. Set only in the "nj" branches, right after setItemVisibility clears it.
     */
    private String roomBarCode = "";

    /**
     * The key, not the value, under which the current mode is kept in SPUtils: "1" for put in, "2"
     * for take out, and "0" at start, which matches neither.
     */
    public static final String DEALCODE="0";

    /**
     * Request code for the camera capture screen, checked again in onActivityResult.
     */
    public static final int REQUEST_CODE = 1001;

    /**
     * Barcodes sent by the batch request. In put-in mode it collects each newly listed item's
     * barcode; the take-out button rebuilds it from checked rows before sending.
     */
    private List<String> mirrorBarCodeList = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_activity_endoscope_main);
        setTitleName("内镜配送");

        vm = findViewModel(TCMPharmacyVM.class);

        // Starts in mode "0", which matches neither branch in getMirrorInfo, so item lookups
        // before a dialog choice change no list.
        SPUtils.putAsString(DEALCODE,"0");

        setToolbarRight(null, R.drawable.m_med_ic_scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCameraPermission();
            }
        });

        soundPoolUtil = SoundPoolUtil.getInstance();

        mAdapter = new MirrorAdapter(mirrorList);
        rvMirror.setAdapter(mAdapter);
        rvMirror.setLayoutManager(new LinearLayoutManager(this));
        rvMirror.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        // Must run after the adapter is set, because it notifies the adapter; it leaves only the
        // scan tip visible.
        setItemVisibility();
        //监听扫描
        addSubscription(RxBus.getDefault().register(EventBarcode.class, new Consumer<EventBarcode>() {
            @Override
            public void accept(EventBarcode event) throws Exception {
                String barcode = event.getBarcodeData();
                // Codes with neither prefix are ignored; for example "nj…" takes the room branch
                // and "jz…" the item branch.
                if (barcode.startsWith("jz")) {
                    if (StringUtils.isStrEmpty(roomBarCode)) {
                        ShowUtils.showToast("请先扫描房间二维码！");
                    } else {
                        String code = SPUtils.getAsString(DEALCODE);
                        LogUtils.d("EndoscopeMainActivity",code);
                        // In take-out mode an empty room list means no scan can match, so the
                        // lookup is skipped. Put-in mode passes with an empty list because its
                        // scans fill the list.
                        if(StringUtils.equals(code,"2")&&mirrorList.size()==0){
                            ShowUtils.showToast("该房间暂无镜子，无法取出！");
                            return;
                        }
                        //获取镜子信息
                        getMirrorInfo(barcode);
                    }
                } else if (barcode.startsWith("nj")) {
                    // The reset must come before the assignment, because setItemVisibility clears
                    // roomBarCode; reversed, the room code would be lost and later item scans
                    // refused.
                    setItemVisibility();
                    roomBarCode = barcode;
                    //获取房间信息
                    dealWith(barcode);
                }

            }
        }));
    }

    @Override
    protected void initEvents() {
        btnPullIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the barcodes gathered by getMirrorInfo in put-in mode; the button only
                // becomes visible after such a lookup, which itself needs a room.
                if(mirrorBarCodeList.size()>0){
                    mirrorBatchOperate(mirrorBarCodeList, roomBarCode, 1);
                }else{
                    ShowUtils.showToast("请扫描您要放入的镜子二维码！");
                }
            }
        });
        btnTakeOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt from scratch so only rows currently checked are sent; in take-out mode
                // getMirrorInfo checks the row matching each scanned item.
                mirrorBarCodeList.clear();
                for (MirrorInfo mirrorInfo : mirrorList) {
                    if (mirrorInfo.isChecked()) {
                        mirrorBarCodeList.add(mirrorInfo.getMirrorBarCode());
                    }
                }
                if(mirrorBarCodeList.size()>0){
                    mirrorBatchOperate(mirrorBarCodeList,roomBarCode,2);
                }else{
                    ShowUtils.showToast("请扫描您要取出的镜子二维码！");
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The hardware scan service is stopped and the capture screen opened only after camera
     * permission is granted; onActivityResult restarts the service.
     */
    private void getCameraPermission(){
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, new IPermissionListener() {
            @Override
            public void onGranted() {
                HubUtil.stopScanService();
                Intent intent = new Intent(EndoscopeMainActivity.this,MyCaptureActivity.class);
                startActivityForResult(intent,REQUEST_CODE);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ShowUtils.showToast("未获取使用摄像头权限！");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE:
                //重新开启扫描服务
                HubUtil.startScanService();
                //处理扫描结果（在界面上显示）
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // Type 1 carries the decoded text in result_string and goes through the same
                    // prefix rules as the scan bus; type 2 means decoding failed.
                    if (bundle.getInt("result_type") == 1) {
                        String barCode = bundle.getString("result_string");
                        if (barCode.startsWith("jz")) {
                            if (StringUtils.isStrEmpty(roomBarCode)) {
                                ShowUtils.showToast("请先扫描房间二维码！");
                            } else {
                                String code = SPUtils.getAsString(DEALCODE);
                                LogUtils.d("EndoscopeMainActivity",code);
                                if(StringUtils.equals(code,"2")&&mirrorList.size()==0){
                                    ShowUtils.showToast("该房间暂无镜子，无法取出！");
                                    return;
                                }
                                //获取镜子信息
                                getMirrorInfo(barCode);
                            }
                        } else if (barCode.startsWith("nj")) {
                            setItemVisibility();

                            roomBarCode = barCode;
                            //获取房间信息
                            dealWith(barCode);
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        ShowUtils.showToast("解析二维码失败");
                    }
                }
                break;
        }
    }

    /**
     * Returns the screen to its before-room state: no room, empty list and barcode list, buttons
     * hidden but still taking space, and only the scan tip shown. The stored mode is left as it is
     * until the next dialog choice.
     */
    private void setItemVisibility() {
        roomBarCode = "";

        mirrorList.clear();
        mirrorBarCodeList.clear();
        mAdapter.notifyDataSetChanged();

        btnPullIn.setVisibility(View.INVISIBLE);
        btnTakeOut.setVisibility(View.INVISIBLE);
        tvNoList.setVisibility(View.GONE);
        tvRoom.setVisibility(View.GONE);
        tvPulInTip.setVisibility(View.GONE);
        tvTip.setVisibility(View.VISIBLE);
    }

    /**
     * Loads room details for the scanned code; data is final because the take-out choice reuses it
     * to list that room's items. A non-null room opens a dialog whose choice sets the mode; a null
     * room is reported as a failed scan.
     */
    private void dealWith(final String data) {
        vm.getRoomInfo(data).observe(this, new BaseObserver<RoomInfo>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(RoomInfo roomInfo) {
                hideProgressDialog();
                if (StringUtils.isNotNull(roomInfo)) {
                    tvTip.setVisibility(View.GONE);

                    soundPoolUtil.Play(SoundPoolUtil.Sound.SUCCESS);

                    tvRoom.setText(roomInfo.getRoomName());

                    String content = "您当前在 " + roomInfo.getRoomName() + "，位于 " + roomInfo.getRoomAddress();
                    // Closes the dialog from any earlier room scan, so only the latest room's
                    // choice can set the mode.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    dialog = new ActionBeforeRoomDialog(EndoscopeMainActivity.this, content);
                    dialog.setOnClick(new ActionBeforeRoomDialog.OnBtnClick() {
                        @Override
                        public void onPutIn() {
                            // Put-in mode loads no room items; it starts from the empty list left
                            // by setItemVisibility, so the list shows only items scanned
                            // afterward.
                            SPUtils.putAsString(DEALCODE,"1");
                            tvPulInTip.setText("请扫描您要放入房间的镜子二维码");

                            tvRoom.setVisibility(View.VISIBLE);
                            tvPulInTip.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onTakeOut() {
                            SPUtils.putAsString(DEALCODE,"2");

                            tvPulInTip.setText("请扫描您要取出房间的镜子二维码");

                            tvRoom.setVisibility(View.VISIBLE);
                            tvPulInTip.setVisibility(View.VISIBLE);
                            //查询房间镜子信息
                            listAtRoom(data);
                        }
                    });
                    dialog.show();
                } else {
                    soundPoolUtil.Play(SoundPoolUtil.Sound.FAIL);

                    ShowUtils.showToast("解析二维码失败");
                }
            }

            @Override
            public void onError(String msg) {
                soundPoolUtil.Play(SoundPoolUtil.Sound.FAIL);
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }

    /**
     * Replaces mirrorList with the items listed for the room. The take-out button stays visible
     * only for a non-empty result; an empty result clears the list without showing tvNoList, which
     * only the error path shows.
     */
    private void listAtRoom(String data) {
        vm.listMirrorAtRoom(data).observe(this, new BaseObserver<List<MirrorInfo>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<MirrorInfo> mirrorInfoList) {
                hideProgressDialog();
                btnTakeOut.setVisibility(View.VISIBLE);
                mirrorList.clear();
                if (mirrorInfoList != null&&mirrorInfoList.size()>0) {
                    mirrorList.addAll(mirrorInfoList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyDataSetChanged();
                    btnTakeOut.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                tvNoList.setVisibility(View.VISIBLE);
                btnTakeOut.setVisibility(View.INVISIBLE);
                mirrorList.clear();
                mAdapter.notifyDataSetChanged();
                ShowUtils.showToast(msg);
            }
        });
    }

    /**
     * Looks up one scanned item and applies it according to the stored mode. Put-in adds it
     * checked, together with its barcode, unless an entry with the same number is already listed;
     * take-out checks the listed entry with that number or warns that it is not in the room. In
     * mode "0" the lookup only plays the success sound.
     */
    private void getMirrorInfo(final String data) {
        vm.getMirrorInfo(data).observe(this, new BaseObserver<MirrorInfo>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(MirrorInfo mirrorInfo) {
                hideProgressDialog();

                soundPoolUtil.Play(SoundPoolUtil.Sound.SUCCESS);

                String code = SPUtils.getAsString(DEALCODE);
                if (StringUtils.equals(code, "1")) {
                    // Shown after every successful lookup in this mode, including one for an item
                    // already listed.
                    btnPullIn.setVisibility(View.VISIBLE);
                    // Duplicates are found by number, not barcode. Example: with item number 7
                    // listed, scanning it again adds no row and no second barcode.
                    Boolean isListed = false;
                    for (MirrorInfo info : mirrorList) {
                        if (StringUtils.equals(info.getNumber(), mirrorInfo.getNumber())) {
                            isListed = true;
                        }
                    }
                    if (!isListed) {
                        mirrorInfo.setChecked(true);
                        mirrorList.add(mirrorInfo);
                        mirrorBarCodeList.add(data);
                    }

                } else if (StringUtils.equals(code, "2")) {
                    Boolean isListed = false;
                    // There is no early exit, so every entry with the matching number is checked.
                    for (MirrorInfo info : mirrorList) {
                        if (StringUtils.equals(info.getNumber(), mirrorInfo.getNumber())) {
                            isListed = true;
                            info.setChecked(true);
                        }
                    }
                    if (!isListed) {
                        ShowUtils.showToast("该镜子不在该房间，请先放入！");
                    }
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                soundPoolUtil.Play(SoundPoolUtil.Sound.FAIL);
                ShowUtils.showToast(msg);
            }
        });
    }

    /**
     * Sends the barcodes with the room code, where type 1 is put in and 2 is take out, matching
     * the mode values. On success the returned message appears both as a toast and in a dialog
     * that must be closed with its button.
     */
    private void mirrorBatchOperate(final List<String> data, final String roomData, final int type) {
        vm.mirrorBatchOperate(data, roomData, type).observe(this, new BaseObserver<SubmitResult>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(SubmitResult submitResult) {
                hideProgressDialog();

                ShowUtils.showToast(submitResult.getReturnMessage());
                new MaterialDialog.Builder(EndoscopeMainActivity.this)
                        .theme(Theme.LIGHT)
                        .content(submitResult.getReturnMessage())
                        .positiveText("我知道了")
                        .canceledOnTouchOutside(false)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();
                // Cleared whatever the return code.
                mirrorBarCodeList.clear();
                // Return code 0 means the batch went through: take-out reloads the room list so
                // removed items drop out, while put-in resets the whole screen, so a room must be
                // scanned again.
                if (submitResult.getReturnCode() == 0) {
                    if (type == 2) {
                        listAtRoom(roomData);
                    } else if (type == 1) {
                        setItemVisibility();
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

}
