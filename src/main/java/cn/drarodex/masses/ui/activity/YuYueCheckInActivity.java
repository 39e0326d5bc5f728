/*
 * Shows today's appointment records that can be checked in, and lets the patient check in after a
 * time check and a place check. initViews reads the intent extras, connects the list adapter to
 * listQiandao and calls init. init registers an observer on the view model's history data and
 * starts a repeating location request; the listener stores the first usable fix in longitude and
 * latitude and then stops the client. Each history answer is copied into yueResultList and
 * filtered by showToday into listQiandao, the list the adapter shows. A tap on a record either
 * opens the detail screen or, once the time slot and position pass, asks for confirmation and
 * submits the record's serial number through the view model.
 */
package cn.drarodex.masses.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.domain.YuYueResult;
import cn.drarodex.masses.ui.adapter.CheckInAdapter;
import cn.drarodex.masses.ui.view.RecyclerViewForScrollView;
import cn.drarodex.masses.viewmodel.YuYueViewModel;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.utils.WifiUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约挂号签到
 */
public class YuYueCheckInActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the value read into type.
     */
    public static final String HEALTH_TYPE = "type";
    private String type;
    private String patientNum;
    private String patientName;
    private String phoneNumber;
    @BindView(R.id.rvCheckIn)
    RecyclerView rvCheckIn;
    @BindView(R.id.tvTopInfo)
    TextView tvTopInfo;
    @BindView(R.id.tvNoTitle)
    TextView tvNoTitle;

    /**
     * Position of the tapped record while a check-in is in progress; it is set back to -1 whenever
     * the check is refused or the dialog is cancelled.
     */
    private int itemNumber = -1;
    /**
     * Today's records with state 1 or 2, rebuilt by showToday; the adapter wraps this same list,
     * so it is changed in place and never reassigned.
     */
    private List<YuYueResult> listQiandao = new ArrayList<>();
    /**
     * Full history from the last non-empty answer of the view model; showToday reads only from
     * this list.
     */
    private List<YuYueResult> yueResultList = new ArrayList<>();
    private CheckInAdapter adapter;
    private YuYueViewModel viewModel;
    // 定义位置信息的类
    private LocationClient mLocClient;
    // 用MyLocationListenner 初始化位置信息类
    public MyLocationListenner myListener = new MyLocationListenner();


    /**
     * Float copies of the last stored fix; both stay 0 until a fix arrives, and 0 lies outside
     * both check-in rectangles.
     */
    private float longitude; //经度
    private float latitude; //纬度

    /**
     * Set once a usable fix is stored; after that the listener ignores further callbacks.
     */
    private boolean isLocationClientStop = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yuyue_check_in);
        setTitleName("签到");
        type = getIntent().getStringExtra(HEALTH_TYPE);
        patientNum = getIntent().getStringExtra("patientNum");
        patientName = getIntent().getStringExtra("patientName");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        // The adapter holds listQiandao itself, so showToday's in-place edits plus
        // notifyDataSetChanged are enough to refresh the list.
        adapter = new CheckInAdapter(listQiandao);
        rvCheckIn.setAdapter(adapter);
        rvCheckIn.setLayoutManager(new RecyclerViewForScrollView(this));
        rvCheckIn.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        tvTopInfo.setBackgroundColor(ViewUtil.getResColor(R.color.q_yellow_light));
        tvTopInfo.setSelected(true);

        // init runs after the adapter is set because its history observer ends in showToday, which
        // notifies the adapter.
        init();
    }

    @Override
    protected void initEvents() {
        // Each tap has three outcomes: a record in state 2 opens its receipt, a record whose time
        // slot does not match the current half of the day is refused, and otherwise the stored
        // position decides whether the confirmation dialog appears.
        rvCheckIn.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemNumber = position;
                // State 2 records go to the detail screen with QIANDAO_TYPE 2, which makes it show
                // the outpatient section; no time or position check is done for them.
                if (listQiandao.get(position).getState() == 2 ) {
                    YuYueResult historyYuYueModel = listQiandao.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("historyYuYueModel", historyYuYueModel);
                    bundle.putInt(YuYueCheckInDetailActivity.QIANDAO_TYPE, 2);
                    startCOActivity(YuYueCheckInDetailActivity.class, bundle);
                } else {
                    String date = listQiandao.get(position).getScheduledTime();
                    // The two branches mirror each other: in the morning a record for which
                    // isExistDateSection is false is refused, and in the afternoon one for which
                    // it is true; the messages treat a true result as a morning appointment.
                    if (ViewUtil.isMorning()) {
                        if (!ViewUtil.isExistDateSection(date)) {
                            ShowUtils.showToast("您预约的是下午,十二点后才能签到!");
                            itemNumber = -1;
                            return;
                        }
                    } else {
                        if (ViewUtil.isExistDateSection(date)) {
                            ShowUtils.showToast("您预约的是上午,不能在下午签到!!");
                            itemNumber = -1;
                            return;
                        }
                    }
                    // The record's area, which must not be null, picks the rectangle: for 新院 the
                    // stored position must lie strictly inside one longitude/latitude box or a
                    // matching WiFi network must be seen, while any other area only accepts a
                    // second box. Example: before any fix longitude is 0, so 0 > 120.698697 fails
                    // and a 新院 record falls through to the WiFi scan, while another area's record
                    // is refused.
                    if (listQiandao.get(position).getArea().equals("新院")) {
                        if (longitude > 120.698697 && (longitude < 120.703980) && latitude > 27.942103 && latitude < 27.946985) {
                            showMyDialog(position);
                        } else if (isExistWifi()) {
                            showMyDialog(position);
                        } else {
                            ShowUtils.showToast("请在新院范围内签到");
                            itemNumber = -1;
                        }
                    } else {
                        if (longitude > 120.671133 && (longitude < 120.672714) && latitude > 28.018051 && latitude < 28.020040) {
                            showMyDialog(position);
                        } else {
                            ShowUtils.showToast("请在老院范围内签到");
                            itemNumber = -1;
                        }
                    }
                }
            }
        });
    }

    /*
     *  判断wifi是否存在
     */
    private boolean isExistWifi() {
        // Goes through WifiUtil's scan results and stops at the first entry whose SSID equals the
        // fixed name; an empty result list gives false.
        boolean isWifi = false;
        WifiUtil wifiadmin = new WifiUtil(YuYueCheckInActivity.this);
        List<ScanResult> list = wifiadmin.getScanResults();
        for (ScanResult scanResult : list) {
            if (scanResult.SSID.equals("wyyyInternet-2")) {
                isWifi = true;
                break;
            }
        }
        return isWifi;
    }

    /**
     * Registers the history observer (each answer rebuilds today's list from yueResultList), then
     * starts location.
     */
    private void init() {
        viewModel = findViewModel(YuYueViewModel.class);
        // The observer is tied to this activity's lifecycle; onLoading opens the progress dialog
        // and both end states close it.
        viewModel.getYuYueHistory().observe(this, new BaseObserver<List<YuYueResult>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<YuYueResult> data) {
                hideProgressDialog();
                // A null or empty answer keeps the previous yueResultList, so showToday then shows
                // the old records again rather than clearing them.
                if (data != null && data.size() > 0) {
                    yueResultList.clear();
                    yueResultList.addAll(data);
                }
                showToday();
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });

        // Location starts right after the observer is registered, whether or not history has
        // arrived yet.
        getLocation();
    }

    // 根据日期筛选挂号记录，只显示今天的
    private void showToday() {
        // Dates are compared as yyyy-MM-dd text, so a record counts for today when its scheduled
        // time formats to the same day string as the current time.
        listQiandao.clear();
        for (YuYueResult data : yueResultList) {
            String yueDate = DateUtils.formatDate(data.getScheduledTime(), "yyyy-MM-dd");
            String nowDate = DateUtils.getCurrentTime("yyyy-MM-dd");
            if (StringUtils.equals(yueDate, nowDate)) {
                listQiandao.add(data);
            }
        }
        if (listQiandao != null && listQiandao.size() != 0) {
            // Keeps only states 1 and 2; after a removal i steps back so the element that moved
            // into slot i is checked as well. Example: states [1, 3, 2] → index 1 is removed, i
            // goes back to 0 and then to 1, where the 2 now sits and is kept.
            for (int i = 0; i < listQiandao.size(); i++) {
                if (listQiandao.get(i).getState() != 1 && listQiandao.get(i).getState() != 2) {
                    listQiandao.remove(i);
                    i--;
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            ShowUtils.showToast("您今天没有预约信息！");
        }
    }

    /**
     * 用所选挂号记录的流水号提交签到
     */
    public void signIn(int position) {
        // position must index listQiandao; the record's serial number is submitted.
        getQiandaoSignInCardData(listQiandao.get(position).getSerialNumber());
    }

    /**
     * 显示提示签到信息的对话框
     *
     * @param position 签到的挂号信息
     */
    public void showMyDialog(final int position) {
        // Confirming calls signIn with the same position, so that position must still index
        // listQiandao when the button is pressed; cancelling only resets itemNumber.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage("您确定要签到吗？").setIcon(R.mipmap.ic_launcher)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        signIn(position);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        itemNumber = -1;
                    }
                }).create().show();
    }

    /**
     * 获取位置信息
     */
    private void getLocation() {
        // A new client is made on each call and gets the single myListener instance; with a 5000
        // ms scan span it keeps delivering fixes until the listener stops it.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Fixes arrive in the bd09ll system, so the rectangle bounds in initEvents are read in
        // that system.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(5000);// 定位请求的间隔
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the client in case the listener never received a usable fix and so never stopped
        // it.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }

    /**
     * 提交签到请求
     */
    private void getQiandaoSignInCardData(int serialNumber) {
        // Each call registers a new observer on the data that signInHasCard returns for this
        // serial number.
        viewModel.signInHasCard(serialNumber).observe(this, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(VerificationCodeReturn data) {
                hideProgressDialog();
                // Only a return code of -1 gives feedback, a toast with the returned message; any
                // other code leaves the screen unchanged.
                if (data.getReturnCode() == -1) {
                    ShowUtils.showToast(data.getReturnMessage());
                }
                data.getReturnCode();
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }

    // 继承监听函数
    private class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 定位停止后不再处理新接收的位置
            if (location == null || isLocationClientStop) {
                return;
            }
            // 纬度
            double latitude = location.getLatitude();
            // Both fields are set from the fix before the unlocated check below, and each value
            // passes through its string form into a float, which keeps about seven significant
            // digits.
            YuYueCheckInActivity.this.longitude = Float.valueOf(String.valueOf(location.getLongitude()));
            YuYueCheckInActivity.this.latitude = Float.valueOf(String.valueOf(location.getLatitude()));
            // 未定位到位置
            if (latitude == 4.9E-324) {
                return;
            }
            // The green top bar marks that a fix is stored; setting the flag and stopping the
            // client make this first usable fix the one that every later tap uses.
            tvTopInfo.setBackgroundColor(ViewUtil.getResColor(R.color.green_background_color));
            isLocationClientStop = true;
            mLocClient.stop();
        }

        // 接收POI查询结果
        public void onReceivePoi(BDLocation poiLocation) {
            if (poiLocation == null) {
                return;
            }
        }
    }
}
