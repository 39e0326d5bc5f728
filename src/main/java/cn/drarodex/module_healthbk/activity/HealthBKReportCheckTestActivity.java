/*
 * Shows a paged list of lab test items for one department, whose ID and title arrive as intent
 * extras, loading 20 rows per request from HealthBKViewModel. initViews builds the list, reads the
 * extras and fetches page one; initEvents wires the load-more gesture and row taps. Load-more and
 * getHealthReportCheckTest share pageIndex, pageCount and the backing list. Each non-empty page is
 * appended, pageCount is refreshed from every successful response, and a failed request rolls
 * pageIndex back by one. Tapping a row opens HealthBKReportDetailActivity with that row's detail
 * ID and name.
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
import cn.drarodex.module_healthbk.adapter.HealthReportCheckTestAdapter;
import cn.drarodex.module_healthbk.domain.HealthReportDetail;
import cn.drarodex.module_healthbk.domain.HealthReportDetailPage;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HealthBKReportCheckTestActivity extends BaseActivity {


    /**
     * Intent extra keys read in initViews: ID carries the department ID sent to the view model,
     * Name carries the screen title.
     */
    public static final String ID = "ID";
    public static final String Name = "Name";


    @BindView(R2.id.rvHealthBk)
    RecyclerView rvHealthBk;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;

    private HealthBKViewModel healthBKViewModel;
    //标题名
    private String departmentName;

    private String Id;

    /**
     * pageIndex is the 1-based page most recently asked for; pageCount is the total page count
     * from the latest response and starts at 1, so load-more fetches nothing past page one until a
     * response raises it.
     */
    private int pageIndex = 1, pageCount = 1;


    private HealthReportCheckTestAdapter adapter;


    /**
     * Backing list given to the adapter and indexed by position on row taps; pages are only ever
     * appended to it, never cleared.
     */
    private List<HealthReportDetail> listHealthReportCheckTest = new ArrayList<>();


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_main);

        departmentName = getIntent().getStringExtra(Name);
        setTitleName(departmentName);


        //设置adapter
        adapter = new HealthReportCheckTestAdapter(listHealthReportCheckTest);
        rvHealthBk.setAdapter(adapter);
        rvHealthBk.setLayoutManager(new LinearLayoutManager(this));
        rvHealthBk.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));


        healthBKViewModel = findViewModel(HealthBKViewModel.class);

        //科室ID
        Id = getIntent().getStringExtra(ID);

        // Turns on the load-more footer so scrolling to the end fires onLoadMore below;
        // pull-to-refresh is switched off right after.
        easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);

        //禁用下拉刷新功能
        easylayout.setEnablePullToRefresh(false);

        // The first request uses the initial pageIndex of 1.
        getHealthReportCheckTest();
    }

    @Override
    protected void initEvents() {

        //滚动加载事件
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Defers the page check by 500 ms on the current thread's looper; the load view is
                // closed first whichever branch follows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easylayout.closeLoadView();
                        // The index is advanced before the check: with pageCount 3, the next two
                        // calls fetch pages 2 and 3, and the call that makes pageIndex 4 only
                        // shows the last-page toast.
                        pageIndex++;
                        if (pageIndex > pageCount) {
                            ShowUtils.showToast("已经是最后一页！");
                        } else {
                            getHealthReportCheckTest();
                            easylayout.loadMoreComplete();
                        }
                    }
                }, 500);
            }

            // Left empty because pull-to-refresh is disabled in initViews.
            @Override
            public void onRefreshing() {

            }

        });


        /**
         *
         * RecyclerView值单击事件
         * 跳转页面
         *
         */
        rvHealthBk.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into the backing list, so rows on screen
                // must map one to one onto that list.
                HealthReportDetail healthReportCheckTest = listHealthReportCheckTest.get(position);

                Bundle bundle = new Bundle();
                // HealthBKReportDetailActivity reads these two keys to fetch the item and set its
                // title.
                bundle.putString(HealthBKReportDetailActivity.ID, healthReportCheckTest.getHYDXQID());
                bundle.putString(HealthBKReportDetailActivity.REPORT_NAME, healthReportCheckTest.getHYDMC());

                startCOActivity(HealthBKReportDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 获取化验项目列表
     */
    private void getHealthReportCheckTest() {
        // Requests page pageIndex with a page size of 20; each call registers a new observer for
        // that request's result.
        healthBKViewModel.getHealthReportCheckTest(Id, pageIndex, 20)
                .observe(this, new BaseObserver<HealthReportDetailPage>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(HealthReportDetailPage healthReportDetailPage) {
                        hideProgressDialog();

                        //总页数
                        pageCount = healthReportDetailPage.getPageCount();

                        //没有数据
                        if (healthReportDetailPage.getHealthReportDetail() == null
                                || healthReportDetailPage.getHealthReportDetail().size() == 0) {
                            // An empty page leaves the list as it was, though pageCount has
                            // already been updated from this response.
                            ShowUtils.showToast("获取数据失败！");
                            return;
                        }

                        // Row count before the page is added, e.g. 20 after page one.
                        int size = listHealthReportCheckTest.size();
                        listHealthReportCheckTest.addAll(healthReportDetailPage.getHealthReportDetail());

                        adapter.notifyDataSetChanged();
                        // Scrolls to index size, the first appended row, so after page one (size
                        // 20) the view lands on row 20, the start of page two.
                        rvHealthBk.scrollToPosition(size);

                    }

                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        ShowUtils.showToast(msg);
                        // Undoes the increment made in onLoadMore so the next load-more asks for
                        // the same page again; a failure on page one leaves pageIndex at 1.
                        if (pageIndex > 1) pageIndex--;
                    }
                });

    }
}
