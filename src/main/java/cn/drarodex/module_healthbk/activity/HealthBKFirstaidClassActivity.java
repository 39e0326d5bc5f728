/*
 * Shows one first-aid category as a paged list. The category id and title arrive as intent extras,
 * and HealthBKViewModel fetches pages of 20 entries that are appended to mList, the list the
 * adapter displays. Load-more raises pageIndex and asks for the next page until pageIndex passes
 * pageCount, which every successful response updates. A failed request lowers pageIndex again, so
 * the same page is asked for next time. Tapping a row opens HealthBKFirstaidClassDetailActivity
 * for that entry.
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
import cn.drarodex.module_healthbk.adapter.HealthFirstaidClassAdapter;
import cn.drarodex.module_healthbk.domain.HealthFirstaidClassDetail;
import cn.drarodex.module_healthbk.domain.HealthFirstaidClassPage;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HealthBKFirstaidClassActivity extends BaseActivity {

    public static final String ID = "ID";
    public static final String Name = "Name";

    @BindView(R2.id.rvHealthBk)
    RecyclerView rvHealthBk;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;

    private HealthBKViewModel viewModel;
    private HealthFirstaidClassAdapter mAdapter;
    /**
     * Next page to request, starting at 1. pageCount stays 1 until the first successful response
     * replaces it.
     */
    private int pageIndex = 1;
    private int pageCount = 1;
    /**
     * The adapter is built over this same list object, so appending to it and notifying the
     * adapter is how new rows appear.
     */
    private List<HealthFirstaidClassDetail> mList = new ArrayList<>();

    private String firstaidClassName;
    private String Id;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_main);
        // Both extras are filled by HealthBKFirstaidMainActivity under these same constant keys.
        firstaidClassName = getIntent().getStringExtra(Name);
        Id = getIntent().getStringExtra(ID);
        setTitleName(firstaidClassName);
        //适配器
        mAdapter = new HealthFirstaidClassAdapter(mList);
        rvHealthBk.setAdapter(mAdapter);
        rvHealthBk.setLayoutManager(new LinearLayoutManager(this));
        rvHealthBk.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        //加载更多
        easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        //禁用下拉刷新
        easylayout.setEnablePullToRefresh(false);
        // Must be assigned before the first request on the next line, which calls through
        // viewModel.
        viewModel = findViewModel(HealthBKViewModel.class);
        getHealthFirstaidClassData();
    }

    @Override
    protected void initEvents() {
        //加载更多
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Runs the page step 500 ms after the load-more gesture, then closes the load
                // footer before deciding whether to fetch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easylayout.closeLoadView();
                        pageIndex++;
                        // With pageCount 3, the load after page 3 raises pageIndex to 4, shows the
                        // toast and returns; pageIndex stays at 4, so later attempts land here
                        // too.
                        if (pageIndex > pageCount) {
                            ShowUtils.showToast("已经是最后一页！");
                            return;
                        }
                        getHealthFirstaidClassData();
                        // Marks load-more complete as soon as the request is started, not when its
                        // result arrives.
                        easylayout.loadMoreComplete();

                    }
                }, 500);
            }

            @Override
            public void onRefreshing() {

            }
        });
        //item--点击事件
        rvHealthBk.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList directly, because the adapter shows that list in the
                // same order.
                HealthFirstaidClassDetail item = mList.get(position);
                Bundle mBundle = new Bundle();
                // These keys match HealthBKFirstaidClassDetailActivity.ID and FIRSTAID_NAME, which
                // that screen reads.
                mBundle.putString("Id", item.getJJZSID());
                mBundle.putString("firstaidName", item.getJJMC());
                startCOActivity(HealthBKFirstaidClassDetailActivity.class, mBundle);
            }
        });
    }

    /**
     * 急救分类列表-分页查询(Id, pageIndex)
     *
     */
    private void getHealthFirstaidClassData() {
        viewModel.getHealthFirstaidClassData(Id, pageIndex, 20)
                .observe(this, new BaseObserver<HealthFirstaidClassPage>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(HealthFirstaidClassPage result) {
                        hideProgressDialog();
                        // Taken from every successful response, even one with no entries, so the
                        // load-more limit follows the server's latest count.
                        pageCount = result.getPageCount();
                        if (result.getHealthFirstaidClassDetail() == null || result.getHealthFirstaidClassDetail().size() == 0) {
                            ShowUtils.showToast("获取数据失败！");
                        } else {
                            // Appends the page to the list. A null or empty page leaves the list
                            // as it was.
                            // Size before the page is appended, e.g. 40 after two full pages of
                            // 20, which is where page 3 begins.
                            int lastPosition = mList.size();
                            mList.addAll(result.getHealthFirstaidClassDetail());
                            mAdapter.notifyDataSetChanged();
                            // Scrolls to the first row of the page just added, rather than back to
                            // the top.
                            rvHealthBk.scrollToPosition(lastPosition);
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        hideProgressDialog();
                        // Undoes the load-more increment, so the next attempt asks for the same
                        // page; after a failed first load pageIndex is 0 and the next load-more
                        // requests page 1.
                        pageIndex--;
                        ShowUtils.showToast(errMsg);
                    }
                });
    }

}
