/*
 * Mutable point of two doubles, used as a polygon vertex and as the query point in
 * StationPolygonMap.
 */
package com.velsanix.bean;

/**
 * 平面坐标点(经度 x, 纬度 y)
 */
public class Vector2dCoords {
    public double x;
    public double y;

    public Vector2dCoords(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
