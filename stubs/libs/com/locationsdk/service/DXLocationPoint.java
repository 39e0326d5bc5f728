/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.locationsdk.service;

/** A position as the SDK reports it to the app. */
public class DXLocationPoint {
    private double latitude;
    private double longitude;
    private int type;           // 1 indoor, 0 outdoor
    private String flootId;

    public DXLocationPoint(double latitude, double longitude, int type, String flootId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
        this.flootId = flootId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getType() {
        return type;
    }

    public String getFlootId() {
        return flootId;
    }
}
