/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.soldalix;

import com.velsanix.navigation.location.common.PositionResult;

public interface IndoorLocationChangedListener {
    void onIndoorLocationUpdate(PositionResult result);
}
