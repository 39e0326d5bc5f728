/*
 * Keeps named polygons and answers which one contains a point. addPolygon builds a SimplePolygon
 * from a vertex list and stores it under its name; findPolygon tests the stored polygons in
 * insertion order and returns the first that contains the point.
 */
package com.velsanix.bean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 按名称保存的区域多边形
 */
public class StationPolygonMap {
    /**
     * LinkedHashMap keeps insertion order, so where areas overlap the one added first wins; adding
     * an existing name replaces its polygon but keeps that name's original place in the order.
     */
    private Map<String, SimplePolygon> mPolygons = new LinkedHashMap<String, SimplePolygon>();

    public void addPolygon(String name, List<Vector2dCoords> points) {
        SimplePolygon polygon = new SimplePolygon();
        polygon.Initialize(points);
        mPolygons.put(name, polygon);
    }

    /**
     * 返回包含该点的第一个区域的名称，不在任何区域内时返回 null
     */
    public String findPolygon(double x, double y) {
        Vector2dCoords pt = new Vector2dCoords(x, y);
        for (Map.Entry<String, SimplePolygon> entry : mPolygons.entrySet()) {
            if (entry.getValue().PointInPolygon(pt)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
