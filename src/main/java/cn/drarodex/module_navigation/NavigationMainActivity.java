/*
 * Hosts the LocationSDK indoor map inside a pager that cannot be swiped, and holds a wake lock
 * while the activity is alive. initViews acquires the lock, shows a progress dialog, reads an
 * optional link carrying target coordinates and a building id, and then requests permissions. Only
 * when they are granted does initSDK configure the SDK, register its listener and add the SDK's
 * root fragment to the pager. MainFragment later calls changeStation to load a building, and
 * onMapConfigDataStateChanged chooses between the link's POI and the main page. strBDID is static,
 * so a value read from one link stays set for later instances until it is overwritten.
 */
package cn.drarodex.module_navigation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.map.factory.DXFactoryManager;
import com.soldalix.DXIntegratedLocationManager;
import com.locationsdk.api.DXAMapExtension;
import com.locationsdk.api.LocationSDK;
import com.locationsdk.service.DXBuildingInfo;
import com.locationsdk.service.DXLocationPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数博香主界面，提供切换栋楼的方法
 *
 */
@SuppressLint("ResourceAsColor")
@Route(path = "/nav/NavigationMainActivity")
public class NavigationMainActivity extends BaseActivity implements MainFragmentListener {
    /*----------数博香常量----------*/
    Context mContext;
    /**
     * Filled only from a link's query parameters; each stays null when its parameter is absent.
     */
    protected String targetName, targetLat, targetLon, targetFloorId;
    /**
     * Static and public, so the value survives activity recreation, and MainFragment reads it
     * through the activity.
     */
    public static String strBDID = "B000A11DAA";
    /**
     * True only after a link with data was received; MainFragment and onMapConfigDataStateChanged
     * check it before using the link values.
     */
    boolean isSchema = false;

    /*----------界面参数----------*/
    private NoScrollViewPager viewPager;
    /**
     * The pager adapter's backing list; addMapToFragments adds the SDK root fragment to it.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;


    /*----------唤醒锁----------*/
    private PowerManager.WakeLock wakeLock = null;// 电源管理系统相关
    private PowerManager powerManager = null;

    /**
     * All are requested in one call; initSDK runs only from onGranted.
     */
    private static String[] PERMISSIONS_STORAGE = new String[]{
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};      //申请的权限

    @Override
    protected void initViews(Bundle savedInstanceState) {

        /* 申请唤醒锁 */
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        if (wakeLock == null) {
            // Created once per instance; the flag value and the class-name tag are passed to
            // PowerManager as given.
            wakeLock = powerManager.newWakeLock(128, getClass().getName());
            try {
                // acquire() has no timeout, so the lock stays held until onDestroy releases it. On
                // failure the field is reset to null, so a later initViews can retry.
                wakeLock.acquire();
            } catch (Exception e) {
                wakeLock = null;
            }
        }
        setContentView(R.layout.activity_navigation_main);
        isShowToolBar(false);
        // This dialog is hidden in onMapConfigDataStateChanged. If permissions are denied,
        // initSDK never runs and the dialog is hidden in onDenied.
        showProgressDialog();
        mContext = this;
        // Reset on each initViews so a normal launch never reuses link state; strBDID is static
        // and is not reset here.
        isSchema = false;

        Intent intent = getIntent();
        String action = intent.getAction();
        viewPager = (NoScrollViewPager) findViewById(R.id.id_viewpager);

        if (Intent.ACTION_VIEW.equals(action)) {      //通过链接拉起APP时带上的数据
            Uri uri = intent.getData();
            // Any link with data switches the page to showing a POI; without both coordinates the
            // main page is shown. Absent query parameters leave their fields null.
            if (null != uri) { // 指定目的地定位信息
                targetLon = uri.getQueryParameter("targetLon");
                targetLat = uri.getQueryParameter("targetLat");
                targetName = uri.getQueryParameter("targetName");
                targetFloorId = uri.getQueryParameter("targetFloorId");
                // Overwrites the static default even when the link has no bdid parameter, which
                // leaves it null; MainFragment then falls back to the default id.
                strBDID = uri.getQueryParameter("bdid");
                isSchema = true;
            }
        }

        //请求权限，调用BaseActivity中的方法
        requestPermissions(PERMISSIONS_STORAGE, new IPermissionListener() {
            @Override
            public void onGranted() {
                initSDK();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                hideProgressDialog();
                ShowUtils.showToast("未获得相关权限");
            }
        });
    }

    /**
     * 初始化SDK相关参数
     */
    private void initSDK() {
        // The fragment gets this activity as its listener before the SDK receives it, so hide and
        // show changes reach OnMainFragmentHiddenChanged.
        final MainFragment fragment = new MainFragment();
        fragment.setMainFragmentListener(this);

        final LocationSDK locationSDK = LocationSDK.getInstance();
        locationSDK.setParam("mainCss", "main_blue");
        locationSDK.setParam("Token", "YOUR_LOCATION_SDK_TOKEN");

        // Runs before addMapToFragments, which reads getRootFragment from the same singleton.
        locationSDK.InitWithApp(this, fragment);

        locationSDK.setLocationSDKListener(new LocationSDK.OnLocationSDKListener() {

            // 参数code为1时表示点击了返回键，直接finish退出
            public boolean onPageGoBack(int code) {
                LogUtils.d("onPageGoBack()");
                if (code == 1) {
                    finish();
                }
                // Always returns false, whatever the code; this is the only place in the activity
                // that calls finish().
                return false;
            }

            // 只有一个栋楼时加载该栋楼，没有时加载默认栋楼
            public void onBuildingDecided(List<DXBuildingInfo> buildingList) {
                // With one building its id is loaded, and with none the fixed default is loaded;
                // with two or more, nothing is initialised in this callback.
                if (buildingList.size() == 1) {
                    DXBuildingInfo info = buildingList.get(0);
                    locationSDK.Initialize(info.getBdid());
                    return;
                }
                if (buildingList.size() == 0) {
                    locationSDK.Initialize("B000A11DAA");
                }
            }

            // location sdk 创建的地图类
            public void onMapControllerInit(DXFactoryManager factory) {
                DXAMapExtension amapExtension = DXAMapExtension.getInstance();
                // 根据DXFactoryManager，创建amap controller
                amapExtension.createAMapController(factory);
            }

            // location sdk 创建的定位管理类
            public void onLocationManagerInit(DXIntegratedLocationManager locationManager) {
                DXAMapExtension amapExtension = DXAMapExtension.getInstance();
                // 根据DXLocationManager ， 创建amap location
                amapExtension.createAMapLocation(locationManager);
            }

            // 地图配置数据状态变化
            public void onMapConfigDataStateChanged(Context context, int state) {
                // Hidden for every state, including states not handled below; when permissions
                // were granted, this is where the dialog from initViews ends.
                hideProgressDialog();

                if (state == SystemConfig.DATA_NOT_EXIST) {
                    Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show();
                } else if (state == SystemConfig.DATA_LOAD_FROM_LOCAL) {
                    // Only the locally loaded state opens a page. For example, a link with
                    // targetLon=116.3 and targetLat=39.9 shows that POI, while a normal launch
                    // shows the main page.
                    if (isSchema) {
                        // If targetLon or targetLat is missing or not a number, the main page is
                        // shown instead.
                        double lon, lat;
                        try {
                            lon = Double.parseDouble(targetLon);
                            lat = Double.parseDouble(targetLat);
                        } catch (NullPointerException | NumberFormatException e) {
                            locationSDK.showMainPage("");
                            return;
                        }
                        // targetName and targetFloorId may still be null here, because only the
                        // coordinates are checked.
                        locationSDK.showPoi(targetName, lon, lat, targetFloorId);
                    } else {
                        locationSDK.showMainPage("");
                    }
                } else if (state == SystemConfig.DATA_UPDATE_FROM_SERVER) {
                    Toast.makeText(mContext, "数据已更新", Toast.LENGTH_SHORT).show();
                } else if (state == SystemConfig.DATA_UPDATING) {
                    Toast.makeText(mContext, "数据更新中", Toast.LENGTH_SHORT).show();
                }
            }

            // 用户点击了改变栋楼的按钮
            public void onChangeBuildingBtnClicked() {
                LogUtils.d("onChangeBuildingBtnClicked");
            }

            // 获取用户当前位置
            public void onPositionChanged(DXLocationPoint locationPoint) {
                LogUtils.d("onPositionChanged");
                locationPoint.getLatitude();
                locationPoint.getLongitude();
                locationPoint.getType();
                locationPoint.getFlootId();
            }

            // 进入区域
            public void onDidEnterRegion(String message) {
                LogUtils.d("onDidEnterRegion");
            }

            // 离开区域
            public void onDidExitRegion(String message) {
                LogUtils.d("onDidExitRegion");
            }

            public void onShareBtnClicked(String title, HashMap<String, String> values) {
            }

            public void onInnerCommand(ArrayList<String> params) {
            }
        });

        addMapToFragments();
    }

    public void addMapToFragments() {

        // Adds the SDK's root fragment, which exists because InitWithApp already ran on the same
        // singleton in initSDK.
        mFragments.add(LocationSDK.getInstance().getRootFragment());

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            // Left empty instead of calling super, so the adapter does not detach the map fragment
            // when it leaves the pager's page window.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        };

        viewPager.setAdapter(mAdapter);
    }

    /*---------- 切换栋楼 ----------*/
    public void changeStation(String bdID) {
        // Re-initialises the shared SDK with the given building id; MainFragment calls this once
        // its activity is created.
        LocationSDK.getInstance().Initialize(bdID);
    }

    /**
     * 监听back
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is passed to the SDK and super.onKeyDown is skipped, so the activity's default back
        // handling does not start from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LocationSDK.getInstance().goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Released only if present and held, because a failed acquire in initViews leaves the
        // field null.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        super.onDestroy();
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Receives MainFragment's hide and show changes but takes no action.
     */
    @Override
    public void OnMainFragmentHiddenChanged(boolean mainFragmentHidden) {

    }
}
