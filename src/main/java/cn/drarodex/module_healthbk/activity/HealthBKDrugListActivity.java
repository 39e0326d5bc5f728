/*
 * Lists the drugs of one class page by page, twenty rows per request. The class ID, title and a
 * type flag come from the Intent, and the type picks which of two view-model queries loads each
 * page. Both queries append their results to one list that the adapter shows. Pulling up on the
 * refresh layout advances pageIndex and stops once it passes the pageCount from the last response.
 * Tapping a row opens HealthBKDrugDetailActivity with that row's getYM and getYWID values.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.os.Handler;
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
import cn.drarodex.module_healthbk.domain.HealthDrugPage;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HealthBKDrugListActivity extends BaseActivity {

    @BindView(R2.id.rvHealthBk)
    RecyclerView rvHealthBk;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;

    private HealthBKViewModel viewModel;
    /**
     * One-based page number of the latest request. Load-more advances it, and a failed later page
     * steps it back.
     */
    private int pageIndex = 1;
    /**
     * Total pages as last reported by a response. It starts at 1, so a pull-up before the first
     * response only shows the last-page toast.
     */
    private int pageCount = 1;
    /**
     * Passed to the adapter and read by position in the click handler; each successful page is
     * appended here.
     */
    private List<HealthDrugDetail> listHealthDrugName = new ArrayList<>();
    private HealthDrugAdapter adapter;

    public static final String DRUGCLASS_ID = "drugClassId";
    public static final String DRUGCLASS_NAME = "drugClassName";
    public static final String TYPE = "type";
    private String Id; // 分类ID

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_main);
        setTitleName(getIntent().getStringExtra(DRUGCLASS_NAME));
        Id = getIntent().getStringExtra(DRUGCLASS_ID);

        adapter = new HealthDrugAdapter(listHealthDrugName);
        rvHealthBk.setAdapter(adapter);
        rvHealthBk.setLayoutManager(new LinearLayoutManager(this));
        rvHealthBk.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        viewModel = findViewModel(HealthBKViewModel.class);

        easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        // Only pull-up load-more is active; pulling down is disabled, which is why onRefreshing
        // does nothing.
        easylayout.setEnablePullToRefresh(false);

        listHealthDrugName.clear();
        initData();
    }

    @Override
    protected void initEvents() {

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

                // After 500 ms the load view is closed and pageIndex is advanced before the bound
                // check. For example, with pageCount 3 and pageIndex 3, it becomes 4, the toast
                // shows and no request is made.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easylayout.closeLoadView();
                        pageIndex++;
                        if (pageIndex > pageCount) {
                            ShowUtils.showToast("已经是最后一页！");
                            return;
                        }
                        initData();
                    }
                }, 500);
            }

            @Override
            public void onRefreshing() {

            }
        });

        rvHealthBk.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listHealthDrugName directly, so the list must hold the
                // adapter's rows in the same order.
                HealthDrugDetail detail = listHealthDrugName.get(position);

                Bundle bundle = new Bundle();
                bundle.putString("drugName", detail.getYM());
                bundle.putString("drugID", detail.getYWID());
                startCOActivity(HealthBKDrugDetailActivity.class, bundle);
            }
        });
    }

    private void initData() {

        // TYPE selects the query, ignoring case: "comm" goes to the common query and "rescue" to
        // the rescue query. Any other value sends no request.
        if (getIntent().getStringExtra(TYPE).equalsIgnoreCase("comm")) {
            getHealthDrugByCommData();
        }
        if (getIntent().getStringExtra(TYPE).equalsIgnoreCase("rescue")) {
            getHealthDrugByRescueData();
        }
    }

    private void getHealthDrugByCommData() {
        // Requests page pageIndex of class Id, 20 rows per page.
        viewModel.getHealthDrugByCommData(Id, pageIndex, 20).observe(this, new BaseObserver<HealthDrugPage>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(HealthDrugPage healthDrugPage) {
                hideProgressDialog();
                // pageCount is refreshed on every success, even for an empty page, so the
                // load-more bound follows the latest response.
                pageCount = healthDrugPage.getPageCount();
                // loadMoreComplete runs only for pages after the first, which are the ones
                // requested through the load-more path.
                if (pageIndex > 1) {
                    easylayout.loadMoreComplete();
                }
                // A missing or empty page leaves the list unchanged and shows the failure toast.
                if (healthDrugPage.getHealthDrugDetail() == null || healthDrugPage.getHealthDrugDetail().size() == 0) {
                    ShowUtils.showToast("获取数据失败！");
                    return;
                }
                // This is the first position of the new page, taken before it is appended.
                // After page 1 of 20 items it is 20.
                int positionStart = listHealthDrugName.size();
                listHealthDrugName.addAll(healthDrugPage.getHealthDrugDetail());
                adapter.notifyDataSetChanged();
                // For later pages the list jumps to the first new row; after page 1 it stays at
                // the top.
                if (pageIndex > 1) {
                    rvHealthBk.scrollToPosition(positionStart);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                // A failed later page steps pageIndex back, so the next pull-up asks for the same
                // page again. For example, if page 3 fails, pageIndex returns to 2 and the next
                // load-more retries page 3.
                if (pageIndex > 1) {
                    pageIndex--;
                    easylayout.loadMoreComplete();
                }
                ShowUtils.showToast(message);
            }
        });
    }

    private void getHealthDrugByRescueData() {
        // Same paging, counting and scrolling flow as the common query, but against the rescue
        // query.
        viewModel.getHealthDrugByRescueData(Id, pageIndex, 20).observe(this, new BaseObserver<HealthDrugPage>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(HealthDrugPage healthDrugPage) {
                hideProgressDialog();
                pageCount = healthDrugPage.getPageCount();
                if (pageIndex > 1) {
                    easylayout.loadMoreComplete();
                }
                if (healthDrugPage.getHealthDrugDetail() == null || healthDrugPage.getHealthDrugDetail().size() == 0) {
                    ShowUtils.showToast("获取数据失败！");
                    return;
                }
                int positionStart = listHealthDrugName.size();
                listHealthDrugName.addAll(healthDrugPage.getHealthDrugDetail());
                adapter.notifyDataSetChanged();
                if (pageIndex > 1) {
                    rvHealthBk.scrollToPosition(positionStart);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                if (pageIndex > 1) {
                    pageIndex--;
                    easylayout.loadMoreComplete();
                }
                ShowUtils.showToast(message);
            }
        });
    }

}
