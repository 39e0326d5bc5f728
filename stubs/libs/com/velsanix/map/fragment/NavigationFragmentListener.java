/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.velsanix.map.fragment;

import android.support.v4.app.Fragment;

public interface NavigationFragmentListener {
    void OnActiveFragmentChanged(Fragment fragment);
}
