/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.velsanix.navigation.plugins.api;

import android.os.Bundle;

/** The SDK's web map pages are not here: commands to them go nowhere. */
public class JSBridge {
    public void sendCommandToJS(Bundle command) {
    }
}
