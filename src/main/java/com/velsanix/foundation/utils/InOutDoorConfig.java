/*
 * Process-wide indoor/outdoor decision settings held in a lazily created singleton whose public
 * fields callers read and write directly. Each floor in mLocatingMap wraps a StationPolygonMap and
 * reports whether a point falls in any of its areas.
 */
package com.velsanix.foundation.utils;

import com.velsanix.bean.StationPolygonMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 室内外判定的配置：判定策略、场馆中心与范围、各楼层区域
 */
public class InOutDoorConfig {
    private static InOutDoorConfig _instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static InOutDoorConfig getInstance() {
        if (_instance == null) {
            _instance = new InOutDoorConfig();
        }
        return _instance;
    }

    public String mAppConfig = "";// 应用配置的下载地址(后接 token)
    public int mMapStrategy = 0;// 室内外判定策略 0 或 1
    public boolean mEnableOutdoor = false;// 是否启用户外定位及入口判定
    public DXPoint mCenterPoint = new DXPoint();// 场馆中心(经度 x, 纬度 y)
    public double mRange = 0;// 场馆范围(米)
    public Map<String, DXFloorObject> mLocatingMap = new HashMap<String, DXFloorObject>();// 楼层号 -> 楼层区域

    public static class DXPoint {
        public double x;
        public double y;
    }

    public static class DXFloorObject {
        public StationPolygonMap mAreas = new StationPolygonMap();

        public boolean PositionInFloorArea(DXPoint pt) {
            // True when the point lies inside any named area of this floor; x and y are passed
            // straight through as the polygon query coordinates.
            return mAreas.findPolygon(pt.x, pt.y) != null;
        }
    }
}
