/*
 * Shows the current user's ride postings as a driver in a list, and switches to an empty-state
 * message when none come back. initViews binds the views and wraps listRelease in a
 * CarReleaseAdapter marked with the driver release type. onResume then asks ShareCarViewModel for
 * the history each time the screen comes into view. The observer refills the shared list in place
 * and tells the adapter to redraw. The progress dialog is shown while loading and hidden on both
 * success and error.
 */
package cn.drarodex.module_old.m_sharecar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_sharecar.Constant;
import cn.drarodex.module_old.m_sharecar.adapter.CarReleaseAdapter;
import cn.drarodex.module_old.m_sharecar.domain.CarRelease;
import cn.drarodex.module_old.m_sharecar.viewmodel.ShareCarViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机的发布历史（乘客版见 LX_ShareCarPassengerHistory）
 */
public class LX_SharedCarDriverHistory extends BaseActivity {

    private LinearLayout llEmptyView;
    private TextView tvEmpty;
    private ListView lvCarRelease;
    private CarReleaseAdapter adapter;
    /**
     * The adapter receives this exact list once in initViews, so later updates must change its
     * contents rather than assign a new list.
     */
    private List<CarRelease> listRelease = new ArrayList<>();
    private ShareCarViewModel viewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_old_activity_lx__my_trip_history);
        setTitleName("我的发布");
        llEmptyView = (LinearLayout) findViewById(R.id.ll_empty_view);
        tvEmpty = (TextView) findViewById(R.id.tv_empty_view_text);
        lvCarRelease = (ListView) findViewById(R.id.lvListview);
        adapter = new CarReleaseAdapter(listRelease, Constant.RELEASE_TYPE_DRIVER, this);
        lvCarRelease.setAdapter(adapter);
        tvEmpty.setText("暂无发布信息");
        viewModel = findViewModel(ShareCarViewModel.class);
    }

    @Override
    protected void initEvents() {
    }

    private void getMyCarReleaseHistory() {
        // A new observer is attached on every onResume. Each one is bound to this activity's
        // lifecycle through observe(this, ...).
        viewModel.getMyCarReleaseHistory().observe(this, new BaseObserver<List<CarRelease>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<CarRelease> carReleases) {
                hideProgressDialog();
                // A null result and an empty result both lead to the empty view. Old rows stay in
                // listRelease but are hidden with the list.
                if (ViewUtil.isNotEmpty(carReleases) && carReleases.size() != 0) {
                    lvCarRelease.setVisibility(View.VISIBLE);
                    llEmptyView.setVisibility(View.GONE);
                    // Clearing and then adding keeps the adapter holding the same list object, so
                    // notifyDataSetChanged sees the new rows.
                    listRelease.clear();
                    listRelease.addAll(carReleases);
                    adapter.notifyDataSetChanged();
                } else {
                    lvCarRelease.setVisibility(View.GONE);
                    llEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                // On error only a toast appears, and the list and empty view keep whatever
                // visibility they had before.
                hideProgressDialog();
                ShowUtils.showToast(error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initViews refreshes the list each time the user returns from
        // another screen.
        getMyCarReleaseHistory();
    }
}
