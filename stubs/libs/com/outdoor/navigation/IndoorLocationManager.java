/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.outdoor.navigation;

import com.soldalix.IndoorLocationChangedListener;
import com.velsanix.navigation.location.common.PositionResult;

/**
 * Indoor positioning is a device (beacons, sensors), which is not here: start() gives no fix by
 * itself. The device's side is deliver(PositionResult), which hands a fix to the listener while started.
 */
public class IndoorLocationManager {
    private static IndoorLocationManager instance;
    private IndoorLocationChangedListener listener;
    private String mapId;

    public static IndoorLocationManager getInstance() {
        if (instance == null) {
            instance = new IndoorLocationManager();
        }
        return instance;
    }

    public void initialize(IndoorLocationChangedListener listener) {
        this.listener = listener;
    }

    public void start(String mapId) {
        this.mapId = mapId;
    }

    public void stop() {
        mapId = null;
    }

    /** The device's side: one position fix, given to the listener while started. */
    public void deliver(PositionResult result) {
        if (mapId != null && listener != null) {
            listener.onIndoorLocationUpdate(result);
        }
    }
}
