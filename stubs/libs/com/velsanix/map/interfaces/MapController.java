/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.velsanix.map.interfaces;

import android.app.Activity;

import com.soldalix.IndoorLocationChangedListener;

import java.util.ArrayList;

/** The map renderer's controller; the renderer is not here, so it feeds and answers nothing. */
public class MapController {
    private static MapController instance;
    public Activity mActivity;

    public static MapController getInstance() {
        if (instance == null) {
            instance = new MapController();
        }
        return instance;
    }

    public void addIndoorLocationChangedListener(IndoorLocationChangedListener listener) {
    }

    public void OnReceiveCommand(ArrayList<String> params) {
    }
}
