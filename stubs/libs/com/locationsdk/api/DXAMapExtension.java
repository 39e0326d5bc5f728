/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.locationsdk.api;

import com.soldalix.DXIntegratedLocationManager;
import com.velsanix.map.factory.DXFactoryManager;

/** The SDK's bridge to the AMap outdoor map and location; AMap is not here, so nothing is created. */
public class DXAMapExtension {
    private static DXAMapExtension instance;

    public static DXAMapExtension getInstance() {
        if (instance == null) {
            instance = new DXAMapExtension();
        }
        return instance;
    }

    public void createAMapController(DXFactoryManager factory) {
    }

    public void createAMapLocation(DXIntegratedLocationManager locationManager) {
    }
}
