/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.outdoor.navigation;

import com.soldalix.OutdoorLocationChangedListener;

/** Outdoor positioning (GPS) is a device, which is not here: it gives no fix. */
public class OutdoorLocationManager {
    public void Initialize(OutdoorLocationChangedListener listener) {
    }

    public void start() {
    }

    public void stop() {
    }
}
