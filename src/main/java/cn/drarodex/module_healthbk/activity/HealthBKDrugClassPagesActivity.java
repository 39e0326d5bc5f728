/*
 * Shows a paged list of drug classes and opens a second-class screen when a row is tapped.
 * initViews gives listHealthDrugClass to the adapter, turns off pull-to-refresh and requests page
 * 1. Each load-more gesture waits 500 ms, advances pageIndex and requests the next page of 20
 * rows, unless pageIndex now exceeds pageCount. Each successful response replaces pageCount and
 * appends its rows to listHealthDrugClass, which the click handler reads by position. A failed or
 * empty response steps pageIndex back by one, so the same page is requested on the next load-more.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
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
import cn.drarodex.module_healthbk.adapter.HealthDrugClassPagesAdapter;
import cn.drarodex.module_healthbk.domain.HealthDrugClassPage;
import cn.drarodex.module_healthbk.domain.HealthDrugSecondClass;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HealthBKDrugClassPagesActivity extends BaseActivity {

    @BindView(R2.id.rvHealthBk)
    RecyclerView rvHealthBk;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;
    private HealthDrugClassPagesAdapter adapter;
    private HealthBKViewModel viewModel;
    /**
     * 1-based number of the page last requested; onLoadMore raises it before fetching, and
     * failures lower it again.
     */
    private int pageIndex = 1;
    /**
     * Number of pages reported by the server; it starts at 1 so only page 1 is allowed before the
     * first response arrives.
     */
    private int pageCount = 1;
    /**
     * Rows in arrival order; pages are only appended, so row n on screen is element n here.
     */
    private List<HealthDrugSecondClass> listHealthDrugClass = new ArrayList<>();


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_main);
        setTitleName("药物分类");
        // The adapter receives this list once; later pages are added to the list itself and
        // followed by notifyDataSetChanged.
        adapter = new HealthDrugClassPagesAdapter(listHealthDrugClass);
        rvHealthBk.setAdapter(adapter);
        rvHealthBk.setLayoutManager(new LinearLayoutManager(this));
        rvHealthBk.addItemDecoration(new DividerListItemDecoration(DividerItemDecoration.VERTICAL));
        viewModel = findViewModel(HealthBKViewModel.class);

        easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        // Only load-more is used, and onRefreshing is empty, so pull-to-refresh is switched off.
        easylayout.setEnablePullToRefresh(false);

        getHealthDrugFirstClassData();
    }

    @Override
    protected void initEvents() {
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The work is deferred 500 ms; closeLoadView runs in both branches, so the footer
                // is hidden whether or not another page exists.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easylayout.closeLoadView();

                        // Example: with pageCount 3, pageIndex goes from 3 to 4; 4 > 3, so the
                        // last-page toast shows and no request is made.
                        pageIndex++;
                        if (pageIndex > pageCount) {
                            ShowUtils.showToast("已经是最后一页！");
                        } else {
                            getHealthDrugFirstClassData();
                            // loadMoreComplete runs right after the request is started, not when
                            // its response arrives.
                            easylayout.loadMoreComplete();
                        }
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
                // position indexes listHealthDrugClass directly because rows are only ever
                // appended to it.
                HealthDrugSecondClass healthDrugClass = listHealthDrugClass.get(position);
                Bundle bundle = new Bundle();
                // The next screen receives this row's YWID under drugClassId and its FL under
                // drugClassName.
                bundle.putString("drugClassId", healthDrugClass.getYWID());
                bundle.putString("drugClassName", healthDrugClass.getFL());
                startCOActivity(HealthBKDrugSecondClassActivity.class, bundle);
            }
        });

    }

    private void getHealthDrugFirstClassData() {
        // The first argument is empty, pageIndex selects the page and 20 is the page size; the
        // result is observed with this activity as lifecycle owner.
        viewModel.getHealthDrugFirstClassData("", pageIndex, 20)
                .observe(HealthBKDrugClassPagesActivity.this, new BaseObserver<HealthDrugClassPage>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(HealthDrugClassPage healthDrugClassPage) {
                hideProgressDialog();
                // pageCount is updated before the empty check, so even a response with no rows
                // changes the last-page limit.
                pageCount = healthDrugClassPage.getPageCount();
                if (healthDrugClassPage.getDrugClass() == null || healthDrugClassPage.getDrugClass().size() == 0) {
                    ShowUtils.showToast("获取数据失败！");
                    // Undoes the increment from onLoadMore; example: page 2 comes back empty,
                    // pageIndex returns to 1, and the next load-more asks for page 2 again.
                    pageIndex--;
                    return;
                }

                // Index of the first new row, e.g. 20 after one full page, so the scroll below
                // brings the new page into view.
                int positionStart = listHealthDrugClass.size();
                listHealthDrugClass.addAll(healthDrugClassPage.getDrugClass());
                adapter.notifyDataSetChanged();
                rvHealthBk.scrollToPosition(positionStart);
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
                // Same step-back as for an empty page, so the failed page is retried on the next
                // load-more.
                pageIndex--;
            }
        });
    }
}
