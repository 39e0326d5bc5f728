/*
 * A fragment that shows the fragment_message layout with the base toolbar hidden and sets up no
 * views, events or data of its own.
 */
package cn.drarodex.masses.ui.fragment;

import android.os.Bundle;
import android.view.View;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.masses.R;

public class MessageFragment extends BaseFragment {

    /**
     * info goes into the arguments bundle under the key info, so it is kept when the system
     * recreates the fragment.
     */
    public static MessageFragment newInstance(String info) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewAndEvents(View rootView, Bundle savedInstanceState) {
        isShowToolBar(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
