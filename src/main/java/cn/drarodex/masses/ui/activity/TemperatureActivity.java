/*
 * Screen for a twice-daily temperature report: a morning card and an afternoon card each let the
 * user pick fever yes or no and submit it with the current location. On start it loads history
 * from getFeverByDate. Existing entries fill their card and hide its button, while an empty list
 * starts location for both cards. Location goes through initLocation, which requests permissions,
 * and then getFrom, which starts the SDK client and stores province, city, first POI name and
 * coordinates in fields that add reads later. add refuses to submit until fromNode is set.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.Temperature;
import cn.drarodex.masses.domain.TemperatureHistory;
import cn.drarodex.masses.viewmodel.TemperatureVM;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_old.base.ViewUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.lid.lib.LabelTextView;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class TemperatureActivity extends BaseActivity {

    @BindView(R.id.btnOK1)
    Button btnOK1;
    @BindView(R.id.btnOK2)
    Button btnOK2;
    @BindView(R.id.tvAddress1)
    TextView tvAddress1;
    @BindView(R.id.ltvAM)
    LabelTextView ltvAM;
    @BindView(R.id.cvAM)
    CardView cvAM;
    @BindView(R.id.tvAddress2)
    TextView tvAddress2;
    @BindView(R.id.ltvPM)
    LabelTextView ltvPM;

    @BindView(R.id.rgAM)
    RadioGroup rgAM;
    @BindView(R.id.rgPM)
    RadioGroup rgPM;
    @BindView(R.id.cvPM)
    CardView cvPM;

    private TemperatureVM vm;
    private PlanNode fromNode;
    private LocationClient mLocationClient = null;
    private BDLocationListener myListener;
    private String mProvince;
    private String mCity;
    private String mAddress;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temperature);
        setTitleName("体温上报");

        // Before noon the afternoon button starts hidden. The empty-history branch of getHistory
        // later sets both buttons visible, so this only lasts when history is non-empty or fails.
        if (isAm()) {
            btnOK2.setVisibility(View.INVISIBLE);
        }
        // vm must be assigned before getHistory, which calls it straight away.
        vm = findViewModel(TemperatureVM.class);
        getHistory();
    }

    @Override
    protected void initEvents() {
        btnOK1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Temperature temperature = new Temperature();
                // Only radioY1 counts as fever and sends "1". Any other choice, including nothing
                // checked (-1), sends "0".
                temperature.setHasFever(rgAM.getCheckedRadioButtonId() == R.id.radioY1 ? "1" : "0");
                temperature.setTime("am");
                add(temperature);
            }
        });
        btnOK2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Temperature temperature = new Temperature();
                // Same mapping for the afternoon: only radioY2 sends "1".
                temperature.setHasFever(rgPM.getCheckedRadioButtonId() == R.id.radioY2 ? "1" : "0");
                temperature.setTime("pm");
                add(temperature);
            }
        });
    }

    private void getHistory() {
        vm.getFeverByDate().observe(this, new BaseObserver<List<TemperatureHistory>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<TemperatureHistory> list) {
                hideProgressDialog();
                if (list.size() > 0) {
                    for (TemperatureHistory temperatureHistory : list) {
                        // Entries whose time is neither "am" nor "pm" are ignored. A later entry
                        // with the same time overwrites the earlier one's address and radio
                        // choice.
                        if ("am".equals(temperatureHistory.getTime())) {
                            ltvAM.setVisibility(View.VISIBLE);
                            btnOK1.setVisibility(View.INVISIBLE);
                            tvAddress1.setText(temperatureHistory.getAddress());
                            if ("0".equals(temperatureHistory.getHasFever())) {
                                rgAM.check(R.id.radioN1);
                            } else {
                                rgAM.check(R.id.radioY1);
                            }
                        } else if ("pm".equals(temperatureHistory.getTime())) {
                            ltvPM.setVisibility(View.VISIBLE);
                            btnOK2.setVisibility(View.INVISIBLE);
                            tvAddress2.setText(temperatureHistory.getAddress());
                            if ("0".equals(temperatureHistory.getHasFever())) {
                                rgPM.check(R.id.radioN2);
                            } else {
                                rgPM.check(R.id.radioY2);
                            }
                        }
                    }
                } else {
                    // Location starts here only when the list is empty. Both halves then show the same
                    // located address.
                    initLocation("ampm");
                    ltvAM.setVisibility(View.INVISIBLE);
                    ltvPM.setVisibility(View.INVISIBLE);
                    btnOK1.setVisibility(View.VISIBLE);
                    btnOK2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String e) {
                hideProgressDialog();
                ShowUtils.showToast(e);
            }
        });
    }

    private void add(final Temperature temperature) {
        // Without a fix nothing is sent, and the user must press again after the fix arrives. The
        // first press starts location for that half only when no client exists yet. When history
        // was non-empty, no client has been created, so this is where location first starts. If a
        // client exists but has no fix, only the toast appears.
        if (fromNode == null) {
            if (mLocationClient == null) {
                initLocation(temperature.getTime());
            }
            ShowUtils.showToast("正在定位，请稍后重试");
            return;
        }
        // These fields come from the same location callback that set fromNode, so a non-null
        // fromNode means the province, city and address are filled too.
        temperature.setLat(fromNode.getLocation().latitude);
        temperature.setLng(fromNode.getLocation().longitude);
        temperature.setLocationType("百度");
        temperature.setProvince(mProvince);
        temperature.setCity(mCity);
        temperature.setAddress(mAddress);
        temperature.setPhoneplatform("android");


        vm.AddFever(temperature).observe(this, new BaseObserver<SubmitResult>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(SubmitResult submitResult) {
                hideProgressDialog();
                // Return code 0 means accepted and locks that half's card. Any other code shows
                // the server's message and leaves the button available for another try.
                if (submitResult.getReturnCode() == 0) {
                    ShowUtils.showToast("上传成功");
                    if ("am".equals(temperature.getTime())) {
                        btnOK1.setVisibility(View.INVISIBLE);
                        ltvAM.setVisibility(View.VISIBLE);
                    } else if ("pm".equals(temperature.getTime())) {
                        btnOK2.setVisibility(View.INVISIBLE);
                        ltvPM.setVisibility(View.VISIBLE);
                    }
                } else {
                    ShowUtils.showToast(submitResult.getReturnMessage());
                }
            }

            @Override
            public void onError(String e) {
                hideProgressDialog();
                ShowUtils.showToast(e);
            }
        });
    }

    private void initLocation(final String ampm) {

        String[] perms = {
                "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
        };

        // requestPermissions is inherited from BaseActivity. Only onGranted goes on to start
        // location, so ampm reaches getFrom only after all three permissions are granted.
        requestPermissions(perms, new IPermissionListener() {
            @Override
            public void onGranted() {
                getFrom(ampm);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                // On denial the same three permissions are requested again through EasyPermissions
                // with a rationale and request code 0. getFrom is not called from this path.
                EasyPermissions.requestPermissions(TemperatureActivity.this, "定位必要的权限", 0, perms);
            }
        });


    }

    private void getFrom(final String ampm) {

        // Each call creates a new client and replaces mLocationClient and myListener, so onDestroy
        // releases only the last ones stored.
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类

        myListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                LogUtils.e("BDMAP", "" + bdLocation.getLocType());
                // Fixes without POIs are ignored while the client keeps reporting every 1000 ms.
                // The first fix that has a POI stops the client and supplies the address.
                if (bdLocation.getPoiList() != null && bdLocation.getPoiList().size() > 0) {
                    mLocationClient.stop();
                    mProvince = bdLocation.getProvince();
                    mCity = bdLocation.getCity();
                    mAddress = bdLocation.getPoiList().get(0).getName();

                    // ampm picks which address view to fill. "ampm", passed when history is empty,
                    // fills both with the same POI name.
                    if ("am".equals(ampm)) {
                        tvAddress1.setText(mAddress);
                    } else if ("pm".equals(ampm)) {
                        tvAddress2.setText(mAddress);
                    } else if ("ampm".equals(ampm)) {
                        tvAddress1.setText(mAddress);
                        tvAddress2.setText(mAddress);
                    }
                    LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    // fromNode is assigned after the address fields on the same callback, so add,
                    // which checks fromNode first, never reads a half-filled location.
                    fromNode = PlanNode.withLocation(latLng);
                    ViewUtil.isNotEmpty(fromNode);
                }
            }
        };
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度 LocationMode.Hight_Accuracy：高精度； LocationMode. Battery_Saving：低功耗； LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02 gcj02：国测局坐标； bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(1000);
        //可选，设置发起定位请求的间隔，int类型，单位ms 如果设置为0，则代表单次定位，即仅定位一次，默认为0 如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);
        //可选，设置是否使用gps，默认false 使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        // The POI list requested here is what onReceiveLocation checks for. Without it no fix
        // would pass that check and fromNode would stay null.
        option.setIsNeedLocationPoiList(true);
        //可选，定位SDK内部是一个service，并放到了独立进程。 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        mLocationClient.setLocOption(option);
        //调用LocationClient的start()方法发起定位请求

        mLocationClient.start();

    }

    @Override
    protected void onDestroy() {
        // A client exists only after getFrom ran. When it does, its listener is unregistered and
        // it is stopped before the base class tears down.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }


    private void setEditView(double lat, double lng, String address, TextView editText) {

        editText.setText(address);
    }

    /**
     * Builds the same day's 11:59:59 from the first ten characters of the current time string and
     * returns the negation of DateUtils.isStartMoreTimeEndTime for the two. The current time
     * string must begin with a ten-character date.
     */
    private boolean isAm() {

        String currentTime = DateUtils.getCurrentTime();

        return !DateUtils.isStartMoreTimeEndTime(currentTime, currentTime.substring(0, 10) + " 11:59:59");

    }


    /**
     * 判别当前坐标是否在新院区范围内
     */
    private boolean isNewHospital(double lnt, double lat) {
        // Takes longitude first and latitude second. The bounds are strict, so a point lying
        // exactly on an edge counts as outside.
        return lnt > 120.698697 && lnt < 120.70398
                && lat > 27.942103 && lat < 27.946985;
    }

    /**
     * 判别当前坐标是否在老院区范围内
     */
    private boolean isOldHospital(double lnt, double lat) {
        // Same strict box test as isNewHospital, applied to a smaller box further north.
        return lnt > 120.671133 && lnt < 120.672714
                && lat > 28.018051 && lat < 28.020040;
    }


}
