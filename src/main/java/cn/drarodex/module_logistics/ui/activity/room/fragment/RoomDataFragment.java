/*
 * Fragment that only supplies its layout resource to BaseFragment; both setup hooks are empty, so
 * the screen shows the inflated layout with no views bound and no data loaded.
 */
package cn.drarodex.module_logistics.ui.activity.room.fragment;

import android.os.Bundle;
import android.view.View;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.module_logistics.R;

public class RoomDataFragment extends BaseFragment {

	public static RoomDataFragment newInstance() {
		return new RoomDataFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.m_log_room_data_fragment;
	}

	@Override
	protected void initViewAndEvents(View rootView, Bundle savedInstanceState) {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

}
