/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.locationsdk.api;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.locationsdk.service.DXBuildingInfo;
import com.locationsdk.service.DXLocationPoint;
import com.soldalix.DXIntegratedLocationManager;
import com.soldalix.DXLocationListener;
import com.soldalix.DXLocationResult;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.map.factory.DXFactoryManager;
import com.velsanix.map.interfaces.MapController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The SDK's map pages and building data are not here. InitWithApp keeps the app's fragment as the
 * root page (getRootFragment). Initialize(bdid) hands the listener the map factory and the app's
 * DXIntegratedLocationManager, starts indoor positioning for the building, and reports its map data
 * as loaded (DATA_LOAD_FROM_LOCAL); showMainPage shows nothing but logs the request under the tag
 * "LocationSDK". Each position that the manager passes on reaches
 * the listener's onPositionChanged; positions come from the device side,
 * com.outdoor.navigation.IndoorLocationManager.deliver(PositionResult). goBack at the root page
 * reports onPageGoBack(1).
 */
public class LocationSDK {

    public interface OnLocationSDKListener {
        boolean onPageGoBack(int code);

        void onBuildingDecided(List<DXBuildingInfo> buildingList);

        void onMapControllerInit(DXFactoryManager factory);

        void onLocationManagerInit(DXIntegratedLocationManager locationManager);

        void onMapConfigDataStateChanged(Context context, int state);

        void onChangeBuildingBtnClicked();

        void onPositionChanged(DXLocationPoint locationPoint);

        void onDidEnterRegion(String message);

        void onDidExitRegion(String message);

        void onShareBtnClicked(String title, HashMap<String, String> values);

        void onInnerCommand(ArrayList<String> params);
    }

    private static LocationSDK instance;
    private final HashMap<String, String> params = new HashMap<>();
    private final DXFactoryManager factory = new DXFactoryManager();
    private Activity activity;
    private Fragment rootFragment;
    private OnLocationSDKListener listener;
    private String locatingBdid;

    private final DXLocationListener locationListener = new DXLocationListener() {
        @Override
        public void onLocationChanged(DXLocationResult result) {
            if (listener != null) {
                listener.onPositionChanged(new DXLocationPoint(result.latitude, result.longitude,
                        result.isIndoor() ? 1 : 0, String.valueOf(result.Z)));
            }
        }

        @Override
        public void onLocationTypeChanged(int oldType, int newType) {
        }

        @Override
        public void onDidEnterRegion(String name) {
            if (listener != null) {
                listener.onDidEnterRegion(name);
            }
        }

        @Override
        public void onDidExitRegion(String name) {
            if (listener != null) {
                listener.onDidExitRegion(name);
            }
        }
    };

    public static LocationSDK getInstance() {
        if (instance == null) {
            instance = new LocationSDK();
        }
        return instance;
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public void InitWithApp(Activity activity, Fragment rootFragment) {
        this.activity = activity;
        this.rootFragment = rootFragment;
        MapController.getInstance().mActivity = activity;
    }

    public void setLocationSDKListener(OnLocationSDKListener listener) {
        this.listener = listener;
    }

    public Fragment getRootFragment() {
        return rootFragment;
    }

    public void Initialize(String bdid) {
        DXIntegratedLocationManager manager = DXIntegratedLocationManager.getInstance();
        manager.initialize();
        manager.setLocationListener(locationListener);
        if (listener != null) {
            listener.onMapControllerInit(factory);
            listener.onLocationManagerInit(manager);
        }
        if (bdid != null && !bdid.equals(locatingBdid)) {
            manager.stopIndoorLocation();
            manager.startIndoorLocation(bdid);
            locatingBdid = bdid;
        }
        if (listener != null) {
            listener.onMapConfigDataStateChanged(activity, SystemConfig.DATA_LOAD_FROM_LOCAL);
        }
    }

    public void showPoi(String name, double longitude, double latitude, String floorId) {
    }

    public void showMainPage(String page) {
        Log.i("LocationSDK", "showMainPage " + page);
    }

    public void goBack() {
        if (listener != null) {
            listener.onPageGoBack(1);
        }
    }
}
