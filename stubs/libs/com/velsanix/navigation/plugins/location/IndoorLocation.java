/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.velsanix.navigation.plugins.location;

import com.velsanix.navigation.location.common.PositionResult;

/** The SDK's web map pages are not here: positions are not drawn. */
public class IndoorLocation {
    public void onPositionChanged(PositionResult position) {
    }
}
