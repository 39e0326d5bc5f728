/*
 * Driving route overlay subclass that only passes the Baidu map to its parent.
 */
package cn.drarodex.module_old.m_sharecar.publics;

import com.baidu.mapapi.map.BaiduMap;

public class MyDrivingRouteOverlay extends DrivingRouteOverlay {

	public MyDrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

}
