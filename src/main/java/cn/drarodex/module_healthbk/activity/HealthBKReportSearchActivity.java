/*
 * Searches reports by the keyword in etSearch and shows the results page by page, 20 rows per
 * request, in a list the user can extend by pulling up. initViews pre-fills the keyword from the
 * CONDITION extra and loads page one. initEvents wires load-more, which moves pageIndex forward
 * and checks it against pageCount from the last response. The search button and the keyboard
 * send/Enter action clear the list and restart from page one, and tapping a row opens
 * HealthBKReportDetailActivity. pageIndex, pageCount and listReport are shared by these listeners
 * and by the observer callbacks in getReportByConditionData.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/**
 * 化验单搜索查询 搜索引擎
 */

public class HealthBKReportSearchActivity extends BaseActivity {
    @BindView(R2.id.etSearch)
    EditText etSearch;
    @BindView(R2.id.btnSearch)
    Button btnSearch;
    @BindView(R2.id.rvItemSearch)
    RecyclerView rvItemSearch;
    @BindView(R2.id.llSearch)
    LinearLayout llSearch;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;
    /**
     * ID is also the key under which a row's HYDXQID goes to HealthBKReportDetailActivity;
     * CONDITION is read once in initViews to pre-fill the keyword.
     */
    public static final String ID = "Id";
    public static final String CONDITION = "condition";
    private HealthBKViewModel viewModel;
    /**
     * One-based page number; it is moved forward before each load-more and moved back by one on
     * error when above 1, so a failed page is asked for again next time.
     */
    private int pageIndex = 1;//当前页数
    /**
     * Starts at 1 and is overwritten by every successful response; load-more stops requesting once
     * pageIndex goes past it.
     */
    private int pageCount = 1;//总页数
    private HealthReportCheckTestAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<HealthReportDetail> listReport = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_secondary_item_main);
        setTitleName("化验单查询");
        // Set before the first load at the end of initViews, which sends this text, trimmed, as
        // the search keyword.
        etSearch.setText(getIntent().getStringExtra(CONDITION));

        adapter = new HealthReportCheckTestAdapter(listReport);
        rvItemSearch.setAdapter(adapter);
        rvItemSearch.setLayoutManager(new LinearLayoutManager(this));
        rvItemSearch.addItemDecoration(new DividerListItemDecoration(DividerItemDecoration.VERTICAL));

        // Must be assigned before getReportByConditionData runs at the end of this method, which
        // dereferences it.
        viewModel = findViewModel(HealthBKViewModel.class);

        // Only load-more is used; pull-to-refresh is turned off, which is why onRefreshing below
        // is empty.
        easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        easylayout.setEnablePullToRefresh(false);
        getReportByConditionData();
    }

    @Override
    protected void initEvents() {
        //上拉加载更多
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Runs 500 ms later on this thread. Example: with pageCount 3 and pageIndex 3,
                // pageIndex becomes 4, which is greater than 3, so a toast shows and no request is
                // sent; pageIndex stays at 4 until a new search sets it back to 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easylayout.closeLoadView();
                        pageIndex++;
                        if (pageIndex > pageCount) {
                            ShowUtils.showToast("已经是最后一页！");
                        }else {
                            getReportByConditionData();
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

        rvItemSearch.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes listReport directly, which lines up with the adapter
                // because both share the same list.
                HealthReportDetail reportDetail = listReport.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("reportName", reportDetail.getHYDMC());
                bundle.putString(ID, reportDetail.getHYDXQID());
                startCOActivity(HealthBKReportDetailActivity.class, bundle);
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the llSearch area hides the soft keyboard for that window.
                if (v.getId() == R.id.llSearch) {
                    //收起键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A keyword that is empty or only whitespace shows a toast and keeps the current
                // results. Otherwise the old rows are cleared and redrawn before page 1 is
                // requested, so new results do not append to the old ones.
                if ("".equalsIgnoreCase(etSearch.getText().toString().trim()) || etSearch.getText().toString() == null) {
                    ShowUtils.showToast("请输入查找关键字！");
                } else {
                    listReport.clear();
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;
                    getReportByConditionData();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the IME send action or a hardware Enter key-down. Returning true
                // consumes the event, while false on an empty keyword or any other action lets
                // default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ("".equalsIgnoreCase(etSearch.getText().toString().trim()) || etSearch.getText().toString() == null) {
                        ShowUtils.showToast("请输入查找关键字！");
                        return false;
                    } else {
                        listReport.clear();
                        adapter.notifyDataSetChanged();
                        pageIndex = 1;
                        getReportByConditionData();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Asks the view model for page pageIndex, 20 rows per page, using the trimmed keyword. Each
     * call observes the LiveData that call returns, bound to this activity's lifecycle.
     */
    private void getReportByConditionData() {
        viewModel.getReportByConditionData(etSearch.getText().toString().trim(), pageIndex, 20).observe(this, new BaseObserver<HealthReportDetailPage>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(HealthReportDetailPage healthReportDetailPage) {
                hideProgressDialog();
                // Updated even when the page has no rows, so the load-more bound always reflects
                // the latest response.
                pageCount = healthReportDetailPage.getPageCount();
                if (healthReportDetailPage.getHealthReportDetail() != null && healthReportDetailPage.getHealthReportDetail().size() != 0) {
                    // Index of the first row this page takes; e.g. with 20 rows loaded it is 20.
                    int position = listReport.size();
                    listReport.addAll(healthReportDetailPage.getHealthReportDetail());
                    adapter.notifyDataSetChanged();
                    // Scrolls to the first row of the new page rather than back to the top.
                    rvItemSearch.scrollToPosition(position);
                } else {
                    // A null or empty page leaves listReport as it was and only shows a toast.
                    ShowUtils.showToast("未找到相关记录！");
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
                // Rolls back the increment made by load-more. Example: moving from page 2 to 3
                // fails, so pageIndex returns to 2 and the next load-more requests 3 again. Page 1
                // is never lowered.
                if (pageIndex > 1) pageIndex--;
            }
        });
    }
}
