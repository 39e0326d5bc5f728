/*
 * Lists diseases from one of three sources chosen by the TYPE extra: common diseases, diseases for
 * a body part, or diseases for a department. init dispatches on that type, and each loader appends
 * its result to listDisease, the same list the adapter draws, then refreshes the adapter. The
 * common and body-part lists are paged 20 rows at a time: load-more bumps pageIndex and calls init
 * again, a failed or empty page steps pageIndex back, and pageCount from the latest reply stops
 * paging. The department list arrives in one call with load-more switched off. Tapping a row opens
 * the detail screen with that disease's ID and name.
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
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;
import cn.drarodex.module_healthbk.adapter.HealthDiseaseStockAdapter;
import cn.drarodex.module_healthbk.domain.HealthDisease;
import cn.drarodex.module_healthbk.domain.HealthDiseasePage;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HealthBKDiseaseListActivity extends BaseActivity {
    /**
     * TYPE must be comm, bodyPart or department, compared ignoring case; any other value sets no
     * title and loads nothing.
     */
    public static final String TYPE = "type";      //调取类别

    public static final String DEPARTMENT_ID = "departmentId";     //科室ID
    public static final String DEPARTMENT_NAME = "departmentName"; //科室名称
    public static final String BODY_PART_NAME = "bodyPartName";    //症状部位名称
    public static final String BODY_PART_ID = "bodyPartId";        //症状部位ID

    private String departmentId, bodyPartId, type;            //相关ID
    private HealthBKViewModel viewModel;
    @BindView(R2.id.rvHealthBk)
    RecyclerView rvHealthBk;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;
    /**
     * pageIndex is the 1-based page to fetch. pageCount stays 0 until the first page arrives, so a
     * load-more before then finds pageIndex 2 above it and stops.
     */
    private int pageIndex = 1;
    private int pageCount;                      //页数
    private HealthDiseaseStockAdapter adapter;
    /**
     * This list is shared with the adapter by reference and is only appended to after the clear at
     * startup, so click positions map straight to entries.
     */
    private List<HealthDisease> listDisease = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_main);
        type = getIntent().getStringExtra(TYPE);
        adapter = new HealthDiseaseStockAdapter(listDisease);
        rvHealthBk.setAdapter(adapter);
        rvHealthBk.setLayoutManager(new LinearLayoutManager(this));
        rvHealthBk.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        viewModel = findViewModel(HealthBKViewModel.class);
        // The list is emptied before the first load. Pull-to-refresh is turned off afterwards, and
        // onRefreshing is left empty.
        listDisease.clear();
        init();
        easylayout.setEnablePullToRefresh(false); //禁用下拉显示
    }

    @Override
    protected void initEvents() {
        //监听是否载入更多
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // After a 500 ms delay the load view is closed and the next page is requested. For
                // example, with pageCount 3 and pageIndex 3, the next load-more makes pageIndex 4,
                // shows the last-page toast and fetches nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easylayout.closeLoadView();

                        pageIndex++;
                        if (pageIndex > pageCount) {
                            ShowUtils.showToast("已经是最后一页！");
                            return;
                        } else {
                            // init runs the type dispatch again, which also resets the title, and
                            // the chosen loader fetches page pageIndex.
                            init();
                        }

                        easylayout.loadMoreComplete();
                    }
                }, 500);
            }

            @Override
            public void onRefreshing() {

            }
        });

        //列表项点击事件
        rvHealthBk.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //取出疾病项目
                HealthDisease healthDisease = listDisease.get(position);
                Bundle bundle = new Bundle();
                bundle.putString(HealthBKDiseaseDetailActivity.DISEASE_NAME, healthDisease.getJBMC());
                bundle.putString(HealthBKDiseaseDetailActivity.DISEASE_ID, healthDisease.getJBID());
                // The detail screen reads these two keys back for its title and for its fetch.
                startCOActivity(HealthBKDiseaseDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 重新初始化
     */
    private void init() {
        if (type.equalsIgnoreCase("comm")) {
            //常见疾病
            setTitleName("常见疾病");
            getCommDisease();
        } else if (type.equalsIgnoreCase("bodyPart")) {
            //调取症状部位相关的疾病
            setTitleName(getIntent().getStringExtra(BODY_PART_NAME));
            // The ID is read from the intent again on each call, so later pages query the same
            // body part.
            bodyPartId = getIntent().getStringExtra(BODY_PART_ID);
            getDiseaseByBodyPart();
        } else if (type.equalsIgnoreCase("department")) {
            //调取科室相关的疾病
            setTitleName(getIntent().getStringExtra(DEPARTMENT_NAME));
            departmentId = getIntent().getStringExtra(DEPARTMENT_ID);
            getDiseaseByDepartment();
        }
    }

    /**
     * 获取常见疾病
     */
    private void getCommDisease() {
        // Selects the load-more mode for a paged list; the department loader sets NONE instead.
        easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        // Asks for page pageIndex with 20 rows per page.
        viewModel.getCommDisease("", pageIndex, 20).observe(this, new BaseObserver<HealthDiseasePage>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(HealthDiseasePage diseasePage) {
                hideProgressDialog();

                if (diseasePage == null || !StringUtils.isNotNull(diseasePage)) {
                    ShowUtils.showToast("对不起,没有找到数据！");
                    // Stepping back keeps pageIndex on the last page actually shown, and page 1 is
                    // never stepped below. For example, if page 3 comes back empty, pageIndex
                    // returns to 2 and the next load-more asks for page 3 again.
                    if (pageIndex > 1) pageIndex--;
                    return;
                }

                //获取总页数
                pageCount = diseasePage.getPageCount();

                // This is the index where the page's first row lands. With 20 rows shown, it
                // scrolls to position 20.
                int startPage = listDisease.size();
                listDisease.addAll(diseasePage.getHealthDiseases());
                adapter.notifyDataSetChanged();
                //定位到准备加载的位置
                rvHealthBk.scrollToPosition(startPage);
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                ShowUtils.showToast(errorMsg);
                // This is the same step back as for an empty reply, so a failed page is requested
                // again next time.
                if (pageIndex > 1) pageIndex--;
            }
        });
    }

    /**
     * 依据症状部位查询
     */
    private void getDiseaseByBodyPart() {
        // Follows the same paging flow as getCommDisease, keyed by bodyPartId.
        easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        viewModel.getDiseaseByBodyPart(bodyPartId, pageIndex, 20).observe(this, new BaseObserver<HealthDiseasePage>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(HealthDiseasePage diseasePage) {
                hideProgressDialog();

                if (diseasePage == null || !StringUtils.isNotNull(diseasePage)) {
                    ShowUtils.showToast("对不起,没有找到数据！");
                    if (pageIndex > 1) pageIndex--;
                    return;
                }

                //获取总页数
                pageCount = diseasePage.getPageCount();

                int startPage = listDisease.size();
                listDisease.addAll(diseasePage.getHealthDiseases());
                adapter.notifyDataSetChanged();
                rvHealthBk.scrollToPosition(startPage);
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                ShowUtils.showToast(errorMsg);
                if (pageIndex > 1) pageIndex--;
            }
        });
    }

    /**
     * 依据科室编号获取疾病
     */
    private void getDiseaseByDepartment() {
        // The department list is not paged: load-more is switched off, and pageIndex is neither
        // sent nor changed.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        viewModel.getDiseaseByDepartment(departmentId).observe(this, new BaseObserver<List<HealthDisease>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<HealthDisease> healthDiseases) {
                hideProgressDialog();

                if (healthDiseases == null || !StringUtils.isNotNull(healthDiseases)) {
                    ShowUtils.showToast("对不起,没有找到数据！");
                    return;
                }

                // Rows are appended to whatever the list already holds; on the startup call that
                // list is empty.
                listDisease.addAll(healthDiseases);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                ShowUtils.showToast(errorMsg);
            }
        });
    }

}
