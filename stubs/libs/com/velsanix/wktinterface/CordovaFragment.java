/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.velsanix.wktinterface;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.velsanix.map.interfaces.MapController;
import com.velsanix.navigation.plugins.api.JSBridge;
import com.velsanix.navigation.plugins.location.IndoorLocation;

/** The SDK's web page host: the map renderer's pages are not here, so loadUrl shows nothing. */
public class CordovaFragment {
    public JSBridge mJSBridge;
    public IndoorLocation mIndoorLocation;

    public static CordovaFragment newInstance(Bundle args) {
        return new CordovaFragment();
    }

    public void initFragment(Activity activity, Bundle args, ViewGroup container, MapController controller) {
        mJSBridge = new JSBridge();
        mIndoorLocation = new IndoorLocation();
    }

    public void loadUrl(String url) {
    }

    public void unloadView() {
    }
}
