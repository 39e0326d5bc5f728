/** Stand-in for the Baidu map SDK (not served by any registry here): only the members this app calls. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** A start or end point of a route line. */
public class RouteNode {
    private LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
