/*
 * Merges indoor and outdoor position fixes into one stream, decides whether the user is indoors,
 * and batches indoor positions for upload over UDP. Both location managers call back into this
 * single instance. Most fixes pass a coordinate check, a per-strategy indoor test and a 20-sample
 * hysteresis window before listeners get type changes and positions. Indoor fixes are appended as
 * text records to a shared buffer. That buffer is flushed to the track server on a new thread,
 * either by a repeating handler task started in startIndoorLocation or when it grows past a size
 * limit. initialize and registerOutdoorLocationManager hook the managers up so that they report to
 * this object.
 */
package com.soldalix;

import android.os.Handler;
import android.util.Log;

import com.velsanix.bean.StationPolygonMap;
import com.velsanix.foundation.utils.AppConfig;
import com.velsanix.foundation.utils.DownloadUtils;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.MathUtils;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;
import com.velsanix.navigation.location.services.sensors.imu.IMUManager;
import com.outdoor.navigation.IndoorLocationManager;
import com.outdoor.navigation.OutdoorLocationManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for both location managers and is obtained through getInstance, which
 * creates the instance lazily on its first call.
 */
public class DXIntegratedLocationManager implements
		IndoorLocationChangedListener, OutdoorLocationChangedListener {
	private static DXIntegratedLocationManager __instance = null;
	public static String TAG = "DXIntegratedLocationManager";

	public static int LocationStatusUnknown = -1;
	public static int LocationStatusOutdoor;
	public static int LocationStatusIndoor;

	public int mLocationStatus = LocationStatusUnknown;
	protected boolean mIsIndoor = false;

	public DXLocationListener mLocationListener;
	public DXLocationResult mLocationResult = new DXLocationResult();
	StringBuffer sb_loc_res = new StringBuffer();

	public StationPolygonMap mStationPolygonMap;
	public String mCityName = "";

	/**
	 * Name of the geofence last entered under strategy 0; it is emptied on an exit event and
	 * compared on the next enter, so that a change of fence fires an exit for the old one first.
	 */
	private String lastGeofenceName;

	public String getCityName() {
		return mCityName;
	}

	public static DXIntegratedLocationManager getInstance() {
		if (null == __instance)
			__instance = new DXIntegratedLocationManager();
		return __instance;
	}

	private IndoorLocationChangedListener mIndoorLocationListener = null;

	private IndoorLocationManager mIndoorLocationManager = IndoorLocationManager
			.getInstance();
	private OutdoorLocationManager mOutdoorLoacationManager = null;

	public void registerOutdoorLocationManager(
			OutdoorLocationManager outdoorLoacationManager) {
		mOutdoorLoacationManager = outdoorLoacationManager;
		mOutdoorLoacationManager.Initialize(this);
	}

	public void unregisterOutdoorLocationManager() {
		mOutdoorLoacationManager = null;
	}

	public void startOutdoorLocation() {
		if (mOutdoorLoacationManager != null)
			mOutdoorLoacationManager.start();
	}

	public void stopOutdoorLocation() {
		if (mOutdoorLoacationManager != null)
			mOutdoorLoacationManager.stop();
	}

	public void startIndoorLocation(String mapId) {
		mIndoorLocationManager.start(mapId);
		// Removing pending callbacks first keeps a second start from running two flush loops at
		// once.
		handler_refresh.removeCallbacks(runnable_refresh);
		handler_refresh.postDelayed(runnable_refresh, SystemConfig.UDP_INTERVAL);
		Log.e(TAG,"startIndoorLocation sendLocationResult "+DownloadUtils.getStringDate("MM-dd HH:mm:ss"));
	}

	public void stopIndoorLocation() {
		mIndoorLocationManager.stop();
		// Only stops the timer; records already buffered wait for the next send.
		handler_refresh.removeCallbacks(runnable_refresh);
	}

	public boolean isIndoor() {
		return mIsIndoor;
	}

	public void initialize() {
		mIndoorLocationManager.initialize(this);
	}

	public void setIndoorLocationListener(
			IndoorLocationChangedListener listener) {
		mIndoorLocationListener = listener;
	}

	public void setLocationListener(DXLocationListener locationListener) {
		mLocationListener = locationListener;
	}

	/**
	 * 获取稳定的室内外判断结果：滑动窗口内室内判定的比例超过阈值则确认为室内
	 */
	private boolean getStableIndoor(boolean indoor) {
		// Keeps the newest SampleCount samples: once full, every entry shifts one slot left and
		// the new one goes at the end; before that it just appends, so early rates come from fewer
		// samples and a single first indoor sample already gives 1.0.
		if (mSampleArray.size() == SampleCount) {
			for (int i = 1; i < SampleCount; ++i) {
				mSampleArray.set(i - 1, mSampleArray.get(i));
			}
			mSampleArray.set(SampleCount - 1, indoor ? 1 : 0);
		} else {
			mSampleArray.add(indoor ? 1 : 0);
		}

		// 采样结果
		float indoor_rate = 0;
		for (int i = 0; i < mSampleArray.size(); ++i) {
			indoor_rate += (float) mSampleArray.get(i);
		}

		indoor_rate /= (float) mSampleArray.size();

		// The threshold depends on the current state, giving hysteresis: with 10 indoor samples
		// out of 20 the rate is 0.5, which keeps an indoor user indoors (0.5 > 0.4) but does not
		// move an outdoor user in (0.5 is not above 0.6).
		if (mIsIndoor)
			return indoor_rate > InToOutThreshold;
		else
			return indoor_rate > OutToInThreshold;
	}

	private float getIndoorProbability(boolean indoor) {
		float indoorProbability = 0.0f;
		if (locationCacheList.size() == 0) {
			int cacheDefaultValue;
			if (indoor) {
				cacheDefaultValue = 1;
			} else {
				cacheDefaultValue = 0;
			}
			for (int m = 0; m < cacheCount; m++) {
				locationCacheList.add(cacheDefaultValue);
			}
		} else {
			if (indoor) {
				locationCacheList.add(1);
			} else {
				locationCacheList.add(0);
			}
			locationCacheList.remove(cacheCount);
		}
		for (int i = 0; i < cacheCount; i++) {
			indoorProbability += locationCacheList.get(i);
			indoorProbability = indoorProbability / cacheCount;
		}
		return indoorProbability;
	}

	private void locationResultUpdate(DXLocationResult result) {
		// Fixes with longitude or latitude below 5 are dropped before any state changes, so they
		// neither enter the sample window nor reach listeners.
		if (result.longitude < 5 || result.latitude < 5) {
			// 忽略无效坐标
			return;
		}
		// Strategy 0 tests with checkIsIndoorStrategy0 and forwards through sendLocationResult0,
		// strategy 1 uses the matching pair, and any other value drops the fix.
		int mapStrategy = InOutDoorConfig.getInstance().mMapStrategy;
		boolean is_indoor;
		if (mapStrategy == 0) {
			// 构建室内外判定方案
			is_indoor = getStableIndoor(checkIsIndoorStrategy0(result));
		} else if (mapStrategy == 1) {
			// Under strategy 1 an outdoor-source fix (source 100) only goes to the point matcher
			// and stops here, so it never changes the indoor state nor reaches the listener.
			if (result.getSource() == 100) {
				// 户外结果：使用 IMU 航向匹配定位点，不参与室内外判定
				result.mHeading = IMUManager.fHeading;
				LocationEvaluator.matchLocationPoint(result.longitude,
						result.latitude, result.Z, result.mHeading);
				return;
			}
			is_indoor = getStableIndoor(checkIsIndoorStrategy1(result));
		} else {

			System.out.println("不存在的判定策略!");
			return;
		}

		if (mIsIndoor != is_indoor) {
			mIsIndoor = is_indoor;

			// mIsIndoor has already flipped, so the old type is the opposite of the new one: going
			// indoors reports 0 to 1. result.type is only set on such a change.
			int oldType = mIsIndoor ? 0 : 1;// oldType
			result.type = mIsIndoor ? 1 : 0;// 当前值

			if (null != mLocationListener)
				mLocationListener.onLocationTypeChanged(oldType,
						result.type);
		}

		if (mapStrategy == 0) {
			sendLocationResult0(result);
		} else {
			sendLocationResult1(result);
		}
	}

	@Override
	public void onOutdoorLocationUpdate(DXLocationResult result) {
		// 未启用户外定位时忽略户外结果
		if (!InOutDoorConfig.getInstance().mEnableOutdoor)
			return;
		locationResultUpdate(result);

	}

	@Override
	public void onIndoorLocationUpdate(PositionResult result) {
		// Indoor fixes are wrapped in a DXLocationResult so both sources share one path.
		locationResultUpdate(new DXLocationResult(result));
	}

	/**
	 * Sliding-window size and the two hysteresis thresholds used by getStableIndoor.
	 */
	private int SampleCount = 20; // 采样次数
	private float InToOutThreshold = 0.4f; // 内外转换阈值
	private float OutToInThreshold = 0.6f;

	protected boolean mBeaconLocationSuccess = false;// 蓝牙定位是否成功

	/**
	 * Window of 1 (indoor) and 0 (outdoor) samples, at most SampleCount long.
	 */
	private ArrayList<Integer> mSampleArray = new ArrayList<Integer>();

	List<Integer> locationCacheList = new ArrayList<Integer>();
	int cacheCount = 50;

	Handler handler_refresh = new Handler() {};

	// 定时发送累积的定位结果
	Runnable runnable_refresh = new Runnable() {
		@Override
		public void run() {
			sendLocationResult();
			// Reposts itself so the buffer is flushed every UDP_INTERVAL until stopIndoorLocation
			// removes it.
			handler_refresh.postDelayed(this, SystemConfig.UDP_INTERVAL);
		}
	};

	public DXLocationResult appendResult( DXLocationResult loc_old,
			DXLocationResult loc_new) {
		String x1;
		String y1;
		String z1;
		String x2;
		String y2;
		String z2;

		// Positions are compared as text rounded to five decimals, so moves smaller than that
		// count as the same place.
		x1 = String.format("%.5f", loc_old.longitude);
		y1 = String.format("%.5f", loc_old.latitude);
		z1 = String.format("%d", loc_old.Z);

		x2 = String.format("%.5f", loc_new.longitude);
		y2 = String.format("%.5f", loc_new.latitude);
		z2 = String.format("%d", loc_new.Z);

		int len = sb_loc_res.length();

		// loc_old is the previously forwarded result; an unchanged position only bumps the counter
		// of the last record instead of adding a new one.
		if (len > 0 && x1.equals(x2) && y1.equals(y2) && z1.equals(z2)) {

			// 位置未变，累加最后一条记录的次数
			if (len > 30) {
				try {

					// The count sits between the last comma and the last bar, so a record ending
					// ',3|' becomes ',4|'. A non-number there is caught and the buffer is left as
					// it is.
					int limit = Integer.valueOf(sb_loc_res.substring(
							sb_loc_res.lastIndexOf(",") + 1,
							sb_loc_res.lastIndexOf("|")));

					limit++;

					sb_loc_res.replace(sb_loc_res.lastIndexOf(",") + 1,
							sb_loc_res.lastIndexOf("|"), limit + "");

					Log.e(TAG, sb_loc_res.toString());

				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				}
			}
		} else {

			// x,y,z,时间戳,次数|

			loc_old = loc_new;

			// Each new record is 'x,y,z,millis,1|', with the count starting at 1.
			sb_loc_res.append(x2 + ",");
			sb_loc_res.append(y2 + ",");
			sb_loc_res.append(z2 + ",");
			sb_loc_res.append(System.currentTimeMillis() + ",");
			sb_loc_res.append("1");

			sb_loc_res.append("|");

		}

		// Past UDP_MAX_SIZE the buffer is flushed at once and the timer restarted, so the next
		// periodic flush comes a full interval later.
		if (sb_loc_res.length() > SystemConfig.UDP_MAX_SIZE) {
			sendLocationResult();
			handler_refresh.removeCallbacks(runnable_refresh);
			handler_refresh.postDelayed(runnable_refresh,
					SystemConfig.UDP_INTERVAL);
		}

		// Both callers ignore this value and store the new result in their field.
		return loc_old;
	}

	/**
	 * 发送定位结果
	 */
	public void sendLocationResult() {
		// Uses the configured header as the user id, with type 0.
		sendLocationResult(SystemConfig.location_header, 0);
	}

	/**
	 * 发送定位结果
	 * 
	 * @param user_id
	 * @param type
	 */
	public void sendLocationResult(final String user_id, int type) {
		try {
			final StringBuffer sb = new StringBuffer();

			// Nothing is sent when there are no records or the user id is empty.
			if (sb_loc_res.length() <= 0 || user_id.length() <= 0) {
				return;
			}

			sb.append(user_id);
			sb.append("|");
			sb.append(type);
			sb.append("|");
			sb.append(sb_loc_res);

			// The buffer is cleared before the log-level check, so with a level below 10 the
			// records are discarded without being sent.
			sb_loc_res.setLength(0);// 清空历史记录

			if (AppConfig.getInstance().getLogLevel() < 10) {
				return;
			}

			// Bytes use the platform default charset.
			byte[] buf = sb.toString().getBytes();

			sendUdpData(AppConfig.getInstance().getTrackServer(),
					AppConfig.getInstance().getTrackServerPort(), SystemConfig.time_out,
					buf, false);
			Log.e(TAG,"sendLocationResult "+DownloadUtils.getStringDate("MM-dd HH:mm:ss")+" "+SystemConfig.port+" "+sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送UDP数据，可选等待返回数据
	 * 
	 * @param url
	 *            地址
	 * @param port
	 *            端口
	 * @param timeout
	 *            延时毫秒
	 * @param buf_send
	 *            发送的Byte数据
	 * @param receive
	 *            是否等待返回数据
	 */
	public void sendUdpData(final String url, final int port,
			final int timeout, final byte[] buf_send, final boolean receive)
			throws Exception {
		// Each call starts its own thread and socket, so the caller does not block; errors are
		// printed inside the thread and never reach the caller.
		new Thread() {
			@Override
			public void run() {
				DatagramSocket dgSocket = null;
				try {
					// 发送数据
					dgSocket = new DatagramSocket();

					// The timeout bounds only the optional receive.
					dgSocket.setSoTimeout(timeout);
					dgSocket.send(new DatagramPacket(buf_send, buf_send.length,
							InetAddress.getByName(url), port));

					// 等待服务器返回数据
					if (receive) {
						byte[] buf_get = new byte[1024];
						DatagramPacket receDp = new DatagramPacket(buf_get,
								buf_get.length);
						dgSocket.receive(receDp);
						String res = new String(receDp.getData(), 0,
								receDp.getLength());
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (dgSocket != null)
						dgSocket.close();
				}
			}
		}.start();
	}
	void sendLocationResult0(DXLocationResult result){
		// Outdoor-source fixes are forwarded only while the stable state is outdoor, and
		// indoor-source fixes only while indoors; a fix whose source disagrees with the state is
		// dropped without a callback.
		if (result.getSource() == 100&& !mIsIndoor) {// 户外
			
			mLocationResult = result;
			mLocationResult.setIndoor(false);
		
			if (null != mLocationListener) {
				mLocationListener.onLocationChanged(mLocationResult);
			}
		} else if (result.getSource() != 100&& mIsIndoor) {
			// 室内
			appendResult(mLocationResult, result);
			mLocationResult = result;
			mLocationResult.setIndoor(true);
			if (null != mLocationListener) {
				mLocationListener.onLocationChanged(mLocationResult);
			}

		}
	}
	void sendLocationResult1(DXLocationResult result){
		// Strategy 1 forwards every fix, tagged with the current state, and buffers it only while
		// indoors.
		if (mIsIndoor) {
			appendResult(mLocationResult, result);
		}
		mLocationResult = result;
		mLocationResult.setIndoor(mIsIndoor);
		if (null != mLocationListener)
			mLocationListener.onLocationChanged(result);
	}
	
	public boolean checkIsIndoorStrategy0(DXLocationResult ret) {

		// Geofence events are handled for indoor-source fixes whatever the indoor result:
		// TriggerState 4 is an enter, 5 an exit, and a null fence name becomes an empty string.
		if (ret.getSource() != 100) {// indoor
			if (ret.TriggerState == 4) {// 进入地理围栏
				String currentName;
				if (ret.getLastGeofenceName() == null) {
					currentName = "";
				} else {
					currentName = ret.getLastGeofenceName();
				}

				// Entering a different fence while one is recorded fires an exit for the old name
				// before the enter for the new one.
				if (lastGeofenceName != null && !"".equals(lastGeofenceName)
						&& !lastGeofenceName.equals(currentName)) {// 上次的地理围栏不为空
																	// 并且当前的名称不等于 上次的名称
					if (null != mLocationListener) {
						mLocationListener.onDidExitRegion(lastGeofenceName);
					}
				}
				if (null != mLocationListener) {// 进入地理围栏
					mLocationListener.onDidEnterRegion(currentName);
				}
				lastGeofenceName = currentName;
			} else if (ret.TriggerState == 5) {// 室内离开地理围栏
				String currentName;
				if (ret.getLastGeofenceName() == null) {
					currentName = "";
				} else {
					currentName = ret.getLastGeofenceName();
				}
				if (null != mLocationListener) {
					mLocationListener.onDidExitRegion(currentName);
				}
				lastGeofenceName = "";
			}

		}
		// With outdoor positioning disabled, every fix counts as indoor.
		if (InOutDoorConfig.getInstance().mEnableOutdoor) {// 启动入口判定规则
			
			if (ret.getSource() != 100) {// 室内定位结果

				long lastTime = System.currentTimeMillis();

				// Beacon positioning counts as successful only when LocationState is 1 and either
				// a BLE update came within the last 15000 ms or the source is above 1.
				if (ret.LocationState == 1) {
					if (lastTime - ret.mLastBleUpateTimeStamp < 15000.0// 15秒内有蓝牙更新
							|| ret.getSource() > 1
					) {// 蓝牙定位
						mBeaconLocationSuccess = true;
					} else {
						mBeaconLocationSuccess = false;
					}

				} else {
					mBeaconLocationSuccess = false;
				}

				if (mBeaconLocationSuccess) {// 蓝牙定位成功
					return true;
				} else {// 蓝牙定位失败，判断是否在楼层区域内

					// Without beacon success the fix is indoor only if it lies inside the floor
					// area stored under its Z value as a string; a floor missing from the map
					// gives outdoor.
					InOutDoorConfig.DXFloorObject floorObj = InOutDoorConfig.getInstance().mLocatingMap
							.get(String.valueOf(ret.Z));

					boolean isInFloor = false;

					if (null != floorObj) {

						InOutDoorConfig.DXPoint pt = new InOutDoorConfig.DXPoint();
						pt.x = ret.longitude;
						pt.y = ret.latitude;

						isInFloor = floorObj.PositionInFloorArea(pt);
					}
					if (isInFloor) { // 用户在楼层内
						return true;
					}
					return false;

				}

			} else { // 户外定位结果

				InOutDoorConfig.DXPoint ptCenter = InOutDoorConfig.getInstance().mCenterPoint;
				// Distance from the configured center minus the venue range and the fix accuracy:
				// with a raw 700, range 100 and accuracy 20 it is 580, above 500, so the fix is
				// outdoor. Closer fixes keep the current state.
				double distance = MathUtils.getGeodeticCircleDegree(
						ptCenter.x, ptCenter.y, ret.longitude, ret.latitude)
						- InOutDoorConfig.getInstance().mRange
						- ret.Accuracy;
				if (distance > 500.0) {

					return false;
				}
				return mIsIndoor;
			}

		}

		return true;
	}

	// 策略1 户外结果需在范围内，且定位点需在楼层区域内
	public boolean checkIsIndoorStrategy1(DXLocationResult ret) {

		// Outdoor-source fixes must lie within range plus accuracy (distance at most 0), and a NaN
		// distance also fails this test. Every fix then has to fall inside the floor area for its
		// Z.
		if (InOutDoorConfig.getInstance().mEnableOutdoor) {// 启动入口判定规则
			if (ret.getSource() == 100) {
				InOutDoorConfig.DXPoint ptCenter = InOutDoorConfig.getInstance().mCenterPoint;
				double distance = MathUtils.getGeodeticCircleDegree(
						ptCenter.x, ptCenter.y, ret.longitude, ret.latitude)
						- InOutDoorConfig.getInstance().mRange
						- ret.Accuracy;
				if (!(distance <= 0)) {
					return false; // 超出范围即为户外
				}
			}

			InOutDoorConfig.DXFloorObject floorObj = InOutDoorConfig.getInstance().mLocatingMap
					.get(String.valueOf(ret.Z));

			boolean isInFloor = false;

			if (null != floorObj) {

				InOutDoorConfig.DXPoint pt = new InOutDoorConfig.DXPoint();
				pt.x = ret.longitude;
				pt.y = ret.latitude;

				isInFloor = floorObj.PositionInFloorArea(pt);
			}

			return isInFloor;// 在楼层内

		}

		return true;
	}

}
