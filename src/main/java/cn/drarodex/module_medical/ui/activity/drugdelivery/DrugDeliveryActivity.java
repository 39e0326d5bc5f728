/*
 * Shows the in-hospital drug delivery task list and lets the user take on a task by scanning its
 * barcode, then mark a task as delivered. Barcodes arrive in two ways: as EventBarcode messages on
 * the RxBus, or from the camera scan screen opened from the toolbar. Both paths end in dealWith,
 * which turns the code into a numeric id and asks the view model to receive that task. Each row's
 * send button asks for confirmation and then submits the task with the current time. Every
 * successful receive or submit, and each pull-down refresh, reloads the whole list through
 * initData into the shared deliveryTaskList that backs the adapter.
 */
package cn.drarodex.module_medical.ui.activity.drugdelivery;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.basebusiness.activity.MyCaptureActivity;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.BaseScanActivity;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.model.bus_model.EventBarcode;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.SoundPoolUtil;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.domain.DeliveryTask;
import cn.drarodex.module_medical.domain.ReactionResult;
import cn.drarodex.module_medical.ui.adapter.DrugDeliveryTaskAdapter;
import cn.drarodex.module_medical.viewmodel.TCMPharmacyVM;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so it can be opened by route instead of by class.
 */
@Route(path = "/medical/DrugDeliveryActivity")
public class DrugDeliveryActivity extends BaseScanActivity {
    @BindView(R2.id.rvCommon)
    RecyclerView rvCommon;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;
    private TCMPharmacyVM vm;
    private SoundPoolUtil soundPoolUtil;
    /**
     * Request code for the camera scan screen; onActivityResult only handles results that carry
     * this value.
     */
    public static final int REQUEST_CODE = 1001;
    public static final String ISREFRESH = "true";

    private DrugDeliveryTaskAdapter mAdapter;
    /**
     * Backs mAdapter directly, so it is cleared and refilled in place rather than replaced.
     */
    private List<DeliveryTask> deliveryTaskList = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_activity_recycleview_fresh);
        setTitleName("院内药品配送");

        vm = findViewModel(TCMPharmacyVM.class);
        //右边扫码
        setToolbarRight(null, R.drawable.m_med_ic_scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan screen opens only after the camera permission is granted.
                getCameraPermission();
            }
        });
        //提示音
        soundPoolUtil = SoundPoolUtil.getInstance();
        //设置Adapter
        mAdapter = new DrugDeliveryTaskAdapter(deliveryTaskList);
        rvCommon.setAdapter(mAdapter);
        rvCommon.setLayoutManager(new LinearLayoutManager(this));
        //监听EventBarcode
        addSubscription(RxBus.getDefault().register(EventBarcode.class, new Consumer<EventBarcode>() {
            @Override
            public void accept(EventBarcode barcodeEvent) throws Exception {
                //处理扫描结果
                dealWith(barcodeEvent.getBarcodeData());
            }
        }));
        // Load-more is off; the list is only reloaded as a whole, by pull-down refresh.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        //初始化数据
        initData();
    }

    @Override
    protected void initEvents() {
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {
                initData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The task is captured before the dialog opens, so confirming acts on the row that
                // was tapped even if the list is reloaded meanwhile.
                final DeliveryTask task = deliveryTaskList.get(position);
                if (view.getId() == R.id.btnSend) {
                    new MaterialDialog.Builder(DrugDeliveryActivity.this)
                            .title("提示")
                            .content("是否确认已经送达物品？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .theme(Theme.LIGHT)
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    //时间
                                    String receive = DateUtils.getCurrentTime();
                                    //确认配送
                                    confirm(task.getID(), receive);
                                }
                            })
                            .show();
                }
            }
        });
    }

    /*查询任务列表*/
    private void initData() {
        // The callback parameter shadows the field of the same name, so the field is reached
        // through DrugDeliveryActivity.this.
        vm.getTaskList().observe(this, new BaseObserver<List<DeliveryTask>>() {
            @Override
            public void onSuccess(List<DeliveryTask> deliveryTaskList) {
                // The list is cleared before the check, so a null or empty response empties the
                // screen instead of keeping the old tasks.
                DrugDeliveryActivity.this.deliveryTaskList.clear();
                if (deliveryTaskList != null && deliveryTaskList.size() > 0) {
                    DrugDeliveryActivity.this.deliveryTaskList.addAll(deliveryTaskList);
                }
                mAdapter.notifyDataSetChanged();
                // The refresh spinner is stopped on success and on error alike.
                easylayout.refreshComplete();
            }

            @Override
            public void onError(String mes) {
                ShowUtils.showToast(mes);
                easylayout.refreshComplete();
            }

            @Override
            public void onLoading() {

            }
        });
    }

    /*获取使用相机权限*/
    private void getCameraPermission() {
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, new IPermissionListener() {
            @Override
            public void onGranted() {
                //暂停扫码服务
                HubUtil.stopScanService();
                //打开扫描二维码的界面
                Intent goScan = new Intent(DrugDeliveryActivity.this, MyCaptureActivity.class);
                // The scan service is paused just before this and restarted in onActivityResult.
                startActivityForResult(goScan, REQUEST_CODE);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ShowUtils.showToast("未获取使用摄像头权限！");
            }
        });
    }

    /*相机返回的结果*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE) {
            // Restarted whenever this request comes back, even when the user cancelled and data is
            // null, so the service paused before the camera opened is resumed.
            HubUtil.startScanService();
            if (null != data) {
                //处理扫描结果
                Bundle bundle = data.getExtras();
                if (null == bundle) {
                    return;
                }
                // result_type 1 carries the decoded text in result_string and 2 means decoding
                // failed; any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    dealWith(bundle.getString("result_string"));
                } else if (bundle.getInt("result_type") == 2) {
                    ShowUtils.showToast("解析二维码失败");
                }
            }
        }
    }

    /*处理扫码的结果*/
    private void dealWith(String barcodeData) {
        int processId;
        // The barcode must be a plain decimal int, so "1024" gives 1024. Letters, an empty or null
        // string, or a value beyond int range throw NumberFormatException, which plays the fail
        // sound and skips the server call.
        try {
            processId = Integer.parseInt(barcodeData);
        } catch (NumberFormatException e) {
            soundPoolUtil.Play(SoundPoolUtil.Sound.FAIL);
            ShowUtils.showToast("条码格式不正确");
            return;
        }
        vm.receiveTask(processId).observe(this, new BaseObserver<ReactionResult>() {
            @Override
            public void onSuccess(ReactionResult reactionResult) {
                // Only result code "1" counts as success; the success sound then plays and the
                // list reloads to show the task just taken, while any other code shows the
                // server's message.
                if (StringUtils.equals("1", reactionResult.getResultCode())) {
                    soundPoolUtil.Play(SoundPoolUtil.Sound.SUCCESS);
                    ShowUtils.showToast("您已接任务，请开始配送！");
                    initData();
                } else {
                    soundPoolUtil.Play(SoundPoolUtil.Sound.FAIL);
                    ShowUtils.showToast(reactionResult.getResultMessage());
                }
            }

            @Override
            public void onError(String mes) {
                soundPoolUtil.Play(SoundPoolUtil.Sound.FAIL);
                ShowUtils.showToast(mes);
            }

            @Override
            public void onLoading() {

            }
        });

    }

    /*按钮点击 确认送达*/
    private void confirm(int orderID, String receive) {
        // receive is the local time taken when the dialog was confirmed; on result code "1" the
        // list is reloaded, otherwise the server's message is shown, with no sound in either case.
        vm.submitTask(orderID, receive).observe(this, new BaseObserver<ReactionResult>() {
            @Override
            public void onSuccess(ReactionResult reactionResult) {
                if (StringUtils.equals("1", reactionResult.getResultCode())) {
                    ShowUtils.showToast("您已确认送达！");
                    initData();
                } else {
                    ShowUtils.showToast(reactionResult.getResultMessage());
                }
            }

            @Override
            public void onError(String mes) {
                ShowUtils.showToast(mes);
            }

            @Override
            public void onLoading() {

            }
        });
    }

}
