/** Stand-in for the Baidu map SDK (not served by any registry here): only the members this app calls. */
package com.baidu.mapapi.search.route;

/** One driving route of a plan. */
public class DrivingRouteLine {
}
