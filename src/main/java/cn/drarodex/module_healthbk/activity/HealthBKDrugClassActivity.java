/*
 * Lists drug classes fetched once from HealthBKViewModel and opens the drug list for the tapped
 * class. initViews sets up the list, turns off refresh and load-more, and then requests the data.
 * The observer appends the result to listHealthDrugClass, which the adapter shares. A tap reads
 * the class at the same position in that list and passes its id, its name and a fixed "comm" type
 * to HealthBKDrugListActivity.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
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
import cn.drarodex.module_healthbk.adapter.HealthDrugClassAdapter;
import cn.drarodex.module_healthbk.domain.HealthDrugClass;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HealthBKDrugClassActivity extends BaseActivity {
    @BindView(R2.id.rvHealthBk)
    RecyclerView rvHealthBk;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;

    private HealthBKViewModel viewModel;
    private HealthDrugClassAdapter adapter;
    /**
     * Backing list of the adapter; rows are appended to it, so it must stay the same instance that
     * was passed to the adapter.
     */
    private List<HealthDrugClass> listHealthDrugClass=new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_main);
        setTitleName("常见药物");

        adapter=new HealthDrugClassAdapter(listHealthDrugClass);
        rvHealthBk.setAdapter(adapter);
        rvHealthBk.setLayoutManager(new LinearLayoutManager(this));
        rvHealthBk.addItemDecoration(new DividerListItemDecoration(DividerItemDecoration.VERTICAL));

        viewModel=findViewModel(HealthBKViewModel.class);

        easylayout.setEnablePullToRefresh(false);
        easylayout.setLoadMoreModel(LoadModel.NONE);

        // Called after the ViewModel is found; this is the only request for data, so the list is
        // filled once per screen.
        getHealthDrugClassData();
    }

    private void getHealthDrugClassData() {
        viewModel.getHealthDrugClassData().observe(this, new BaseObserver<List<HealthDrugClass>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<HealthDrugClass> healthDrugClasses) {
                hideProgressDialog();
                // A null list and an empty list both count as a failure and show the toast;
                // nothing is added in either case.
                if (healthDrugClasses == null || healthDrugClasses.size() == 0) {
                    ShowUtils.showToast("获取数据失败！");
                } else {
                    // Results are appended, not replaced; with a single request per screen, each
                    // class appears once.
                    listHealthDrugClass.addAll(healthDrugClasses);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }
    @Override
    protected void initEvents() {
        rvHealthBk.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes straight into listHealthDrugClass because the adapter was
                // built on it.
                HealthDrugClass hdc=listHealthDrugClass.get(position);
                Bundle bundle=new Bundle();
                bundle.putString("drugClassId",hdc.getCYYWID());
                bundle.putString("drugClassName", hdc.getCYYWFL());
                bundle.putString("type","comm");
                startCOActivity(HealthBKDrugListActivity.class,bundle);
            }
        });
    }
}
