/*
 * Lists lab report categories and offers a keyword search. initViews sets up the list with
 * load-more and pull-to-refresh both off and fetches all categories in one request, replacing
 * mList on success. Tapping a row opens HealthBKReportCheckActivity with the ID and name shown in
 * that row's tvId and tvJKBK views. The search button or the keyboard search or Enter action opens
 * HealthBKReportSearchActivity with the trimmed keyword under "condition", and tapping the search
 * area hides the soft keyboard.
 */
package cn.drarodex.module_healthbk.activity;

import android.content.Context;
import android.os.Bundle;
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
import cn.drarodex.module_healthbk.adapter.HealthReportMainAdapter;
import cn.drarodex.module_healthbk.domain.HealthReportCheck;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 化验报告分类活动
 */

public class HealthBKReportMainActivity extends BaseActivity {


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

    private HealthBKViewModel healthBKViewModel;

    /**
     * Backing list handed to the adapter; its contents are replaced as a whole on each successful
     * fetch.
     */
    private List<HealthReportCheck> mList = new ArrayList<>();

    private HealthReportMainAdapter mAdapter;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_secondary_item_main);
        setTitleName("化验单分类");

        //设置adapter
        mAdapter = new HealthReportMainAdapter(mList);
        rvItemSearch.setAdapter(mAdapter);
        rvItemSearch.setLayoutManager(new LinearLayoutManager(this));
        rvItemSearch.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));


        healthBKViewModel = findViewModel(HealthBKViewModel.class);

        // Load-more is off because the whole category list arrives in a single response with no
        // paging.
        easylayout.setLoadMoreModel(LoadModel.NONE);

        //禁用下拉刷新功能
        easylayout.setEnablePullToRefresh(false);

        getHealthReport();
    }

    @Override
    protected void initEvents() {

        /**
         *
         * RecyclerView值单击事件
         * 跳转页面
         *
         */
        rvItemSearch.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The ID and name come from the tapped row's text views rather than from mList, so
                // they are whatever text the adapter placed in tvId and tvJKBK.
                TextView tvId = view.findViewById(R.id.tvId);
                TextView tvJKBK = view.findViewById(R.id.tvJKBK);

                Bundle bundle = new Bundle();
                bundle.putString("ID", tvId.getText().toString());
                bundle.putString("Name", tvJKBK.getText().toString());

                startCOActivity(HealthBKReportCheckActivity.class, bundle);
            }
        });

        /**
         *
         * 点击搜索区域隐藏软键盘
         *
         */
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.llSearch) {
                    // Uses the clicked view's window token, the window that also holds the search
                    // field, to close the soft keyboard with no extra flags.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
                }
            }
        });


        /**
         *
         * 搜索按钮单击事件
         *
         */
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the empty check, so whitespace-only input counts as
                // empty; the keyword passed on is trimmed as well, so "  abc " is sent as "abc".
                if ("".equalsIgnoreCase(etSearch.getText().toString().trim())
                        || etSearch.getText().toString() == null) {
                    ShowUtils.showToast("请输入查找关键字！");
                    return;
                }
                startCOActivity(HealthBKReportSearchActivity.class, "condition", etSearch.getText().toString().trim());
            }
        });


        /**
         *
         * 搜索框回车事件
         *
         */
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware Enter key-down; the key-up of
                // the same press falls through to return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ("".equalsIgnoreCase(etSearch.getText().toString().trim())
                            || etSearch.getText().toString() == null) {
                        ShowUtils.showToast("请输入查找关键字！");
                        // Returning false on empty input leaves the action to the system's default
                        // handling, while a started search returns true to consume it.
                        return false;
                    }

                    startCOActivity(HealthBKReportSearchActivity.class, "condition", etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * 获取化验单分类列表
     */
    private void getHealthReport() {
        healthBKViewModel.getHealthReport()
                .observe(this, new BaseObserver<List<HealthReportCheck>>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<HealthReportCheck> data) {
                        hideProgressDialog();

                        //没有数据
                        if (data == null || data.size() == 0) {
                            ShowUtils.showToast("获取数据失败！");
                            return;
                        }

                        // Clearing before adding makes the list hold exactly the latest response.
                        mList.clear();
                        mList.addAll(data);

                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        ShowUtils.showToast(msg);
                    }
                });
    }
}
