/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.soldalix;

public interface OutdoorLocationChangedListener {
    void onOutdoorLocationUpdate(DXLocationResult result);
}
