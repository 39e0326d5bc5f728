/*
 * Screen that fetches the department list once from the view model while its views are set up,
 * shows it in a vertical divided list, and opens the sub-department screen for whichever row is
 * tapped, passing that department's id and name. The search box is bound but only given a hint
 * here. Pull-to-refresh and load-more are switched off, so the single request in initViews is the
 * only thing that fills the list. The adapter and the click handler share one backing list, so a
 * row's position is also its index in that list.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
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
 * 类名称：HealthBKBigDepartmentListActivity
 */
public class HealthBKBigDepartmentListActivity extends BaseActivity {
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
    private HealthDepartmentAdapter adapter;
    /**
     * Backing list handed to the adapter, appended to by the success callback and indexed by tap
     * position; it must stay the same object the adapter was given.
     */
    private List<HealthDepartment> listBigDepartment = new ArrayList<>();
    private HealthBKViewModel viewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_secondary_item_main);
        setTitleName("按科室查询");

        etSearch.setHint("请输入患友会关键字");

        adapter = new HealthDepartmentAdapter(listBigDepartment);
        rvItemSearch.setAdapter(adapter);
        rvItemSearch.setLayoutManager(new LinearLayoutManager(this));
        rvItemSearch.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        // Must be assigned before getBigDepartment runs at the end of this method, since that call
        // uses it.
        viewModel = findViewModel(HealthBKViewModel.class);

        // With refresh and load-more both off, the list content comes only from the one request
        // started below.
        easylayout.setEnablePullToRefresh(false);
        easylayout.setLoadMoreModel(LoadModel.NONE);

        getBigDepartment();
    }

    @Override
    protected void initEvents() {
        rvItemSearch.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used directly as an index into the backing list, which holds
                // exactly the rows the adapter shows.
                HealthDepartment department = listBigDepartment.get(position);
                Bundle bd = new Bundle();
                // The bundle keys "departmentId" and "departmentName" are what the opened screen
                // receives.
                bd.putString("departmentId", department.getKSID());
                bd.putString("departmentName", department.getKSMC());
                startCOActivity(HealthBKSmallDepartListActivity.class, bd);
            }
        });
    }

    private void getBigDepartment() {
        // Observed with this activity as lifecycle owner; BaseObserver routes each emitted
        // Resource to onLoading, onSuccess or onError.
        viewModel.getBigDepartment().observe(this, new BaseObserver<List<HealthDepartment>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<HealthDepartment> bigDepartments) {
                hideProgressDialog();
                // A null or empty result is treated as a failure and only shows a toast; a
                // non-empty one is appended to the existing list, then the whole adapter is
                // redrawn.
                if (bigDepartments != null && bigDepartments.size() != 0) {
                    listBigDepartment.addAll(bigDepartments);
                    adapter.notifyDataSetChanged();
                } else {
                    ShowUtils.showToast("获取数据失败！");
                }
            }

            @Override
            public void onError(String msg) {
                // Hides the dialog shown in onLoading before the toast, so it is dismissed on the
                // error path as well as on success.
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }

}
