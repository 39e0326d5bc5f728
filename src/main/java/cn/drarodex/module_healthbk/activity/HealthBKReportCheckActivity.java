/*
 * Browses lab-report categories one level at a time and drills down in place. It starts from the
 * ID and Name intent extras and fetches that category's child list. Tapping a row fetches that
 * row's HYDJDID and replaces the list with the result. When a fetch returns an empty list, the
 * test screen opens for the current category instead, and the list stays as it was. Id and
 * HealthReportCheckModel carry the current category between the click handler and the response
 * observer.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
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
import cn.drarodex.module_healthbk.adapter.HealthReportCheckAdapter;
import cn.drarodex.module_healthbk.domain.HealthReportCheck;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HealthBKReportCheckActivity extends BaseActivity {
    /**
     * Keys for the intent extras read here. The same keys are used in the bundle passed to the
     * test screen.
     */
    public static final String ID = "ID";
    public static final String Name = "Name";

    @BindView(R2.id.rvHealthBk)
    RecyclerView rvHealthBk;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;

    /**
     * Last tapped row, null until the first tap. It decides whether the id and name forwarded to
     * the test screen come from that row or from the intent extras.
     */
    private HealthReportCheck HealthReportCheckModel;
    private HealthBKViewModel bkViewModel;
    /**
     * Category id for the next fetch: first the intent extra, then replaced on each tap.
     */
    private String Id;
    private String departmentName;
    private List<HealthReportCheck> listHealthReportCheck = new ArrayList<>();
    private HealthReportCheckAdapter adapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_main);
        departmentName = getIntent().getStringExtra(Name);
        // The title is set once from the intent and stays the same while drilling down.
        setTitleName(departmentName);
        adapter = new HealthReportCheckAdapter(listHealthReportCheck);
        rvHealthBk.setAdapter(adapter);
        rvHealthBk.setLayoutManager(new LinearLayoutManager(this));
        rvHealthBk.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        bkViewModel = findViewModel(HealthBKViewModel.class);
        easylayout.setLoadMoreModel(LoadModel.NONE);
        easylayout.setEnablePullToRefresh(false);

        Id = getIntent().getStringExtra(ID);
        // Id must be assigned before this call, since the fetch reads it.
        getHealthReportCheck();
    }

    @Override
    protected void initEvents() {

        rvHealthBk.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: tapping a row whose HYDJDID is X sets Id to X and fetches. If X has
                // children, they replace the list; if not, the test screen opens with X and the
                // row's FL.
                HealthReportCheckModel = listHealthReportCheck.get(position);
                Id = HealthReportCheckModel.getHYDJDID();
                getHealthReportCheck();
            }
        });
    }

    private void getHealthReportCheck() {
        bkViewModel.getHealthReportCheck(Id).observe(this, new BaseObserver<List<HealthReportCheck>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<HealthReportCheck> data) {
                hideProgressDialog();
                // A null result shows a failure toast, unlike an empty list, which means there are
                // no further levels.
                if (data == null) {
                    ShowUtils.showToast("获取数据失败！");
                } else if (data.size() == 0) {
                    // no further sub-categories: open the test list of the clicked item, or of the starting category
                    Bundle bundle = new Bundle();
                    bundle.putString(ID, HealthReportCheckModel != null ? HealthReportCheckModel.getHYDJDID() : Id);
                    bundle.putString(Name, HealthReportCheckModel != null ? HealthReportCheckModel.getFL() : departmentName);
                    startCOActivity(HealthBKReportCheckTestActivity.class, bundle);
                } else {
                    // Replaces the list rather than appending, so only the current level is shown.
                    listHealthReportCheck.clear();
                    listHealthReportCheck.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                // On error the list and Id are left as they were.
                ShowUtils.showToast(message);
            }
        });
    }
}
