/*
 * Shows a single list of drugs loaded from the view model and opens a drug's detail screen when a
 * row is tapped. initViews sets up the list around listHealthDrugName, turns off pull-to-refresh
 * and load-more, and fetches only when the type extra says rescue. The fetch callback appends
 * results to that shared list. The click listener reads the tapped row from the same list and
 * passes its YM and YWID to HealthBKDrugDetailActivity as drugName and drugID.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;
import cn.drarodex.module_healthbk.adapter.HealthDrugAdapter;
import cn.drarodex.module_healthbk.domain.HealthDrugDetail;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HealthBKDrugRescueActivity extends BaseActivity {

    public static final String DRUGCLASS_ID = "drugClassId";
    public static final String DRUGCLASS_NAME = "drugClassName";
    public static final String TYPE = "type";

    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R2.id.rvHealthBk)
    RecyclerView rvHealthBk;

    private HealthBKViewModel viewModel;
    /**
     * Backing list of the adapter: onSuccess appends to it and the click listener indexes into it,
     * so adapter positions map straight to list indexes.
     */
    private List<HealthDrugDetail> listHealthDrugName = new ArrayList<>();
    private HealthDrugAdapter mAdapter;

    /**
     * 初始化控件和列表
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_main);
        setTitleName("抢救药物");

        String drugClassId = getIntent().getStringExtra(DRUGCLASS_ID);
        String drugClassName = getIntent().getStringExtra(DRUGCLASS_NAME);

        mAdapter = new HealthDrugAdapter(listHealthDrugName);
        rvHealthBk.setAdapter(mAdapter);
        rvHealthBk.setLayoutManager(new LinearLayoutManager(HealthBKDrugRescueActivity.this));
        rvHealthBk.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        viewModel = findViewModel(HealthBKViewModel.class);
        // With pull-to-refresh off and the load model NONE, the refresh layout only hosts the list
        // and never starts a reload or paging.
        easylayout.setEnablePullToRefresh(false);
        easylayout.setLoadMoreModel(LoadModel.NONE);
        // The type extra must be present because the comparison is called on it; only rescue, in
        // any letter case, triggers the fetch, and any other value leaves the list empty.
        if (getIntent().getStringExtra(TYPE).equalsIgnoreCase("rescue")) {
            getHealthDrugByRescue();
        }
    }

    /**
     * 为事件添加监听器
     */
    @Override
    protected void initEvents() {
        rvHealthBk.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Position is the adapter position, which matches the list index because the
                // adapter was built on this same list.
                HealthDrugDetail drugDetail = listHealthDrugName.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("drugName", drugDetail.getYM());
                bundle.putString("drugID", drugDetail.getYWID());
                startCOActivity(HealthBKDrugDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 获取抢救药物数据
     */
    private void getHealthDrugByRescue() {

        viewModel.getHealthDrugByRescue()
                .observe(this, new BaseObserver<List<HealthDrugDetail>>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<HealthDrugDetail> healthDrugDetail) {

                        hideProgressDialog();

                        // Null and empty results are treated alike: a toast is shown and the list
                        // is left as it was.
                        if (healthDrugDetail == null || healthDrugDetail.size() == 0) {
                            ShowUtils.showToast("获取数据失败！");
                            return;
                        } else {
                            // Appends instead of replacing; the fetch runs once from initViews, so
                            // the list is still empty when this runs.
                            listHealthDrugName.addAll(healthDrugDetail);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String s) {

                        hideProgressDialog();
                        ShowUtils.showToast(s);
                    }
                });
    }
}
