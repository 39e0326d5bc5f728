/*
 * Lists the sub-departments of one parent department, whose ID and display name arrive as intent
 * extras. The list is fetched once when the screen starts, with no paging and no refresh. Tapping
 * a row opens HealthBKDiseaseListActivity with that row's KSID and KSMC. It reuses the same layout
 * as the report search screen, and only changes the search box hint.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;
import cn.drarodex.module_healthbk.adapter.HealthDepartmentAdapter;
import cn.drarodex.module_healthbk.domain.HealthDepartment;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * HealthBKSmallDepartListActivity 健康百科二级页面。小科室列表
 */

public class HealthBKSmallDepartListActivity extends BaseActivity {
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
     * Keys read from the intent in initViews; the same literal strings are the keys of the bundle
     * sent on row click.
     */
    public static final String DEPARTMENT_NAME = "departmentName";
    public static final String DEPARTMENT_ID = "departmentId";
    private HealthBKViewModel healthBKViewModel;
    private HealthDepartmentAdapter adapter;
    private List<HealthDepartment> listSmallDepartment = new ArrayList<>();
    /**
     * Parent department ID passed unchanged to the view model; it is null if the DEPARTMENT_ID
     * extra is absent.
     */
    private String bigDepartmentId;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_secondary_item_main);
        setTitleName(getIntent().getStringExtra(DEPARTMENT_NAME));
        bigDepartmentId = getIntent().getStringExtra(DEPARTMENT_ID);
        etSearch.setHint("请输入患友会关键字");
        adapter = new HealthDepartmentAdapter(listSmallDepartment);
        rvItemSearch.setAdapter(adapter);
        rvItemSearch.setLayoutManager(new LinearLayoutManager(this));
        rvItemSearch.addItemDecoration(new DividerListItemDecoration(DividerItemDecoration.VERTICAL));

        healthBKViewModel = findViewModel(HealthBKViewModel.class);

        // No load-more and no pull-to-refresh, since the whole list comes back in one response.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        easylayout.setEnablePullToRefresh(false);
        getSmallDepartmentData();
    }

    @Override
    protected void initEvents() {
        rvItemSearch.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes listSmallDepartment directly, which lines up with the adapter because
                // both share the same list.
                HealthDepartment smallDepartment = listSmallDepartment.get(position);
                Bundle bundle = new Bundle();
                // The bundle carries a "type" marker plus this row's KSID and KSMC under the keys
                // this activity itself reads as DEPARTMENT_ID and DEPARTMENT_NAME.
                bundle.putString("type", "department");
                bundle.putString("departmentId", smallDepartment.getKSID());
                bundle.putString("departmentName", smallDepartment.getKSMC());
                startCOActivity(HealthBKDiseaseListActivity.class, bundle);
            }
        });
    }

    private void getSmallDepartmentData() {
        // Observes the LiveData returned for this parent ID, bound to this activity's lifecycle;
        // it is called only from initViews.
        healthBKViewModel.getSmallDepartmentData(bigDepartmentId).observe(this, new BaseObserver<List<HealthDepartment>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<HealthDepartment> smallDepartments) {
                hideProgressDialog();
                if (smallDepartments != null && smallDepartments.size() != 0) {
                    // Appends without clearing first; since this method runs once per activity,
                    // the list holds a single response.
                    listSmallDepartment.addAll(smallDepartments);
                    adapter.notifyDataSetChanged();
                } else {
                    // A null or empty result leaves the list empty and shows a toast.
                    ShowUtils.showToast("获取数据失败！");
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }
}
