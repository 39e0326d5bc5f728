/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.soldalix;

import com.velsanix.navigation.location.common.PositionResult;

/** A position as DXIntegratedLocationManager passes it on: the fix's values, copied. */
public class DXLocationResult {
    public double longitude;
    public double latitude;
    public int Z;
    public float mHeading;
    public int type;
    public int TriggerState;
    public int LocationState;
    public long mLastBleUpateTimeStamp;
    public double Accuracy;
    private int source;
    private boolean indoor;
    private String lastGeofenceName;

    public DXLocationResult() {
    }

    public DXLocationResult(PositionResult result) {
        longitude = result.x;
        latitude = result.y;
        Z = result.z;
        Accuracy = result.accuracy;
        source = result.source;
        TriggerState = result.triggerState;
        lastGeofenceName = result.geofenceName;
    }

    public int getSource() {
        return source;
    }

    public boolean isIndoor() {
        return indoor;
    }

    public void setIndoor(boolean indoor) {
        this.indoor = indoor;
    }

    public String getLastGeofenceName() {
        return lastGeofenceName;
    }
}
