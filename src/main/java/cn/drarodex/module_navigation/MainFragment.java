/*
 * Fragment that NavigationMainActivity hands to the location SDK. Once the host activity is
 * created, it tells the activity which building to load, and it forwards hide and show changes to
 * an optional MainFragmentListener. onCreateView stores the host activity that onActivityCreated
 * later uses.
 */
package cn.drarodex.module_navigation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 数博香主页，加载时切换到默认栋楼
 */
public class MainFragment extends Fragment {

    View rootView;
    /**
     * Null until setMainFragmentListener is called; while it is null, onHiddenChanged skips the
     * callback.
     */
    private MainFragmentListener mMainFragmentListener = null;
    NavigationMainActivity mainActivity = null;


    public void setMainFragmentListener(MainFragmentListener listener) {
        mMainFragmentListener = listener;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mMainFragmentListener != null)
            mMainFragmentListener.OnMainFragmentHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_index, container, false);
        // The cast throws ClassCastException if this fragment is attached to any other activity.
        mainActivity = (NavigationMainActivity) getActivity();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // mainActivity was set in onCreateView, which runs before this callback.
        super.onActivityCreated(savedInstanceState);
        // Loads the building id taken from the link; without a link, or if it names none, the
        // fixed default building.
        mainActivity.changeStation(mainActivity.isSchema && mainActivity.strBDID != null
                ? mainActivity.strBDID : "B000A11DAA");
    }
}
