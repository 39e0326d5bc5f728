/*
 * Shows one carpool trip of the current passenger, read as a PassengerTrip from the launching
 * intent, and draws the driving route between its start and end points on a Baidu map. initViews
 * fills the labels and state text, sets up the map and a route search, then starts a driving
 * search whose listener draws the first returned route as an overlay. initEvents wires SMS, phone
 * and Alipay-copy buttons, and one action button that either cancels the trip through
 * ShareCarViewModel or lets the user pick a new time and publish the trip again. The
 * finishAfterCall flag links the dialog shown after a cancel to the call-permission callback, so
 * the screen closes once the call attempt ends.
 */
package cn.drarodex.module_old.m_sharecar.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.DateUtils;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_sharecar.data.ShareCarData;
import cn.drarodex.module_old.m_sharecar.domain.PassengerTrip;
import cn.drarodex.module_old.m_sharecar.publics.DrivingRouteOverlay;
import cn.drarodex.module_old.m_sharecar.publics.MyDrivingRouteOverlay;
import cn.drarodex.module_old.m_sharecar.view.CostomSelectDialog;
import cn.drarodex.module_old.m_sharecar.viewmodel.ShareCarViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LX_ShareCarPassengerHistoryDetail extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the Parcelable PassengerTrip that this screen
     * displays.
     */
    public static final String SELECT_RELEASE = "select_release";
    private TextView tvTime, tvSeatNum, tvState, tvFrom, tvTo, tvRemark;
    private ImageView imvDriver;
    private TextView tvDriverName, tvCarPlant, tvCarInfo;
    private ImageButton btnMessage, btnPhone;
    private ImageButton imgBtnAliPay;
    private Button btnCancel;
    private RelativeLayout rLDriverInfo;

    private MapView mapView;

    private PlanNode passengerFromNode, passengerToNode;
    private RoutePlanSearch mSearch;
    private PassengerTrip passengerTrip;
    private CostomSelectDialog dialog;

    private ShareCarViewModel viewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The Baidu map SDK has to be initialized before setContentView inflates the layout that
        // contains the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.m_old_activity_lx__share_car_my_trip_history_detail);
        this.setTitleName("行程");
        // The trip may be absent from the intent, so the map and route work below runs only when
        // ViewUtil.isNotEmpty accepts it.
        passengerTrip = getIntent().getParcelableExtra(SELECT_RELEASE);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvSeatNum = (TextView) findViewById(R.id.tvSeatNum);
        tvState = (TextView) findViewById(R.id.tvState);
        tvFrom = (TextView) findViewById(R.id.tvFrom);
        tvTo = (TextView) findViewById(R.id.tvTo);
        tvRemark = (TextView) findViewById(R.id.tvRemark);
        imvDriver = (ImageView) findViewById(R.id.imvDriver);
        tvDriverName = (TextView) findViewById(R.id.tvDriverName);
        tvCarPlant = (TextView) findViewById(R.id.tvCarPlate);
        tvCarInfo = (TextView) findViewById(R.id.tvCarInfo);
        btnMessage = (ImageButton) findViewById(R.id.imgBtnMessage);
        btnPhone = (ImageButton) findViewById(R.id.imgBtnPhone);
        imgBtnAliPay = (ImageButton) findViewById(R.id.imgBtnAliPay);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        rLDriverInfo = (RelativeLayout) findViewById(R.id.rLDriverInfo);

        mapView = (MapView) findViewById(R.id.mapView);
        // The order matters: initData sets fromNode and toNode, and initRoutePlan creates mSearch
        // and registers its listener, both before drivingSearch is called.
        if (ViewUtil.isNotEmpty(passengerTrip)) {
            initData();
            initMap();
            initRoutePlan();
            if (ViewUtil.isNotEmpty(fromNode) && ViewUtil.isNotEmpty(toNode)) {
                // Clearing first means only the route drawn by this search stays on the map.
                mapView.getMap().clear();                                                    //清除地图上所有覆盖物
                // The search returns asynchronously; the route is drawn later in
                // onGetDrivingRouteResult inside initRoutePlan.
                mSearch.drivingSearch((new DrivingRoutePlanOption())
                        .from(fromNode)
                        .to(toNode));
            }
        }
        // The view model is needed only by the click handlers, which fire after initViews has
        // returned.
        viewModel = findViewModel(ShareCarViewModel.class);
    }

    @Override
    protected void initEvents() {
        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The driver's sphone number is used when present; when ViewUtil.isStrEmpty
                // reports it empty, lphone is used instead. An smsto: URI with ACTION_SENDTO opens
                // a messaging app with the sms_body extra as the draft text.
                Uri uri = ViewUtil.isStrEmpty(passengerTrip.getCarInfo().getSphone())
                        ? Uri.parse("smsto:" + passengerTrip.getCarInfo().getLphone())
                        : Uri.parse("smsto:" + passengerTrip.getCarInfo().getSphone());
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", "【附一顺风车】我是温附一" + UserData.getBaseUser().getName() + ",");
                startActivity(intent);
            }
        });
        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCallPermission();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label reads 取消行程 only when initData set it for state 1, or for state 2
                // before the finish check. With any other label the button publishes the trip
                // again.
                if (btnCancel.getText().equals("取消行程")) {
                    // An orderID of 0 means no driver order is attached, the same test that hides
                    // the driver panel. In that case only the release is withdrawn by its release
                    // id. Otherwise the order itself is cancelled with the argument 2.
                    if (passengerTrip.getOrderID() == 0) {
                        viewModel.cancelRelease(passengerTrip.getReleaseId()).observe(LX_ShareCarPassengerHistoryDetail.this, new BaseObserver<String>() {
                            @Override
                            public void onLoading() {
                                showProgressDialog();
                            }

                            @Override
                            public void onSuccess(String s) {
                                hideProgressDialog();
                                ShowUtils.showToast("取消成功");
                                // After a cancelled release there is no driver to notify, so the
                                // screen closes at once.
                                finish();
                            }

                            @Override
                            public void onError(String msg) {
                                hideProgressDialog();
                                ShowUtils.showToast("取消失败：" + msg);
                            }
                        });
                    } else {
                        viewModel.cancelOrder(passengerTrip.getOrderID(), 2).observe(LX_ShareCarPassengerHistoryDetail.this, new BaseObserver<String>() {
                            @Override
                            public void onLoading() {
                                showProgressDialog();
                            }

                            @Override
                            public void onSuccess(String s) {
                                hideProgressDialog();
                                // The dialog cannot be dismissed. The passenger must choose SMS or
                                // a phone call to tell the driver, and both paths end by finishing
                                // the activity.
                                new MaterialDialog.Builder(LX_ShareCarPassengerHistoryDetail.this)
                                        .content("订单已取消，通知司机")
                                        .positiveText("短信")
                                        .negativeText("电话")
                                        .theme(Theme.LIGHT)
                                        .cancelable(false)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                Uri uri = ViewUtil.isStrEmpty(passengerTrip.getCarInfo().getSphone())
                                                        ? Uri.parse("smsto:" + passengerTrip.getCarInfo().getLphone())
                                                        : Uri.parse("smsto:" + passengerTrip.getCarInfo().getSphone());
                                                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                                intent.putExtra("sms_body", "【附一顺风车】我是温附一" + UserData.getBaseUser().getName()
                                                        + "。非常抱歉，搭乘你的顺风车计划因故取消，特此通知");
                                                startActivity(intent);
                                                finish();
                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                // The flag is set before the permission request, so
                                                // onGranted or onDenied in getCallPermission closes
                                                // the screen after this call attempt.
                                                finishAfterCall = true;
                                                getCallPermission();
                                            }
                                        })
                                        .show();
                            }

                            @Override
                            public void onError(String msg) {
                                hideProgressDialog();
                                ShowUtils.showToast(msg);
                            }
                        });
                    }
                } else {
                    ShowUtils.showToast("再次发布");
                    pickTimeAndRepublish();
                }
            }
        });

        imgBtnAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The driver's Alipay account is copied to the clipboard for paying in another
                // app; with no account registered, the toast asks the passenger to pay in person.
                if (!ViewUtil.isStrEmpty(passengerTrip.getCarInfo().getAliPay())) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("aliPayAccount", passengerTrip.getCarInfo().getAliPay());
                    cm.setPrimaryClip(clipData);
                    ShowUtils.showToast("已复制剪切板，去付钱吧！");
                } else {
                    ShowUtils.showToast("司机未登记账号，请当面支付");
                }
            }
        });
    }

    /**
     * Filled by initData from the trip's coordinates and read by initViews as the route search's
     * start and end.
     */
    private PlanNode fromNode, toNode;

    private PoiInfo passengerPoiFrom;
    private PoiInfo passengerPoiTo;
    private String passengerFromName;
    private String passengerToName;


    private void initData() {
        String value = passengerTrip.getState();
        String state = null;
        // Maps the server state code to a display label. Only states 1 and 2 can relabel the
        // cancel button. An unknown code gives an empty label rather than null, so setText always
        // receives a string.
        switch (value) {
            case "0":
                state = "取消";
                break;
            case "1":
                state = "待接单";
                btnCancel.setText("取消行程");
                break;
            case "2":
                // An accepted trip shows as finished when DateUtils.isFinishi30min is true for its
                // go time. Otherwise it stays accepted and can still be cancelled.
                if (DateUtils.isFinishi30min(passengerTrip.getGoTime())) {
                    state = "完成";
                } else {
                    state = "接受";
                    btnCancel.setText("取消行程");
                }
                break;
            case "3":
                state = "拒绝";
                break;
            case "4":
                state = "取消";
                break;
            case "5":
                state = "完成";
                break;
            case "9":
                state = "司机取消";
                break;
            default:
                state = "";
                break;
        }
        tvState.setText(state);
        String time = passengerTrip.getGoTime();
        if (!ViewUtil.isStrEmpty(time)) {
            // The go time must be at least 16 characters long. For a value in the yyyy-MM-dd HH:mm
            // form, indices 5 to 15 keep MM-dd HH:mm and drop the year.
            time = time.substring(5, 16);
            tvTime.setText(time);
        }
        int seat = passengerTrip.getSeat();
        // Concatenating with an empty string passes a String. TextView.setText(int) would treat
        // the seat count as a resource id.
        tvSeatNum.setText(seat + "");
        tvFrom.setText(passengerTrip.getFrom());
        tvTo.setText(passengerTrip.getTo());
        tvRemark.setText(passengerTrip.getRemark());

        // With no order there is no driver, so the panel is hidden and getCarInfo is never read
        // here. Otherwise the car info is required for the driver details.
        if (passengerTrip.getOrderID() == 0) {
            rLDriverInfo.setVisibility(View.GONE);
        } else {
            // The default driver image from the layout is replaced only when the driver's sex is
            // 女.
            if ("女".equals(passengerTrip.getCarInfo().getSex())) {
                imvDriver.setBackgroundResource(R.drawable.m_old_driver_w);
            }
            tvDriverName.setText(passengerTrip.getCarInfo().getDriver());
            tvCarPlant.setText(passengerTrip.getCarInfo().getCar_plate());
            // Builds a line such as red · BrandX ModelY from color, brand and model, separated by
            // a dot and a space.
            String carInfo = passengerTrip.getCarInfo().getColor()
                    + " · " + passengerTrip.getCarInfo().getBrand()
                    + " " + passengerTrip.getCarInfo().getModel();
            tvCarInfo.setText(carInfo);
        }
        // The cancel button becomes visible only when DateUtils.isStartMoreDateEndDate is true for
        // the go time and the state is 1 or 2. Otherwise it keeps the visibility set in the
        // layout.
        if (DateUtils.isStartMoreDateEndDate(passengerTrip.getGoTime()) &&
                (passengerTrip.getState().equalsIgnoreCase("1") ||
                        passengerTrip.getState().equalsIgnoreCase("2")))
            btnCancel.setVisibility(View.VISIBLE);

        // LatLng takes latitude first and then longitude, matching the getter order here.
        fromNode = PlanNode.withLocation(new LatLng(passengerTrip.getFromLatitude(), passengerTrip.getFromLongitude()));
        toNode = PlanNode.withLocation(new LatLng(passengerTrip.getToLatitude(), passengerTrip.getToLongitude()));
    }

    private void initMap() {
        mapView.getMap().setTrafficEnabled(true);
        mapView.getMap().setMyLocationEnabled(true);
        // The starting zoom of 17 lies within the 11 to 18 range set next. zoomToSpan in the route
        // listener later fits the view to the route.
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(17.0f));
        mapView.getMap().setMaxAndMinZoomLevel(18.0f, 11.0f);
    }

    private void initRoutePlan() {
        mSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // On a null or failed result nothing is drawn, and the map stays as cleared in
                // initViews.
                if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Only the first route line the search returns is drawn.
                    DrivingRouteLine line = drivingRouteResult.getRouteLines().get(0);
                    DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mapView.getMap());
                    overlay.setData(line);
                    overlay.addToMap();
                    // Moves and zooms the map so the whole route is visible.
                    overlay.zoomToSpan();
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };
        // The listener must be registered before initViews calls drivingSearch, or the result
        // would have no receiver.
        mSearch.setOnGetRoutePlanResultListener(listener);
    }


    /**
     * Request code shared by the AfterPermissionGranted annotation and
     * EasyPermissions.requestPermissions, so a granted request can be matched back to
     * requestCallPhonePermission.
     */
    private static final int CALL_PHONE = 1;
    /**
     * Set only by the negative button of the post-cancel dialog, and read in getCallPermission to
     * close the screen after a call attempt.
     */
    private boolean finishAfterCall = false;

    private void pickTimeAndRepublish() {

        TimePickerDialog mDialogYearMonthDayHourMinute = new TimePickerDialog.Builder()
                .setTitleStringId("选择时间")
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setThemeColor(BaseUtils.getResColor(R.color.m_old_app_base_color))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The picked time is stored as yyyy-MM-dd HH:mm, which is exactly 16
                        // characters, the length the substring in initData needs.
                        passengerTrip.setGoTime(DateUtils.getDateToString(millseconds, "yyyy-MM-dd HH:mm"));
                        // addRelease takes no trip argument, so the edited trip is put into
                        // ShareCarData before the call.
                        ShareCarData.setPassengerTrip(passengerTrip);
                        viewModel.addRelease(2).observe(
                                LX_ShareCarPassengerHistoryDetail.this, new BaseObserver<String>() {
                                    @Override
                                    public void onLoading() {
                                        showProgressDialog();
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        hideProgressDialog();
                                        ShowUtils.showToast("操作成功");
                                        // On success the history list is opened and this screen is
                                        // closed, so it never shows the trip's old go time.
                                        startCOActivity(LX_ShareCarPassengerHistory.class);
                                        finish();
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        hideProgressDialog();
                                        ShowUtils.showToast("操作失败:" + msg);
                                    }
                                }
                        );
                    }
                })
                .build();

        mDialogYearMonthDayHourMinute.show(getSupportFragmentManager(), "month_day_hour_minute");
    }

    /**
     * EasyPermissions runs this method again once permission with request code CALL_PHONE is
     * granted, so the call is placed without another tap.
     */
    @AfterPermissionGranted(CALL_PHONE)
    public void requestCallPhonePermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // Number choice matches the SMS button: sphone first, and lphone when sphone is empty.
            if (ViewUtil.isStrEmpty(passengerTrip.getCarInfo().getSphone())) {
                intent.setData(Uri.parse("tel:" + passengerTrip.getCarInfo().getLphone()));
            } else {
                intent.setData(Uri.parse("tel:" + passengerTrip.getCarInfo().getSphone()));
            }
            startActivity(intent);
        } else {
            // 申请权限
            EasyPermissions.requestPermissions(this, "温一医生APP请求拨打电话权限！",
                    CALL_PHONE, perms);
        }
    }

    private void getCallPermission() {
        // BaseActivity's requestPermissions reports the result through the listener. The call is
        // placed only in onGranted.
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new IPermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                if (ViewUtil.isStrEmpty(passengerTrip.getCarInfo().getSphone())) {
                    intent.setData(Uri.parse("tel:" + passengerTrip.getCarInfo().getLphone()));
                } else {
                    intent.setData(Uri.parse("tel:" + passengerTrip.getCarInfo().getSphone()));
                }
                startActivity(intent);
                // The screen closes after the call starts, and also on denial, but only when the
                // post-cancel dialog asked for the call. A plain tap on the phone button leaves it
                // open.
                if (finishAfterCall) {
                    finish();
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ShowUtils.showToast("未获取使用电话权限！");
                if (finishAfterCall) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // mSearch exists only when initViews had a trip to show, so the null check covers launches
        // without one.
        if (mSearch != null) {
            mSearch.destroy();
        }
        // The map view is released before super.onDestroy, after the route search has been
        // destroyed.
        mapView.onDestroy();
        super.onDestroy();
    }
}
