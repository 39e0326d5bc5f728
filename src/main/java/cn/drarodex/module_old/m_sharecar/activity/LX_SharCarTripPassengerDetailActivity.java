/*
 * Shows one passenger's ride request, passed in through the intent, and lets the current driver
 * offer that passenger a ride, text them or call them. initViews reads the CarRelease, fills the
 * labels, sets up the map and a route search, and requests a driving route between the request's
 * two coordinates. It then fetches the driver's own releases and keeps only those whose departure
 * time passes DateUtils.isTimeInterval with the passenger's. The submit button posts an invite
 * linked to the first kept release, or to 0 if none is kept. After a successful invite, a dialog
 * sends the user on to SMS or a phone call, and both paths end by finishing the activity.
 */
package cn.drarodex.module_old.m_sharecar.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import cn.drarodex.module_old.m_sharecar.domain.CarRelease;
import cn.drarodex.module_old.m_sharecar.domain.PostInvite;
import cn.drarodex.module_old.m_sharecar.publics.DrivingRouteOverlay;
import cn.drarodex.module_old.m_sharecar.publics.MyDrivingRouteOverlay;
import cn.drarodex.module_old.m_sharecar.view.MyReleaseSelectDialog;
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

public class LX_SharCarTripPassengerDetailActivity extends BaseActivity {
    public static final String RELEASETYPE = "releaseType";
    /**
     * Intent key for the parcelable CarRelease that initViews reads; every display, route and
     * invite step depends on it.
     */
    public static final String SELECT_RELEASE = "select_release";//选择的释放

    private TextView tvTime;
    private TextView tvSeatNum;
    private TextView tvFrom;
    private TextView tvTo;
    private TextView tvRemark;
    private ImageButton btnMessage;
    private ImageButton btnPhone;
    private Button btnSubmit;

    private int passengerNum = 0;
    private PoiInfo passengerPoiTo;
    private PoiInfo passengerPoiFrom;
    private String passengerFromName;
    private String passengerToName;
    private PlanNode passengerToNode;
    private PlanNode passengerFromNode;
    //地图相关
    private PlanNode fromNode;
    private PlanNode toNode;
    private MapView mapView;
    /**
     * Created in initRoutePlan only when a release is present, so it can be null, which is why
     * onDestroy checks it.
     */
    private RoutePlanSearch mSearch;
    private CarRelease carRelease;
    private MyReleaseSelectDialog dialog;
    private ImageView imvPassenger;
    private TextView tvPassengerName;
    private ShareCarViewModel viewModel;
    private static final int CALL_PHONE = 1;
    /**
     * Set to true only by the call button of the post-invite dialog, so that getCallPermission
     * closes the activity after the call or the denial; a call from the phone button leaves it
     * false and the screen stays open.
     */
    private boolean finishAfterCall = false;

    @Override
    protected void onDestroy() {
        // The route search is released before the map view, and both are guarded because they are
        // only fully set up when a release was passed in.
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());

        setContentView(R.layout.m_old_activity_lx__shar_car_trip_passenger_detail);
        setTitleName("行程");

        // May be null; the map, labels and route are then skipped, but the click listeners still
        // read this field.
        carRelease = getIntent().getParcelableExtra(SELECT_RELEASE);

        tvTime = (TextView) findViewById(R.id.tvTime);
        tvSeatNum = (TextView) findViewById(R.id.tvSeatNum);
        tvFrom = (TextView) findViewById(R.id.tvFrom);
        tvTo = (TextView) findViewById(R.id.tvTo);
        tvRemark = (TextView) findViewById(R.id.tvRemark);
        imvPassenger = (ImageView) findViewById(R.id.imvPassenger);
        tvPassengerName = (TextView) findViewById(R.id.tvPassengerName);
        btnMessage = (ImageButton) findViewById(R.id.imgBtnMessage);
        btnPhone = (ImageButton) findViewById(R.id.imgBtnPhone);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        mapView = (MapView) findViewById(R.id.mapView);

        if (ViewUtil.isNotEmpty(carRelease)) {
            initData();
            initMap();
            initRoutePlan();
            if (ViewUtil.isNotEmpty(fromNode) && ViewUtil.isNotEmpty(toNode)) {
                // Clears any earlier overlay so that only the new route shows; the result arrives
                // asynchronously in onGetDrivingRouteResult.
                mapView.getMap().clear();
                mSearch.drivingSearch((new DrivingRoutePlanOption())
                        .from(fromNode)
                        .to(toNode));
            }
        }

        // Must be assigned before getMyCurrRelease and any postInvite call, both of which use it.
        viewModel= findViewModel(ShareCarViewModel.class);

        getMyCurrRelease();
    }

    @Override
    protected void initEvents() {
        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Uri uri= null;
                // The short number is preferred when it is non-empty, otherwise the full number is
                // used; the SMS and call paths all follow the same rule.
                if(ViewUtil.isStrEmpty(carRelease.getPhoneShort())){
                    uri = Uri.parse("smsto:" + carRelease.getPhone());
                }else {
                    uri = Uri.parse("smsto:" + carRelease.getPhoneShort());
                }
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(it);
            }
        });

        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCallPermission();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listMyRelease is still empty if the release request has not returned or no
                // release matched the time check; the invite is then sent with 0 instead of a
                // driver release id.
                if (listMyRelease != null && listMyRelease.size()>0) {
                    postInvite(listMyRelease.get(0).getReleaseId());
                }else {
                    postInvite(0);
                }
            }
        });
    }



    private void initData() {
        String time=carRelease.getGoTime();
        if(!ViewUtil.isStrEmpty(time)){
            // Keeps characters 5 to 15, e.g. "MM-dd HH:mm" from a "yyyy-MM-dd HH:mm:ss" string; a
            // non-empty string shorter than 16 characters throws StringIndexOutOfBoundsException.
            String tString=time.substring(5,16);
            tvTime.setText(tString);
        }

        tvSeatNum.setText(carRelease.getSeat()+"人乘车");
        tvFrom.setText(carRelease.getFrom());
        tvTo.setText(carRelease.getTo());
        tvRemark.setText(carRelease.getRemark());
        // Only the exact value "女" swaps the icon and the button text; any other value, null
        // included, keeps the layout defaults.
        if ("女".equals(carRelease.getSex())) {
            imvPassenger.setBackgroundResource(R.drawable.m_old_ic_passenger_woman);
            btnSubmit.setText("搭她一程");
        }
        tvPassengerName.setText(carRelease.getPassengerName());

        // LatLng takes latitude first, then longitude.
        fromNode = PlanNode.withLocation(new LatLng(carRelease.getFromLatitude(), carRelease.getFromLongitude()));
        toNode = PlanNode.withLocation(new LatLng(carRelease.getToLatitude(),carRelease.getToLongitude()));
    }

    private void showMyReleaseDialog() {
        int seatLeft = carRelease.getSeat() - carRelease.getOrderSeat();
        if (ViewUtil.isNotEmpty(seatLeft) && seatLeft > 0) {
            dialog = new MyReleaseSelectDialog(this, Constant.RELEASE_TYPE_DRIVER,carRelease);

            MyReleaseSelectDialog.OnPositiveClick onPositiveClick = new MyReleaseSelectDialog.OnPositiveClick() {
                @Override
                public void onFinish(boolean choose) {
                    ShowUtils.showToast("请确认是否顺路，否则可能不方便带你哈！");
                    if (choose) { // 搭乘私车
                        postInvite(listMyRelease.get(0).getReleaseId());//私车Id
                    } else {
                        postInvite(0);//缺省值 默认：对方发布逻辑
                    }
                }
            };
            dialog.setOnPositiveClick(onPositiveClick);
            dialog.show();
        } else {
            ShowUtils.showToast("该车以坐满(⊙o⊙)…");
        }
    }

    /**
     * 初始化地图配置
     */
    private void initMap() {
        mapView.getMap().setTrafficEnabled(true);// 开启交通图
        // 开启定位图层
        mapView.getMap().setMyLocationEnabled(true);
        // Zoom 17 lies inside the 11–18 range set on the next line; zoomToSpan in the route
        // listener later replaces this level with one that fits the route.
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(17));//设置默认的缩放等级
        mapView.getMap().setMaxAndMinZoomLevel(18, 11);//最大18，最小11
    }

    /**
     * 初始化路线规划
     */
    private void initRoutePlan() {
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {

            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // A null result or any error code leaves this branch empty, so no route is drawn
                // and the user sees no message.
                if(result==null||result.error != SearchResult.ERRORNO.NO_ERROR){
                }else {
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        // Only the first route line is drawn; the overlay adds it to the map and
                        // zoomToSpan moves the camera to frame it.
                        DrivingRouteLine routeLine = result.getRouteLines().get(0);
                        DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mapView.getMap());
                        overlay.setData(routeLine);
                        overlay.addToMap();
                        overlay.zoomToSpan();
                    }

                }

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            }
        };
        mSearch.setOnGetRoutePlanResultListener(listener);
    }

    /**
     * Builds the invite from the passenger's release (seat count, place names, departure time,
     * coordinates), with psgrelid set to the passenger's release id, carrelid set to the driver's
     * release id or 0, and type fixed at 1.
     */
    private void postInvite(int carrelId) {
        PostInvite invite = new PostInvite();
        invite.setCarrelid(carrelId);
        invite.setPsgrelid(carRelease.getReleaseId());
        invite.setType(1);
        invite.setSeat(carRelease.getSeat());
        invite.setFrom(carRelease.getFrom());
        invite.setTo(carRelease.getTo());
        invite.setGoTime(carRelease.getGoTime());
        invite.setFromLatitude(carRelease.getFromLatitude());
        invite.setFromLongitude(carRelease.getFromLongitude());
        invite.setToLatitude(carRelease.getToLatitude());
        invite.setToLongitude(carRelease.getToLongitude());

        // Observed with this activity as lifecycle owner; the progress dialog is shown while
        // loading and hidden on both success and error.
        viewModel.invite(invite).observe(LX_SharCarTripPassengerDetailActivity.this, new BaseObserver<String>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String s) {
                hideProgressDialog();

                ShowUtils.showToast("操作成功");
                // Not cancelable, so the user has to choose SMS or call; the SMS path finishes at
                // once after launching the SMS app, while the call path hands finishing to
                // getCallPermission through finishAfterCall.
                new MaterialDialog.Builder(LX_SharCarTripPassengerDetailActivity.this)
                        .content("操作成功，通知乘客")
                        .positiveText("短信")
                        .negativeText("电话")
                        .theme(Theme.LIGHT)
                        .cancelable(false)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Uri uri= null;
                                if(ViewUtil.isStrEmpty(carRelease.getPhoneShort())){
                                    uri = Uri.parse("smsto:" + carRelease.getPhone());
                                }else {
                                    uri = Uri.parse("smsto:" + carRelease.getPhoneShort());
                                }
                                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                                // The prefilled text holds the current user's name, the route and
                                // the same "MM-dd HH:mm" slice of goTime used in initData, with
                                // the same length precondition.
                                it.putExtra("sms_body", "【康和顺风车】我是康和医院"+ UserData.getBaseUser().getName()+
                                        "，接收了你的顺风车订单:"+carRelease.getFrom()+"→"+carRelease.getTo()+"("+carRelease.getGoTime().substring(5,16)+"),请及时查看");
                                startActivity(it);
                                finish();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Must be set before the permission request so that the grant or denial
                        // callback finishes the activity.
                        finishAfterCall = true;
                        getCallPermission();
                    }
                }).show();
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast("失败：" + msg);
            }
        });
    }

    /**
     * Filled only by getMyCurrRelease with the driver's releases that passed the time check;
     * callers use element 0 only.
     */
    private List<CarRelease> listMyRelease=new ArrayList<>();

    /**
     * Fetches the current user's driver-type releases; a null or empty result leaves the list as
     * it was, and an error only hides the progress dialog.
     */
    private void getMyCurrRelease() {
        viewModel.getMyRelease(Constant.RELEASE_TYPE_DRIVER).observe(LX_SharCarTripPassengerDetailActivity.this, new BaseObserver<List<CarRelease>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<CarRelease> carReleases) {
                hideProgressDialog();
                if (ViewUtil.isNotEmpty(carReleases) && carReleases.size() > 0) {
                    // The list is replaced rather than appended to, so repeated results do not
                    // pile up duplicates.
                    listMyRelease.clear();
                    listMyRelease.addAll(carReleases);

                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // filtering in place.
                    Iterator<CarRelease> it=listMyRelease.iterator();
                    while (it.hasNext()){
                        CarRelease r=it.next();
                        // A release is dropped when DateUtils.isTimeInterval, called with its
                        // goTime, the passenger's goTime and 1, returns false.
                        if(!DateUtils.isTimeInterval(r.getGoTime(),
                                LX_SharCarTripPassengerDetailActivity.this.carRelease.getGoTime(),1)){
                            it.remove();
                        }
                    }

                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
            }
        });
    }

    @AfterPermissionGranted(CALL_PHONE)
    // 拨打电话
    public void requestCallPhonePermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // When the permission is already held the call starts at once; otherwise EasyPermissions
        // asks for it, and a grant re-runs this method through the annotation.
        if (EasyPermissions.hasPermissions(LX_SharCarTripPassengerDetailActivity.this, perms)) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            if(ViewUtil.isStrEmpty(carRelease.getPhoneShort())){
                intent.setData(Uri.parse("tel:"+carRelease.getPhone()));
            }else {
                intent.setData(Uri.parse("tel:"+carRelease.getPhoneShort()));
            }
            startActivity(intent);
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this, "康和医生APP请求拨打电话权限！",
                    CALL_PHONE, perms);
        }
    }

    /**
     * Goes through BaseActivity's requestPermissions with a listener, because ACTION_CALL needs
     * CALL_PHONE; the activity finishes on both grant and denial when finishAfterCall is set.
     */
    private void getCallPermission(){
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new IPermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                if(ViewUtil.isStrEmpty(carRelease.getPhoneShort())){
                    intent.setData(Uri.parse("tel:"+carRelease.getPhone()));
                }else {
                    intent.setData(Uri.parse("tel:"+carRelease.getPhoneShort()));
                }
                startActivity(intent);
                // Finishes only after startActivity has launched the dialer, so the call is not
                // cut short.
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
}
