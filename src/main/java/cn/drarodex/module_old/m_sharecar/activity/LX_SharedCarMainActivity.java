/*
 * Collects a start point, destination, seat count, departure time and remark for a shared-car
 * post, draws a driving route between the two points on a Baidu map, and sends the post. initViews
 * picks driver or passenger mode from a stored preference, prepares the map and route search, and
 * asks for phone and location permissions. Only once those are granted does getFrom start location
 * updates that fill the start point. The search screen hands picked points back through
 * ShareCarData, onActivityResult turns them into PlanNodes, and onResume or the location callback
 * then re-plans the route and shows the submit button once both nodes exist. Submit copies the
 * form and coordinates into a CarRelease held in ShareCarData before calling the view model.
 */
package cn.drarodex.module_old.m_sharecar.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.DateUtils;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_sharecar.Constant;
import cn.drarodex.module_old.m_sharecar.data.ShareCarData;
import cn.drarodex.module_old.m_sharecar.domain.CarRelease;
import cn.drarodex.module_old.m_sharecar.publics.DrivingRouteOverlay;
import cn.drarodex.module_old.m_sharecar.publics.MyDrivingRouteOverlay;
import cn.drarodex.module_old.m_sharecar.view.ShareCarSideDialog;
import cn.drarodex.module_old.m_sharecar.viewmodel.ShareCarViewModel;
import cn.drarodex.module_old.utils.WifiUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Publish screen for a shared ride. The user's start (fromNode) and destination (toNode) are shown
 * on a Baidu map, a driving route is drawn between them, and the offer or request is submitted
 * through ShareCarViewModel.
 */
public class LX_SharedCarMainActivity extends BaseActivity {

    /**
     * onActivityResult compares the incoming resultCode, not the request code, with these two
     * values to decide which field and node to update.
     */
    public static final int RESULT_CODE_FROM = 1001;
    public static final int RESULT_CODE_TO = 1002;
    /**
     * Both stay null until set. fromNode comes from the first location fix or from the start
     * search, and toNode only from the destination search. Submit reads both without a null check.
     */
    private PlanNode fromNode, toNode;
    private BaiduMap bdmap;
    /**
     * Set in initViews from the stored choice and changed by the two mode buttons; it decides
     * whether submit demands stored car info and which history screen opens after a successful
     * post.
     */
    private int releaseType;  //1为司机，2为乘客
    private EditText edtFrom, edtTo, edtRemark;
    private RadioGroup rgPassengerNumber;
    private TextView tvPassengerNumber;

    /**
     * Labels listed by getWantTime in chooseWantTime's dialog; that dialog matches the first four
     * by substring and compares the last one exactly to open the date-time picker.
     */
    private String[] wantTime = new String[]{"今日上班前（8:00）", "今日下班后（16:30）", "明日上班前（8:00）", "明日下班后（16:30）", "精确时间"};
    private Button btnHasCar, btnNoCar, btnWantTime, btnSubmit;
    private ShareCarViewModel viewModel;
    /**
     * A Baidu MapView has to receive the activity's resume, pause and destroy calls, which the
     * lifecycle overrides below forward to it.
     */
    private MapView mapView;
    //声明LocationClient对象
    private LocationClient mLocationClient = null;
    //声明定位监听器
    private BDLocationListener myListener;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The SDK is initialised before setContentView because inflating the layout creates the
        // MapView, which needs the SDK ready.
        com.baidu.mapapi.SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.m_old_activity_lx__shared_car);

        /**
         * 这个需要区分 是 司机还是乘客
         * **/
        String str_releaseType = SPUtils.getAsString("share_car_select");
        // This value is replaced just below: the later check treats only "have_car" as driver, so
        // any other stored value, including "noCar", ends in passenger mode.
        releaseType = str_releaseType.equals("noCar") ? Constant.RELEASE_TYPE_PASSENGER : Constant.RELEASE_TYPE_DRIVER;

        edtFrom = (EditText) findViewById(R.id.edtFrom);
        edtTo = (EditText) findViewById(R.id.edtTo);
        edtRemark = (EditText) findViewById(R.id.edtRemark);
        btnHasCar = (Button) findViewById(R.id.btnHaveCar);
        btnNoCar = (Button) findViewById(R.id.btnNoCar);
        btnWantTime = (Button) findViewById(R.id.btnWantTime);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        rgPassengerNumber = (RadioGroup) findViewById(R.id.rgPassengerNumber);
        tvPassengerNumber = (TextView) findViewById(R.id.tvPassengerNumber);
        //右侧按钮界面
        setToolbarRight(null, R.drawable.ic_m_old_ic_my_center, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareCarSideDialog.show(LX_SharedCarMainActivity.this);
            }
        });
        // Sets the title, seat label, default seat radio and remark hint for the chosen mode; the
        // mode buttons in initEvents apply the same label and default radio when tapped.
        if(SPUtils.getAsString("share_car_select").equals("have_car")){
            releaseType = Constant.RELEASE_TYPE_DRIVER;
            setTitleName("司机发布");
            rgPassengerNumber.setContentDescription("可乘人数");
            tvPassengerNumber.setText("可乘人数");
            // Drivers default to the radio3 button and passengers to radio1; on submit the checked
            // button's text is parsed as the seat count.
            rgPassengerNumber.check(R.id.radio3);
            edtRemark.setHint("上车地点、途径地等信息");
        }else{
            releaseType = Constant.RELEASE_TYPE_PASSENGER;
            setTitleName("乘客发布");
            rgPassengerNumber.setContentDescription("乘车人数");
            tvPassengerNumber.setText("乘车人数");
            rgPassengerNumber.check(R.id.radio1);
            edtRemark.setHint("备注");
        }

        //初始化地图
        initMap();

        // getFrom runs only from onGranted, so without these permissions no location client is
        // created and the start point can only come from the search screen.
        final String[] perms ={Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        BaseActivity.requestPermissions(perms, new IPermissionListener() {
            @Override
            public void onGranted() {
                getFrom();
            }

            @Override
            public void onDenied(List<String> deniedPermissions){
                // On denial the same three permissions are requested again through
                // EasyPermissions, with a rationale text and request code 0.
                EasyPermissions.requestPermissions(LX_SharedCarMainActivity.this,"定位必要的权限",0,perms);
            }
        });

        // initRoutePlan has to run after initMap, because it reads mapView to attach the polyline
        // click listener.
        initRoutePlan();


        viewModel = findViewModel(ShareCarViewModel.class);
    }

    /**
     * Enables traffic and the my-location layer, starts at zoom 17 and limits zoom to the range 11
     * to 18 for both the user and later camera updates.
     */
    private void initMap() {
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.getMap().setTrafficEnabled(true);
        mapView.getMap().setMyLocationEnabled(true);
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(17.0f));
        mapView.getMap().setMaxAndMinZoomLevel(18.0f, 11.0f);
    }

    /**
     * Starts Baidu location updates every 1000 ms and keeps them running until a fix arrives with
     * at least one nearby POI. That fix stops the client, names the start field, sets fromNode,
     * centres and marks the map, and re-plans the route if toNode is already chosen. Fixes without
     * POIs are only logged.
     */
    private void getFrom() {
        //开始定位
        edtFrom.setText("位置获取中...");
        mLocationClient = new LocationClient(getApplicationContext());
        //声明定位回调监听器
        myListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                LogUtils.e("BDMAP", "" + bdLocation.getLocType());
                // Only fixes that carry a POI list are accepted, since the first POI's name is the
                // start label; setIsNeedLocationPoiList below asks the client to include that
                // list.
                if (bdLocation.getPoiList() != null && bdLocation.getPoiList().size() > 0) {
                    //定位结束
                    //关闭定位
                    mLocationClient.stop();
                    setEditView(bdLocation.getLongitude(), bdLocation.getLatitude(), bdLocation.getPoiList().get(0).getName(), edtFrom);
                    // LatLng takes latitude first while setEditView takes longitude first, so the
                    // argument order differs between these two calls.
                    LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    fromNode = PlanNode.withLocation(latLng);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                    mapView.getMap().animateMapStatus(mapStatusUpdate);
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.m_old_icon_local);
                    MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap);
                    // The marker is an overlay, so the clear call in the re-plan branch below
                    // removes it together with any earlier route.
                    mapView.getMap().addOverlay(option);
                    mapView.getMap().setMaxAndMinZoomLevel(18.0f, 11.0f);

                    // Same re-plan step as in onResume; it is repeated here because the fix can
                    // arrive after onResume has already run while fromNode was still null.
                    if (ViewUtil.isNotEmpty(fromNode) && ViewUtil.isNotEmpty(toNode)) {
                        // 重新规划
                        mapView.getMap().clear();
                        mSearch.drivingSearch((new DrivingRoutePlanOption())
                                .from(fromNode)
                                .to(toNode));
                        btnSubmit.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        //注册监听
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is the coordinate type the Baidu map and route search use, so the fix goes into
        // PlanNode without conversion.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);

        mLocationClient.start();
    }


    /**
     * Created in initRoutePlan, used by both re-plan paths and destroyed in onDestroy; only its
     * driving callback draws anything.
     */
    private RoutePlanSearch mSearch;//路线规划初始化
// 初始化路线规划
    private void initRoutePlan() {
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        // 初始化路线规划
        OnGetRoutePlanResultListener mListener=new OnGetRoutePlanResultListener() {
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
            public void onGetDrivingRouteResult(DrivingRouteResult driverResult) {
                // A null result or any error code leaves the map as it was cleared, with no route
                // drawn and no message shown to the user.
                if (driverResult == null || driverResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    //路线规划失败
                } else {
                    if (driverResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        // Only the first route line is drawn, even when the search returns several
                        // alternatives.
                        DrivingRouteLine routeLine = driverResult.getRouteLines().get(0);
                        //创建行车路线的对象
                        DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mapView.getMap());
                        //加载行车路线的数据
                        overlay.setData(routeLine);
                        //把行车路线图层加入到地图上
                        overlay.addToMap();
                        //放大可视范围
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
        mSearch.setOnGetRoutePlanResultListener(mListener);

        mapView.getMap().setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
            @Override
            public boolean onPolylineClick(Polyline polyline) {
                // A tapped polyline is widened to 15 and recoloured with the google_red resource.
                polyline.setWidth(15);
                polyline.setColor(BaseUtils.getResColor(R.color.google_red));
                return false;
            }
        });


    }

    @Override
    protected void initEvents() {

        //出发地弹窗搜索位置
        edtFrom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LX_SharedCarMainActivity.this, LX_SharedCarSearchActivity.class);
                intent.putExtra("isFrom", true);
                startActivityForResult(intent, RESULT_CODE_FROM);
            }
        });

        //目的地位置
        edtTo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LX_SharedCarMainActivity.this, LX_SharedCarSearchActivity.class);
                intent.putExtra("isFrom", false);
                startActivityForResult(intent, RESULT_CODE_TO);
            }
        });

        //选择司机
        btnHasCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching mode resets the seat radio to that mode's default, so a seat count
                // picked earlier is lost.
                btnHasCar.setBackgroundResource(R.color.m_old_bg_tab_btn_press);
                btnNoCar.setBackgroundResource(R.color.m_old_bg_tab_btn_normal);
                rgPassengerNumber.setContentDescription("可乘人数");
                tvPassengerNumber.setText("可乘人数");
                rgPassengerNumber.check(R.id.radio3);
                releaseType = Constant.RELEASE_TYPE_DRIVER;
                edtRemark.setHint("上车地点、途径地等信息");
            }
        });

        btnNoCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnHasCar.setBackgroundResource(R.color.m_old_bg_tab_btn_normal);
                btnNoCar.setBackgroundResource(R.color.m_old_bg_tab_btn_press);
                rgPassengerNumber.setContentDescription("乘车人数");
                tvPassengerNumber.setText("乘车人数");
                rgPassengerNumber.check(R.id.radio1);
                releaseType = Constant.RELEASE_TYPE_PASSENGER;
                edtRemark.setHint("你可以填写详细上车地点等其他备注信息");
            }
        });

        btnWantTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time button goes straight to the exact date-time picker, whose text the
                // submit check later validates.
                pickExactTime();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drivers need car info stored under "carInfo" before posting; without it they are
                // sent to the car registration screen and nothing is submitted. Passengers skip
                // this check.
                if (!StringUtils.isNotNull(SPUtils.getAsString("carInfo")) && releaseType == Constant.RELEASE_TYPE_DRIVER) {
                    ShowUtils.showToast("请先登记车辆信息");
                    startCOActivity(LX_ShareCarCarAndHomeInfoActiviy.class);
                } else if (!DateUtils.isValidDate(btnWantTime.getText().toString())) {
                    ShowUtils.showToast("选择出行时间");
                } else {
                    showProgressDialog();
                    CarRelease carRelease = new CarRelease();
                    carRelease.setFrom(edtFrom.getText().toString());
                    carRelease.setTo(edtTo.getText().toString());
                    // The seat count is the checked radio button's label parsed as an int, so each
                    // label must be a plain integer, e.g. a button labelled 3 gives a seat count
                    // of 3; any other text makes parseInt throw.
                    carRelease.setSeat(Integer.parseInt(((RadioButton) findViewById(rgPassengerNumber.getCheckedRadioButtonId())).getText().toString()));
                    carRelease.setGoTime(btnWantTime.getText().toString());
                    carRelease.setRemark(edtRemark.getText().toString());
                    // fromNode and toNode must both be set here. btnSubmit is made visible only
                    // where both are non-empty, in onResume and in the location callback.
                    carRelease.setFromLongitude(fromNode.getLocation().longitude);
                    carRelease.setFromLatitude(fromNode.getLocation().latitude);
                    carRelease.setToLongitude(toNode.getLocation().longitude);
                    carRelease.setToLatitude(toNode.getLocation().latitude);
                    carRelease.setReleaseType(releaseType);
                    carRelease.setOpName(UserData.getBaseUser().getName());
                    // The release is stored in ShareCarData before addRelease is called; the call
                    // itself receives only the literal 1.
                    ShareCarData.setCarRelease(carRelease);
                    viewModel.addRelease(1).observe(LX_SharedCarMainActivity.this, new BaseObserver<String>() {
                        @Override
                        public void onLoading() {
                            showProgressDialog();
                        }

                        // On success the history screen for the current releaseType opens and this
                        // screen finishes, so going back does not show the submitted form again.
                        @Override
                        public void onSuccess(String t) {
                            ShowUtils.showToast("操作成功");
                            if (releaseType == Constant.RELEASE_TYPE_DRIVER) {
                                startCOActivity(LX_SharedCarDriverHistory.class);
                            } else {
                                startCOActivity(LX_ShareCarPassengerHistory.class);
                            }
                            LX_SharedCarMainActivity.this.finish();
                        }

                        // On error the form keeps its values, so the user can tap submit again.
                        @Override
                        public void onError(String e) {
                            ShowUtils.showToast("操作失败:" + e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the wantTime labels in a list dialog. Picking the exact-time entry opens the date-time
     * picker; any other entry sets the button text and, when the label contains one of the tested
     * substrings, stores a DateUtils value in the button's tag. The dialog is dismissed after
     * every pick.
     */
    private void chooseWantTime() {
        ListView listView = (ListView) ViewUtil.buildView(R.layout.m_old_lx_listview);
        listView.setAdapter(new SimpleAdapter(this, getWantTime(), R.layout.m_old_lx_list_project_b_row,
                new String[]{"name"}, new int[]{R.id.tv_project_name}));
        final AlertDialog ad = new AlertDialog.Builder(this).setView(listView).show();   //显示选择项
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is read from the tapped row's text view rather than from the adapter
                // data at that position.
                String select = ((TextView) view.findViewById(R.id.tv_project_name)).getText().toString();
                if (select.equals("精确时间")) {
                    pickExactTime();
                } else {
                    btnWantTime.setText(select);
                    if (select.contains("今日上班")) {
                        btnWantTime.setTag(DateUtils.getDateTime());
                    } else if (select.contains("今天下班")) {
                        btnWantTime.setTag(DateUtils.getTaday());
                    } else if (select.contains("明日上班")) {
                        btnWantTime.setTag(DateUtils.getTomorrow());
                    } else if (select.contains("明日下班")) {
                        btnWantTime.setTag(DateUtils.getTheDayAfterTomorrow());
                    }
                }
                ad.dismiss();
            }
        });
    }

    /**
     * Lets the user pick month, day, hour and minute; the callback formats the chosen epoch
     * milliseconds as "yyyy-MM-dd HH:mm", so a pick of five past nine in the morning shows a time
     * part of 09:05.
     */
    private void pickExactTime() {
        TimePickerDialog mDialogYearMonthDayHourMinute = new TimePickerDialog.Builder()
                .setTitleStringId("选择时间")
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setThemeColor(BaseUtils.getResColor(R.color.m_old_app_base_color))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millseconds) {
                        btnWantTime.setText(DateUtils.getDateToString(millseconds, "yyyy-MM-dd HH:mm"));
                    }
                }).build();
        // The tag names the dialog fragment in the support fragment manager.
        mDialogYearMonthDayHourMinute.show(getSupportFragmentManager(), "month_day_hour_minute");
    }

    //获取出行时间选项
    protected ArrayList<HashMap<String, String>> getWantTime() {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < wantTime.length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", wantTime[i]);
            list.add(map);
        }
        return list;
    }

    /**
     * Replaces the place name with a fixed label when the point falls inside either coordinate
     * box, testing the old box first; a point exactly on a box edge keeps its place name because
     * both checks use strict comparisons.
     */
    private void setEditView(double longitude, double latitude, String name, EditText edt) {
        if (isOldHospital(longitude, latitude)) {
            edt.setText("老院");
        } else if (isNewHospital(longitude, latitude)) {
            edt.setText("新院");
        } else {
            edt.setText(name);
        }
    }

    /**
     * Returns true as soon as any scanned network's SSID equals the fixed name; an empty scan list
     * gives false.
     */
    private boolean hasWifi() {
        WifiUtil wifiUtil = new WifiUtil(this);
        for (ScanResult result : wifiUtil.getScanResults()) {
            if (result.SSID.equals("wyyyInternet-2")) {
                return true;
            }
        }
        return false;
    }

    //    fromNode 起始点的地址
//            toNode 目的地的地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The search screen must return RESULT_CODE_FROM or RESULT_CODE_TO as its result code; any
        // other code, including a cancel, leaves both fields and both nodes unchanged.
        switch (resultCode) {
            case RESULT_CODE_FROM:
                // The picked point is read from ShareCarData, which the search screen fills before
                // returning; the route itself is redrawn afterwards by onResume.
                setEditView(ShareCarData.getPoiInfoFrom().location.longitude, ShareCarData.getPoiInfoFrom().location.latitude, ShareCarData.getPoiInfoFrom().name, edtFrom);
                fromNode = PlanNode.withLocation(ShareCarData.getPoiInfoFrom().location);
                break;
            case RESULT_CODE_TO:
                setEditView(ShareCarData.getPoiInfoTo().location.longitude, ShareCarData.getPoiInfoTo().location.latitude, ShareCarData.getPoiInfoTo().name, edtTo);
                toNode = PlanNode.withLocation(ShareCarData.getPoiInfoTo().location);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocationClient is null when permissions were never granted, because only getFrom
        // creates it.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // The map view and the route search created in initViews are released here, as the Baidu
        // SDK expects when the activity is destroyed.
        mapView.onDestroy();
        // 释放资源
        mSearch.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Runs on first start and after each return from the search screen; with both nodes set it
        // clears the map, starts a new driving search and makes submit visible, which is the only
        // way submit becomes usable.
        if (ViewUtil.isNotEmpty(fromNode) && ViewUtil.isNotEmpty(toNode)) {
            // 重新规划
            mapView.getMap().clear();
            mSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(fromNode)
                    .to(toNode));
            btnSubmit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding the pause lets the map view stop its work while the screen is hidden.
        mapView.onPause();
    }

    //判断院区
    private boolean isNewHospital(double longitude, double latitude) {
        // Strict longitude and latitude box: for example, longitude 120.70 and latitude 27.945
        // fall inside, since 120.698697 < 120.70 < 120.703980 and 27.942103 < 27.945 < 27.946985.
        return longitude > 120.698697 && longitude < 120.703980 && latitude > 27.942103 && latitude < 27.946985;
    }

    private boolean isOldHospital(double longitude, double latitude) {
        // Strict box as well: longitude 120.672 with latitude 28.019 is inside, while longitude
        // 120.673 at the same latitude is outside because it exceeds 120.672714.
        return longitude > 120.671133 && longitude < 120.672714 && latitude > 28.018051 && latitude < 28.020040;
    }
}
