/*
 * Shows the signed-in user's past appointments in a vertical list and opens a detail screen for a
 * tapped entry. Each time the screen resumes, it asks the view model for the appointment history.
 * Only when that request succeeds does it read the stored history from the local database and copy
 * it into the list the adapter was built on. Taps index that same list, so the detail screen
 * receives whichever entry sits at that position after the last refill.
 */
package cn.drarodex.masses.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.YuYueResult;
import cn.drarodex.masses.ui.adapter.YuYueHistoryAdapter;
import cn.drarodex.masses.viewmodel.YuYueViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class YuYueHistoryListActivity extends BaseActivity {
    @BindView(R.id.rvYuYueHis)
    RecyclerView rvYuYueHis;
    private YuYueViewModel viewModel;
    private YuYueHistoryAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; it is refilled in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<YuYueResult> listHistoryYuYue = new ArrayList<>();


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yuyue_history_list);
        setTitleName("历史预约");
        viewModel = findViewModel(YuYueViewModel.class);
        adapter = new YuYueHistoryAdapter(listHistoryYuYue);
        rvYuYueHis.setAdapter(adapter);
        rvYuYueHis.setLayoutManager(new LinearLayoutManager(this));
        rvYuYueHis.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        rvYuYueHis.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initEvents() {
        rvYuYueHis.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's position indexes straight into listHistoryYuYue, because the
                // adapter was created with that list and no rows are added ahead of it.
                YuYueResult item = listHistoryYuYue.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("historyYuYueModel", item);
                startCOActivity(YuYueHistoryDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so coming back from the detail screen
        // requests the history again.
        getYuYueByLogin();
    }

    private void getYuYueByLogin() {
        viewModel.getYuYueHistory()
                .observe(this, new BaseObserver<List<YuYueResult>>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<YuYueResult> model) {
                        hideProgressDialog();
                        // The model received here is not displayed; the list is filled only from
                        // the database query that follows.
                        getYuYueHis();

                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        ShowUtils.showToast(error);
                    }
                });

    }

    private void getYuYueHis() {
        viewModel.getYuYueHistoryFromDB()
                .observe(this, new Observer<List<YuYueResult>>() {
                    @Override
                    public void onChanged(@Nullable List<YuYueResult> list) {
                        // On a null or empty result the toast is shown and the previous contents
                        // stay on screen, since the list is only cleared in the other branch.
                        if (list == null || list.size() == 0) {
                            ShowUtils.showToast("未找到相关预约记录！");
                            return;
                        } else {
                            listHistoryYuYue.clear();
                            listHistoryYuYue.addAll(list);
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }
}
