/*
 * Draws a driving route's start and end on a Baidu map as two markers that share one icon, and
 * centers the map on their midpoint. Callers construct it with a map, call setData with a route,
 * then call addToMap and zoomToSpan. Both of those do nothing until a route is set. Only the two
 * end nodes are used, not the path between them.
 */
package cn.drarodex.module_old.m_sharecar.publics;

import cn.drarodex.module_old.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * 把一条驾车路线画到百度地图上：起点、终点各一个标记；zoomToSpan 把地图移到两点中间
 */
public class DrivingRouteOverlay {
    protected BaiduMap mBaiduMap;
    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.mRouteLine = routeLine;
    }

    public void addToMap() {
        if (mBaiduMap == null || mRouteLine == null) {
            return;
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.m_old_icon_local);
        // Each end node is checked on its own, so a route missing one end still gets a marker for
        // the other.
        for (RouteNode node : new RouteNode[]{mRouteLine.getStarting(), mRouteLine.getTerminal()}) {
            if (node != null && node.getLocation() != null) {
                mBaiduMap.addOverlay(new MarkerOptions().position(node.getLocation()).icon(icon));
            }
        }
    }

    public void zoomToSpan() {
        if (mBaiduMap == null || mRouteLine == null
                || mRouteLine.getStarting() == null || mRouteLine.getTerminal() == null) {
            return;
        }
        LatLng from = mRouteLine.getStarting().getLocation();
        LatLng to = mRouteLine.getTerminal().getLocation();
        if (from == null || to == null) {
            return;
        }
        // Only the map center changes; the zoom level stays as it was. Example: a start at (30.0,
        // 120.0) and an end at (31.0, 121.0) give a center of (30.5, 120.5).
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(
                new LatLng((from.latitude + to.latitude) / 2, (from.longitude + to.longitude) / 2)));
    }
}
