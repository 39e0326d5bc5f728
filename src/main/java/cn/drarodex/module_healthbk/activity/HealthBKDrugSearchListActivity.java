/*
 * Runs a paged drug search by keyword and lets the user open a drug's detail. Pages hold 20 rows
 * and are appended to listDrugSearch. pageIndex and pageCount are shared by all the handlers.
 * Load-more advances pageIndex and fetches only while it stays within pageCount, which every
 * successful response resets. A failed fetch steps pageIndex back. A new search from the button or
 * the keyboard clears the list, resets pageIndex to 1 and fetches with the trimmed, upper-cased
 * box text.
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
import cn.drarodex.module_healthbk.R2;
import cn.drarodex.module_healthbk.adapter.HealthDrugAdapter;
import cn.drarodex.module_healthbk.domain.HealthDrugDetail;
import cn.drarodex.module_healthbk.domain.HealthDrugPage;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bk/HealthBKDrugSearchListActivity")
public class HealthBKDrugSearchListActivity extends BaseActivity {

    public static final String CONDITION = "condition";

    @BindView(R2.id.llSearch)
    LinearLayout llSearch;
    @BindView(R2.id.etSearch)
    EditText etSearch;
    @BindView(R2.id.btnSearch)
    Button btnSearch;
    @BindView(R2.id.rvItemSearch)
    RecyclerView rvItemSearch;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;

    private HealthBKViewModel viewModel;

    private HealthDrugAdapter adapter;
    /**
     * One-based number of the last page requested; getDrugByConditionData reads it when it is
     * called.
     */
    private int pageIndex = 1;
    /**
     * Total pages reported by the last successful response; starts at 1 so paging stops until a
     * response arrives.
     */
    private int pageCount = 1;
    /**
     * Adapter's backing list, holding every page loaded so far for the current keyword.
     */
    private List<HealthDrugDetail> listDrugSearch = new ArrayList<>();

    /**
     * 初始化控件和列表，并加载搜索数据
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_secondary_item_main);
        setTitleName("药物查询");

        // The first fetch at the end of initViews uses whatever this puts in the box, without the
        // empty-keyword check that the search handlers apply.
        etSearch.setText(getIntent().getStringExtra(CONDITION));

        adapter = new HealthDrugAdapter(listDrugSearch);

        rvItemSearch.setAdapter(adapter);
        rvItemSearch.setLayoutManager(new LinearLayoutManager(HealthBKDrugSearchListActivity.this));
        rvItemSearch.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        viewModel = findViewModel(HealthBKViewModel.class);

        // Load-more is on for paging, while pull-to-refresh stays off, so onRefreshing below is
        // never driven.
        easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        easylayout.setEnablePullToRefresh(false);

        getDrugByConditionData();
    }

    /**
     * 为事件添加监听器
     */
    @Override
    protected void initEvents() {
        //上拉加载下一页
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The page step runs 500 ms after the pull, once closeLoadView has hidden the
                // loading view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        easylayout.closeLoadView();

                        // Example: with pageCount 3 and pageIndex 3, it becomes 4, which is past
                        // 3, so a toast shows and nothing loads. pageIndex stays at 4, so later
                        // pulls land here too until a new search sets it back to 1.
                        pageIndex++;
                        if (pageIndex > pageCount) {
                            ShowUtils.showToast("已经是最后一页！");
                            return;
                        } else {
                            getDrugByConditionData();
                        }
                        // Reached only on the branch that started a fetch.
                        easylayout.loadMoreComplete();
                    }
                }, 500);
            }

            @Override
            public void onRefreshing() {
            }
        });

        //跳转明细
        rvItemSearch.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Position indexes listDrugSearch directly because the adapter wraps this list.
                HealthDrugDetail drugDetail = listDrugSearch.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("drugName", drugDetail.getYM());
                bundle.putString("drugID", drugDetail.getYWID());
                startCOActivity(HealthBKDrugDetailActivity.class, bundle);
            }
        });

        //隐藏键盘
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.llSearch) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Uses the tapped view's window token to close the soft keyboard opened by
                    // etSearch.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        //点击搜索栏旁边的按钮对输入的内容进行查询
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //判断是否输入搜索信息
                if ("".equalsIgnoreCase(etSearch.getText().toString().trim()) || etSearch.getText().toString() == null) {
                    ShowUtils.showToast("请输入查找关键字！");
                    return;
                } else {
                    // The list is cleared before fetching because onSuccess appends, and pageIndex
                    // is reset before the call that reads it, so page 1 of the new keyword starts
                    // an empty list.
                    listDrugSearch.clear();
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;
                    getDrugByConditionData();
                }
            }
        });

        //键盘输入发送搜索事件
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME send action or an Enter key event from a hardware or soft
                // keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // A key-up event is consumed without searching, so a single Enter press starts
                    // at most one search.
                    if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }

                    if ("".equalsIgnoreCase(etSearch.getText().toString().trim()) || etSearch.getText().toString() == null) {
                        ShowUtils.showToast("请输入查找关键字！");
                        // Returning false on empty input leaves the action unhandled, so the
                        // system's default handling still runs.
                        return false;
                    } else {
                        listDrugSearch.clear();
                        adapter.notifyDataSetChanged();
                        pageIndex = 1;
                        getDrugByConditionData();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 获取搜索药物数据
     */
    private void getDrugByConditionData() {

        // The keyword is trimmed and upper-cased, and the page size is 20 rows; pageIndex is read
        // at the time of the call.
        viewModel.getDrugByConditionData(etSearch.getText().toString().trim().toUpperCase(), pageIndex, 20)
                .observe(this, new BaseObserver<HealthDrugPage>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(HealthDrugPage healthDrugPage) {
                        hideProgressDialog();

                        // pageCount is refreshed on every success, including empty ones, so
                        // load-more limits follow the latest response.
                        pageCount = healthDrugPage.getPageCount();
                        // An empty page leaves the list unchanged and pageIndex is not stepped
                        // back; after a fresh search the cleared list stays empty.
                        if (healthDrugPage.getHealthDrugDetail() == null || healthDrugPage.getHealthDrugDetail().size() == 0) {
                            ShowUtils.showToast("未找到相关药物！");
                            adapter.notifyDataSetChanged();
                            return;
                        } else {
                            // New rows are appended. The search handlers clear the list beforehand
                            // when a fresh query starts.
                            // len is taken before the page is appended. With 20 rows loaded it is
                            // 20, which is the index the new page's first row gets.
                            int len = listDrugSearch.size();
                            listDrugSearch.addAll(healthDrugPage.getHealthDrugDetail());
                            adapter.notifyDataSetChanged();
                            // Scrolling to that index brings the first new row into view; on a
                            // fresh search len is 0, so the list starts at the top.
                            rvItemSearch.scrollToPosition(len);
                        }
                    }

                    @Override
                    public void onError(String s) {
                        hideProgressDialog();
                        ShowUtils.showToast(s);
                        // Steps back the page that failed so the next load-more requests it again;
                        // for example, a failure on page 3 sets pageIndex to 2. Page 1 is never
                        // lowered.
                        if (pageIndex > 1) pageIndex--;
                    }
                });
    }
}
