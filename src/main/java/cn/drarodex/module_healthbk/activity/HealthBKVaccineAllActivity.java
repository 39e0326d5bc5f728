/*
 * Shows a vaccine list in one of three modes picked by the searchType extra: every vaccine
 * ("allByDate"), vaccines for a given birthday ("RecentByDate"), or a paged keyword search ("HZ").
 * initViews reads the extras and hands off to initData, which picks the adapter and fires the
 * first request through HealthBKViewModel. initEvents wires load-more paging, row taps that open
 * HealthBKVaccineDetailActivity, and searching from the button or the keyboard. All requests
 * append to the one vaccineDetailList that both adapters wrap, so clearing or appending that list
 * is what changes the visible rows. A successful keyword search from any mode switches the screen
 * to "HZ" mode and to the all-vaccines adapter.
 */
package cn.drarodex.module_healthbk.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import cn.drarodex.module_healthbk.adapter.HealthVaccineAllAdapter;
import cn.drarodex.module_healthbk.adapter.HealthVaccineRecentAdapter;
import cn.drarodex.module_healthbk.domain.HealthVaccineDetail;
import cn.drarodex.module_healthbk.domain.HealthVaccineSearchPage;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HealthBKVaccineAllActivity extends BaseActivity {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.rvItemSearch)
    RecyclerView rvItemSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    /**
     * Source of all three LiveData queries; it is assigned in initViews before initData runs,
     * because initData starts a request at once.
     */
    private HealthBKViewModel viewModel;

    /**
     * Intent extra key for the mode. The value is compared ignoring case, and only "allByDate",
     * "RecentByDate" and "HZ" start a request in initData.
     */
    public static final String SEARCH_TYPE = "searchType";
    /**
     * Holds the mode read from the intent; a successful keyword search overwrites it with "HZ".
     */
    private String searchType;
    public static final String BIRTHDAY = "birthday";
    /**
     * Date string passed to the recent-vaccine query; HealthBKVaccineDateActivity sends it as
     * yyyy-MM-dd.
     */
    private String birthday;
    /**
     * Intent extra whose text is put into the search box before the first "HZ" search runs.
     */
    public static final String NAME = "name";
    /**
     * 1-based page number sent with keyword searches. A new search resets it to 1, load-more adds
     * 1, and a failed request takes 1 back off when it is above 1.
     */
    private int pageIndex = 1;
    /**
     * Page total from the last search response. Its start value of 1 means a load-more before any
     * response moves pageIndex to 2, which is past 1, so no request is made.
     */
    private int pageCount = 1;

    /**
     * Shared backing list for both adapters and for tap lookups, so a tapped row's position is
     * also its index here.
     */
    private List<HealthVaccineDetail> vaccineDetailList = new ArrayList<>();

    private HealthVaccineAllAdapter adapter;
    private HealthVaccineRecentAdapter adapterRecent;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;


    /**
     * Order matters: the extras and viewModel must be set before initData, which reads searchType
     * and sends the first query.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_secondary_item_main);
        setTitleName("疫苗查询");
        searchType = getIntent().getStringExtra(SEARCH_TYPE);
        birthday = getIntent().getStringExtra(BIRTHDAY);
        viewModel = findViewModel(HealthBKViewModel.class);

        rvItemSearch.setLayoutManager(new LinearLayoutManager(this));
        rvItemSearch.addItemDecoration(new DividerListItemDecoration(RecyclerView.VERTICAL));
        // The list starts empty before initData attaches both adapters to it.
        vaccineDetailList.clear();
        initData();

        // Only load-more is used; onRefreshing below does nothing.
        easylayout.setEnablePullToRefresh(false);
    }

    @Override
    protected void initEvents() {

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {

            @Override
            public void onLoadMore() {
                // After a 500 ms delay, the load view is closed and the page counter is checked
                // before anything is fetched.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easylayout.closeLoadView();
                        // The counter moves first and is then checked against the total. For
                        // example, with pageCount 3 and pageIndex 3, pageIndex becomes 4, which is
                        // greater than 3, so only the last-page toast shows.
                        pageIndex += 1;
                        if (pageIndex > pageCount) {
                            ShowUtils.showToast("已经是最后一页！");
                        } else {
                            getHealthVaccineSearchData();
                            easylayout.loadMoreComplete();
                        }
                    }
                }, 500);
            }

            @Override
            public void onRefreshing() {
            }
        });


        // The position indexes straight into vaccineDetailList. Both modes pass the value from
        // getYMID as the id and the value from getYMMC as the screen title.
        rvItemSearch.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundleRecent = new Bundle();
                if (searchType.equalsIgnoreCase("RecentByDate")) {
                    HealthVaccineDetail vaccineDetail = vaccineDetailList.get(position);
                    bundleRecent.putString(HealthBKVaccineDetailActivity.VACCINE_ID, vaccineDetail.getYMID());
                    bundleRecent.putString(HealthBKVaccineDetailActivity.VACCINE_NAME, vaccineDetail.getYMMC());
                    startCOActivity(HealthBKVaccineDetailActivity.class, bundleRecent);
                } else {
                    HealthVaccineDetail vaccineDetail = vaccineDetailList.get(position);
                    bundleRecent.putString(HealthBKVaccineDetailActivity.VACCINE_ID, vaccineDetail.getYMID());
                    bundleRecent.putString(HealthBKVaccineDetailActivity.VACCINE_NAME, vaccineDetail.getYMMC());
                    startCOActivity(HealthBKVaccineDetailActivity.class, bundleRecent);

                }
            }
        });


        // A tap on the search area hides the soft keyboard.
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.llSearch:
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        break;
                }
            }
        });

        /*
         * 点击按钮进行搜索
         * */
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only keyword gives a toast and sends no request.
                if ("".equalsIgnoreCase(etSearch.getText().toString().trim()) || etSearch.getText().toString() == null) {
                    ShowUtils.showToast("请输入查找关键字！");
                } else {
                    // Old rows are cleared and the adapter is told at once, so they disappear
                    // before page 1 of the new search is fetched.
                    vaccineDetailList.clear();
                    rvItemSearch.getAdapter().notifyDataSetChanged();
                    pageIndex = 1;
                    getHealthVaccineSearchData();
                }

            }
        });
        /*
         * 通过软键盘回车进行搜索
         * */
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the IME send action, or on a hardware Enter key-down; a key-up gives a
                // null or non-matching event and falls through to false.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ("".equalsIgnoreCase(etSearch.getText().toString().trim()) || etSearch.getText().toString() == null) {
                        ShowUtils.showToast("请输入查找关键字！");
                        // Returning false leaves the key event unconsumed; true below consumes it
                        // once a search starts.
                        return false;
                    } else {
                        vaccineDetailList.clear();
                        rvItemSearch.getAdapter().notifyDataSetChanged();
                        pageIndex = 1;
                        getHealthVaccineSearchData();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Both adapters are built on the same list, so whichever one is attached shows the rows, and
     * switching adapters later needs no copy.
     */
    private void initData() {

        adapter = new HealthVaccineAllAdapter(vaccineDetailList);
        adapterRecent = new HealthVaccineRecentAdapter(vaccineDetailList);
        // The full list arrives in one response, so load-more is turned off.
        if (searchType.equalsIgnoreCase("allByDate")) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
            rvItemSearch.setAdapter(adapter);
            getHealthVaccineAllByDate();

        } else if (searchType.equalsIgnoreCase("RecentByDate")) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
            rvItemSearch.setAdapter(adapterRecent);
            // Reads the birthday extra again; it holds the same value initViews already stored.
            birthday = getIntent().getStringExtra(BIRTHDAY);
            getHealthVaccineRecentByDate();

        } else if (searchType.equalsIgnoreCase("HZ")) {
            rvItemSearch.setAdapter(adapter);
            etSearch.setText(getIntent().getStringExtra(NAME));
            getHealthVaccineSearchData();
        }
    }

    /*
     * 获取所有疫苗
     * */
    private void getHealthVaccineAllByDate() {
        // The progress dialog shows while loading. A null or empty result gives a toast and leaves
        // the list untouched.
        viewModel.getHealthVaccineAllByDate().observe(this, new BaseObserver<List<HealthVaccineDetail>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<HealthVaccineDetail> healthVaccineDetailList) {
                hideProgressDialog();
                if (healthVaccineDetailList == null || healthVaccineDetailList.size() == 0) {
                    ShowUtils.showToast("获取数据失败！");
                    return;
                }
                vaccineDetailList.addAll(healthVaccineDetailList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String e) {
                hideProgressDialog();
                ShowUtils.showToast(e);
            }
        });
    }

    /*
     * 获取近期疫苗
     * */
    private void getHealthVaccineRecentByDate() {
        // Unlike the all-vaccines query, a null result and an empty result give different toasts.
        viewModel.getHealthVaccineRecentByDate(birthday).observe(this, new BaseObserver<List<HealthVaccineDetail>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<HealthVaccineDetail> healthVaccineDetailList) {
                hideProgressDialog();
                if (healthVaccineDetailList == null) {
                    ShowUtils.showToast("获取数据失败！");
                    return;
                } else if (healthVaccineDetailList.size() == 0) {
                    ShowUtils.showToast("未查到相关疫苗！");
                    return;
                }
                vaccineDetailList.addAll(healthVaccineDetailList);
                adapterRecent.notifyDataSetChanged();
            }

            @Override
            public void onError(String e) {
                hideProgressDialog();
                ShowUtils.showToast(e);
            }
        });
    }

    /*
     * 通过关键词查询疫苗
     * */
    private void getHealthVaccineSearchData() {
        // Load-more is turned on for every keyword search, including one started from the
        // allByDate or RecentByDate mode.
        easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        // Sends the trimmed keyword, the current pageIndex and a page size of 20.
        viewModel.getHealthVaccineSearchData(etSearch.getText().toString().trim(), pageIndex, 20).observe(this, new BaseObserver<HealthVaccineSearchPage>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(HealthVaccineSearchPage healthVaccineSearchPage) {
                hideProgressDialog();
                searchType = "HZ";
                // If the screen began in RecentByDate mode, keyword results are moved onto the
                // all-vaccines adapter before rows are added.
                if (rvItemSearch.getAdapter() == adapterRecent) {
                    rvItemSearch.setAdapter(adapter);
                }

                // The page total is updated even when this page has no rows.
                pageCount = healthVaccineSearchPage.getPageCount();

                if (healthVaccineSearchPage.getResult() == null || healthVaccineSearchPage.getResult().size() == 0) {
                    ShowUtils.showToast("未查到该疫苗信息！");
                    return;
                }
                // This is the list size before the page is appended, which is where its first
                // row lands. For example, 20 rows from page 1 give index 20.
                int num = vaccineDetailList.size();
                vaccineDetailList.addAll(healthVaccineSearchPage.getResult());
                adapter.notifyDataSetChanged();
                // Scrolls so the first row of the newly appended page is in view.
                rvItemSearch.scrollToPosition(num);
            }

            @Override
            public void onError(String e) {
                hideProgressDialog();
                ShowUtils.showToast(e);
                // Undoes the increment made by load-more, so the next attempt asks for the same
                // page; the guard keeps the value at 1 or more.
                if (pageIndex > 1) pageIndex--;
            }
        });

    }


}
