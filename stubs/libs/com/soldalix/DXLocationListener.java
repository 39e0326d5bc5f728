/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.soldalix;

public interface DXLocationListener {
    void onLocationChanged(DXLocationResult result);

    void onLocationTypeChanged(int oldType, int newType);

    void onDidEnterRegion(String name);

    void onDidExitRegion(String name);
}
