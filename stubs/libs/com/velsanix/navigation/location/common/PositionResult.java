/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.velsanix.navigation.location.common;

/** One position fix of the indoor positioning engine, filled by the device side. */
public class PositionResult {
    public double x;            // longitude
    public double y;            // latitude
    public int z;               // floor
    public double accuracy;     // metres
    public int source;          // 100: outdoor fix; any other value: indoor
    public int triggerState;    // 4: entered a geofence, 5: left it
    public String geofenceName;
}
