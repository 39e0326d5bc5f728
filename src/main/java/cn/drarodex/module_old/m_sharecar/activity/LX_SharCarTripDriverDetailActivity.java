/*
 * Shows one driver-offered ride in detail and lets the current user join it. initViews reads the
 * CarRelease passed in the intent, fills the text views, draws the driver's route on a Baidu map
 * and loads the user's own passenger releases. Route drawing goes through one shared
 * RoutePlanSearch whose listener paints every driving result. The submit button sends an invite
 * through ShareCarViewModel. It is paired with the user's own release when one exists near this
 * trip's time; otherwise it is built from the seat count and places chosen in CostomSelectDialog,
 * whose picked POIs come back through onActivityResult. After a successful invite the user picks
 * an SMS or a phone call to the driver, and the screen then closes.
 */
package cn.drarodex.module_old.m_sharecar.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.DateUtils;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_sharecar.Constant;
import cn.drarodex.module_old.m_sharecar.data.ShareCarData;
import cn.drarodex.module_old.m_sharecar.domain.CarRelease;
import cn.drarodex.module_old.m_sharecar.domain.PostInvite;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LX_SharCarTripDriverDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the CarRelease to show; read once in
     * initViews.
     */
    public static final String SELECT_RELEASE = "select_release";
    private TextView tvTime;
    private TextView tvSeatNum;
    private TextView tvFrom;
    private TextView tvTo;
    private TextView tvRemark;
    private ImageView imvDriver;
    private TextView tvDriverName;
    private TextView tvCarPlant;
    private TextView tvCarInfo;
    private ImageButton btnMessage;
    private ImageButton btnPhone;
    private Button btnSubmit;
    private Button btnCostomNum;
    private MapView mapView;

    private NumberPicker numPicker;
    private EditText edtFrom;
    private EditText edtTo;
    /**
     * Created only by showSetCostomNumDialog and reused by onActivityResult to push picked places
     * back into it.
     */
    private CostomSelectDialog dialog;

    private ShareCarViewModel viewModel;
    private CarRelease carRelease;
    /**
     * Driver's start and end points, built from the release's coordinates in initData and reused
     * each time the driver's route is redrawn.
     */
    private PlanNode fromNode;
    private PlanNode toNode;
    /**
     * Passenger's own pickup and drop-off points, set only in onActivityResult; the passenger
     * route is searched only once both are non-empty.
     */
    private PlanNode passengerFromNode;
    private PlanNode passengerToNode;
    /**
     * One search object serves every route request, and its listener draws each driving result, so
     * several searches stack overlays until the map is cleared.
     */
    private RoutePlanSearch mSearch;
    /**
     * Picked places, handed to the dialog as its starting values and read by postInviteOld for
     * coordinates whenever a passenger place name is set.
     */
    private PoiInfo passengerPoiFrom;
    private PoiInfo passengerPoiTo;
    /**
     * Names returned by the dialog; when empty, the invite and the SMS text fall back to the
     * driver's own from and to.
     */
    private String passengerFromName;
    private String passengerToName;
    /**
     * 0 means no seat count has been chosen yet, which makes postInviteOld open the dialog instead
     * of submitting.
     */
    private int passengerNum = 0;//乘客需乘坐的人数

    /**
     * The user's own passenger releases, filtered to those near this trip's departure time; a
     * non-empty list switches submit to postInviteNew.
     */
    private List<CarRelease> listMyRelease = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The Baidu SDK is initialized before setContentView because the layout inflates a
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.m_old_activity_lx__shar_car_trip_driver_detail);
        setTitleName("行程");
        // When the extra is missing this is null, and the block below skips all text, map and
        // route setup.
        carRelease = getIntent().getParcelableExtra(SELECT_RELEASE);

        tvTime = (TextView) findViewById(R.id.tvTime);
        tvSeatNum = (TextView) findViewById(R.id.tvSeatNum);
        tvFrom = (TextView) findViewById(R.id.tvFrom);
        tvTo = (TextView) findViewById(R.id.tvTo);
        tvRemark = (TextView) findViewById(R.id.tvRemark);
        imvDriver = (ImageView) findViewById(R.id.imvDriver);
        tvDriverName = (TextView) findViewById(R.id.tvDriverName);
        tvCarPlant = (TextView) findViewById(R.id.tvCarPlate);
        tvCarInfo = (TextView) findViewById(R.id.tvCarInfo);
        btnMessage = (ImageButton) findViewById(R.id.imgBtnMessage);
        btnPhone = (ImageButton) findViewById(R.id.imgBtnPhone);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnCostomNum = (Button) findViewById(R.id.btnCostomNum);

        mapView = (MapView) findViewById(R.id.mapView);
        viewModel = findViewModel(ShareCarViewModel.class);

        if (ViewUtil.isNotEmpty(carRelease)) {
            initData();
            initMap();
            // Order matters: initData builds fromNode and toNode, and initRoutePlan registers the
            // listener before the first search so its result is drawn.
            initRoutePlan();

            if (ViewUtil.isNotEmpty(fromNode) && ViewUtil.isNotEmpty(toNode)) {
                mapView.getMap().clear();
                mSearch.drivingSearch((new DrivingRoutePlanOption())
                        .from(fromNode)
                        .to(toNode));
            }
        }

        // Runs even without a release; its result decides which invite path submit takes.
        getMyCurrRelease();
    }

    @Override
    protected void initEvents() {
        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri smsUri;
                // The short number is used whenever it is non-empty, otherwise the full phone;
                // calls and the post-invite SMS follow the same rule.
                if (ViewUtil.isStrEmpty(carRelease.getPhoneShort())) {
                    smsUri = Uri.parse("smsto:" + carRelease.getPhone());
                } else {
                    smsUri = Uri.parse("smsto:" + carRelease.getPhoneShort());
                }
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
                startActivity(intent);
            }
        });

        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterCall is still false here, so the screen stays open after the call or
                // a denial.
                getCallPermission();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a matching own release the invite pairs it with this ride; otherwise it is
                // built from the dialog choices, or the dialog opens first when no seat count is
                // set.
                if (null != listMyRelease && listMyRelease.size() > 0) {
                    postInviteNew();

                } else {
                    postInviteOld();

                }
            }
        });

        btnCostomNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetCostomNumDialog();


            }
        });


    }

    /**
     * 初始化数据源
     */
    private void initData() {
        //加载时间
        String time = carRelease.getGoTime();
        // Keeps the characters at indexes 5 through 15, so a non-empty time needs at least 16
        // characters.
        if (!ViewUtil.isStrEmpty(time)) {
            time = time.substring(5, 16);
            tvTime.setText(time);
        }

        //加载剩余座位
        int remain = carRelease.getSeat() - carRelease.getOrderSeat();
        // Remaining seats are total minus booked, e.g. 4 seats with 1 booked shows 3.
        tvSeatNum.setText("剩余" + remain + "座");

        //加载从哪到哪
        tvFrom.setText(carRelease.getFrom());
        tvTo.setText(carRelease.getTo());

        //加载备注
        tvRemark.setText(carRelease.getRemark());

        //加载司机信息
        if ("女".equals(carRelease.getSex())) {
            // Only a female driver changes the picture and the button text; otherwise the layout's
            // defaults stay.
            imvDriver.setBackgroundResource(R.drawable.m_old_driver_w);
            btnSubmit.setText("顺她车");
        }
        tvDriverName.setText(carRelease.getDriverName());
        tvCarPlant.setText(carRelease.getCarPlate());
        String carInfo = carRelease.getColor() + " · " + carRelease.getBrand() + " " + carRelease.getModel();
        tvCarInfo.setText(carInfo);

        //由经纬度设置地图的位置
        fromNode = PlanNode.withLocation(new LatLng(carRelease.getFromLatitude(), carRelease.getFromLongitude()));
        // LatLng takes latitude first; these two nodes are the ends of every driver route search.
        toNode = PlanNode.withLocation(new LatLng(carRelease.getToLatitude(), carRelease.getToLongitude()));
    }

    /**
     * Turns on traffic and the location layer, starts at zoom 17 and keeps zoom between 11 and 18,
     * which also bounds zoomToSpan after a route is drawn.
     */
    private void initMap() {
        //打开交通流量
        mapView.getMap().setTrafficEnabled(true);
        //打开定位图层
        mapView.getMap().setMyLocationEnabled(true);
        //设置地图缩放的级别
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(17));
        //设置地图缩放的瓦片
        mapView.getMap().setMaxAndMinZoomLevel(18, 11);
    }

    private void initRoutePlan() {
        // Created here and released in onDestroy.
        mSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener dirlistener = new OnGetRoutePlanResultListener() {
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }

            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
            }

            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // Failed or empty searches are ignored, leaving the map as it was after any clear.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                //创建DrivingRouteOverlay实例
                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mapView.getMap());

                // Only the first returned route line is drawn.
                DrivingRouteLine route = result.getRouteLines().get(0);

                overlay.setData(route);

                overlay.addToMap();//添加到地图
                // Fits the camera to the route just added, so when driver and passenger routes are
                // both searched the view follows whichever result arrives last.
                overlay.zoomToSpan();//自动放缩到适当的比例
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };

        // Must be set before any drivingSearch; initViews and the dialog callback both search only
        // after this.
        mSearch.setOnGetRoutePlanResultListener(dirlistener);

    }

    /**
     * 设置乘客的具体上下车地点和人数
     */
    private void showSetCostomNumDialog() {
        // Same seat arithmetic as initData; a full car, e.g. 4 seats with 4 booked giving 0, only
        // shows a toast.
        Integer remain = carRelease.getSeat() - carRelease.getOrderSeat();
        if (!ViewUtil.isNotEmpty(remain) || remain <= 0) {
            ShowUtils.showToast("该车以坐满(⊙o⊙)…");
            return;
        }

        // The dialog receives the current passenger places and the remaining seat count.
        dialog = new CostomSelectDialog(this, passengerPoiFrom, passengerPoiTo, remain);
        dialog.setOnPositiveClick(new CostomSelectDialog.OnPositiveClick() {
            @Override
            public void onFinish(String fromName, String toName, int num) {
                btnCostomNum.setVisibility(View.VISIBLE);
                passengerFromName = fromName;
                passengerToName = toName;
                passengerNum = num;
                btnCostomNum.setText(num + "人");

                //司机的路线
                if (ViewUtil.isNotEmpty(fromNode) && ViewUtil.isNotEmpty(toNode)) {
                    // The driver route is searched again after a clear; the passenger route below
                    // is searched without clearing, so both are drawn together.
                    mapView.getMap().clear();
                    mSearch.drivingSearch((new DrivingRoutePlanOption())
                            .from(fromNode)
                            .to(toNode));
                }

                //乘客与司机顺路的关系
                if (ViewUtil.isNotEmpty(passengerFromNode) && ViewUtil.isNotEmpty(passengerToNode)) {
                    // Runs only after both passenger places have been picked through
                    // onActivityResult.
                    mSearch.drivingSearch((new DrivingRoutePlanOption())
                            .from(passengerFromNode).to(passengerToNode)
                    );
                    ShowUtils.showToast("请确认是否顺路，否则可能不方便带你哈！");

                }

            }
        });
        dialog.show();
    }

    /**
     * Reached after either invite path succeeds.
     */
    public void postInviteFinish() {
        ShowUtils.showToast("操作成功");
        // Not cancelable, so the user must choose SMS or call; both choices end by closing the
        // screen.
        new MaterialDialog.Builder(this)
                .content("操作成功，通知司机")
                .positiveText("短信")
                .negativeText("电话")
                .theme(Theme.LIGHT)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        Uri smsUri;
                        if (ViewUtil.isStrEmpty(carRelease.getPhoneShort())) {
                            smsUri = Uri.parse("smsto:" + carRelease.getPhone());
                        } else {
                            smsUri = Uri.parse("smsto:" + carRelease.getPhoneShort());
                        }
                        Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
                        // The message names the passenger's own places when set, otherwise the
                        // driver's from and to.
                        if (ViewUtil.isStrEmpty(passengerFromName)) {
                            intent.putExtra("sms_body", "【示例顺风车】我是示例医院" + UserData.getBaseUser().getName() + "将搭乘你的顺风车:" +
                                    carRelease.getFrom() + "→" + carRelease.getTo() + "请及时查看订单");
                        } else {
                            intent.putExtra("sms_body", "【示例顺风车】我是示例医院" + UserData.getBaseUser().getName() + "将搭乘你的顺风车:" +
                                    passengerFromName + "→" + passengerToName + "请及时查看订单");

                        }
                        startActivity(intent);
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        // Set before asking for permission so getCallPermission closes the screen
                        // after the call or after a denial.
                        finishAfterCall = true;
                        getCallPermission();

                    }
                })
                .show();
    }

    /**
     * 动态去的当前我发行的的顺风车
     */
    private void getMyCurrRelease() {
        // Requests the user's passenger-type releases, showing a progress dialog while loading.
        viewModel.getMyRelease(Constant.RELEASE_TYPE_PASSENGER).observe(this, new BaseObserver<List<CarRelease>>() {
            @Override
            public void onLoading() {
                showProgressDialog();

            }

            @Override
            public void onSuccess(List<CarRelease> carReleases) {
                hideProgressDialog();
                // An empty or missing result leaves listMyRelease unchanged, so submit keeps using
                // whatever it held before.
                if (ViewUtil.isNotEmpty(carReleases) && carReleases.size() > 0) {
                    listMyRelease.clear();
                    listMyRelease.addAll(carReleases);

                    //只保留出发时间与该行程相近的顺风车
                    String timeWant = carRelease.getGoTime();
                    Iterator<CarRelease> iterator = listMyRelease.iterator();
                    CarRelease release;
                    while (iterator.hasNext()) {
                        release = iterator.next();
                        String time = release.getGoTime();
                        // A release stays only when DateUtils.isTimeInterval accepts its time
                        // against this trip's time with the argument 1.
                        boolean isValiable = DateUtils.isTimeInterval(time, timeWant, 1);
                        if (!isValiable) {
                            // Removing through the iterator lets the list be filtered in place
                            // without a ConcurrentModificationException.
                            iterator.remove();
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {
                // On failure the list is untouched, so with an empty list submit uses
                // postInviteOld.
                hideProgressDialog();
            }
        });
    }

    /**
     * 约上旧的顺风车:
     */
    private void postInviteOld() {
        // Without a seat count the dialog opens instead, and the user taps submit again after
        // choosing.
        if (passengerNum == 0) {
            showSetCostomNumDialog();

        } else {
            PostInvite invite = new PostInvite();
            invite.setSeat(passengerNum);
            invite.setCarrelid(carRelease.getReleaseId());
            // No own release is linked on this path, so the passenger release id is 0.
            invite.setPsgrelid(0);
            invite.setType(2);
            // Each end is chosen separately: a chosen pickup with no chosen drop-off sends the
            // passenger's pickup and the driver's own destination.
            if (ViewUtil.isStrEmpty(passengerFromName)) {
                invite.setFrom(carRelease.getFrom());
                invite.setFromLongitude(carRelease.getFromLongitude());
                invite.setFromLatitude(carRelease.getFromLatitude());
            } else {
                invite.setFrom(passengerFromName);
                // Coordinates come from the POI that onActivityResult stored.
                invite.setFromLongitude(passengerPoiFrom.location.longitude);
                invite.setFromLatitude(passengerPoiFrom.location.latitude);
            }

            if (ViewUtil.isStrEmpty(passengerToName)) {
                invite.setTo(carRelease.getTo());
                invite.setToLongitude(carRelease.getToLongitude());
                invite.setToLatitude(carRelease.getToLatitude());
            } else {
                invite.setTo(passengerToName);
                invite.setToLongitude(passengerPoiTo.location.longitude);
                invite.setToLatitude(passengerPoiTo.location.latitude);
            }
            // Observed with this activity as owner; success leads to postInviteFinish, failure
            // shows the returned message.
            viewModel.invite(invite).observe(this, new BaseObserver<String>() {
                @Override
                public void onLoading() {
                    showProgressDialog();

                }

                @Override
                public void onSuccess(String s) {
                    hideProgressDialog();
                    postInviteFinish();
                }

                @Override
                public void onError(String message) {
                    hideProgressDialog();
                    ShowUtils.showToast(message);
                }
            });
        }

    }

    /**
     * 约上新的顺风车: 注意发起方也要有顺风车信息
     */
    private void postInviteNew() {
        // The progress dialog is shown before observing and again in onLoading.
        showProgressDialog();
        // Overwrites the user's own release with this trip's departure time before it is stored
        // and copied into the invite. The invite therefore carries the driver's time, not the
        // user's original one.
        listMyRelease.get(0).setGoTime(carRelease.getGoTime());

        // Stores the paired release in ShareCarData before sending, after its time has been
        // overwritten.
        ShareCarData.setInviteRelease(listMyRelease.get(0));

        CarRelease release = listMyRelease.get(0);

        PostInvite invite = new PostInvite();
        invite.setCarrelid(carRelease.getReleaseId());
        // Links both releases; seats, places, time and coordinates all come from the user's own
        // release, not from the dialog.
        invite.setPsgrelid(listMyRelease.get(0).getReleaseId());
        invite.setType(2);
        invite.setSeat(release.getSeat());
        invite.setFrom(release.getFrom());
        invite.setTo(release.getTo());
        invite.setGoTime(release.getGoTime());
        invite.setFromLongitude(release.getFromLongitude());
        invite.setFromLatitude(release.getFromLatitude());
        invite.setToLongitude(release.getToLongitude());
        invite.setToLatitude(release.getToLatitude());

        viewModel.invite(invite).observe(this, new BaseObserver<String>() {
            @Override
            public void onLoading() {
                showProgressDialog();

            }

            @Override
            public void onSuccess(String s) {
                hideProgressDialog();
                postInviteFinish();
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                // The error toast is prefixed, unlike the one in postInviteOld.
                ShowUtils.showToast("失败：" + message);
            }
        });
    }

    /**
     * Request code under which EasyPermissions asks for the call permission.
     */
    private static final int CALL_PHONE = 1;
    /**
     * True only after the call choice in postInviteFinish.
     */
    private boolean finishAfterCall = false;

    /**
     * EasyPermissions re-runs this method once the CALL_PHONE request is granted, provided
     * permission results are passed on to it.
     */
    @AfterPermissionGranted(CALL_PHONE)
    public void requestCallPhonePermission() {
        String[] perms = new String[]{Manifest.permission.CALL_PHONE};
        // With permission the call starts at once; otherwise the rationale is shown and the
        // request is made under CALL_PHONE.
        if (EasyPermissions.hasPermissions(this, perms)) {
            //加入权限
            Intent intent = new Intent(Intent.ACTION_CALL);
            if (ViewUtil.isStrEmpty(carRelease.getPhoneShort())) {
                intent.setData(Uri.parse("tel:" + carRelease.getPhone()));
            } else {
                intent.setData(Uri.parse("tel:" + carRelease.getPhoneShort()));
            }
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(this, "示例医生APP请求拨打电话权限！", CALL_PHONE, perms);
        }
    }

    private void getCallPermission() {
        String[] permisson = new String[]{Manifest.permission.CALL_PHONE};

        // Uses the base activity's listener-based request; the call starts only on grant.
        BaseActivity.requestPermissions((permisson), new IPermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                if (ViewUtil.isStrEmpty(carRelease.getPhoneShort())) {
                    intent.setData(Uri.parse("tel:" + carRelease.getPhone()));
                } else {
                    intent.setData(Uri.parse("tel:" + carRelease.getPhoneShort()));
                }
                startActivity(intent);
                // Closes the screen only when reached from postInviteFinish.
                if (finishAfterCall) {
                    finish();
                }
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ShowUtils.showToast("未获取使用电话权限！");
                if (finishAfterCall) {
                    finish();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The search is null when no release was passed, since initRoutePlan runs only then.
        if (mSearch != null) {
            mSearch.destroy();
        }
        // The map view is destroyed before super.onDestroy, following the MapView lifecycle.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code, so any screen returning one of these
        // codes sets the pickup or the drop-off.
        switch (resultCode) {
            case LX_SharedCarMainActivity.RESULT_CODE_FROM:
                // Reads dialog, so these results are expected only after showSetCostomNumDialog
                // has created it.
                dialog.setFrom(ShareCarData.getPoiInfoFrom());
                // The PlanNode feeds the passenger route search; the stored POI supplies
                // postInviteOld's pickup coordinates.
                passengerFromNode = PlanNode.withLocation(ShareCarData.getPoiInfoFrom().location);

                //更新poi
                passengerPoiFrom = ShareCarData.getPoiInfoFrom();
                break;
            case LX_SharedCarMainActivity.RESULT_CODE_TO:
                // Mirrors the pickup case for the drop-off side.
                dialog.setTo(ShareCarData.getPoiInfoTo());
                passengerToNode = PlanNode.withLocation(ShareCarData.getPoiInfoTo().location);

                //更新poi
                passengerPoiTo = ShareCarData.getPoiInfoTo();
                break;
        }

    }
}
