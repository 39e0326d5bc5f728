/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.velsanix.map.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/** Base of the SDK's map pages. */
public abstract class DXBaseFragment extends Fragment {
    protected static final int RELATIVE_ALL_ID = 1000;
    protected String mPageName;

    public abstract void onActive(DXBaseFragmentArgs args);

    public abstract void onDeactive(DXBaseFragmentArgs args);

    public void runCommand(Bundle cmdBundle) {
    }

    /** Whether the page lets itself be popped. */
    public boolean onGoBack() {
        return true;
    }

    protected int Dp2Px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
