/*
 * Shows the child categories of a drug class and drills down on each tap within this same screen.
 * drugClassId starts from the intent and becomes the tapped row's YWID. Each fetch either replaces
 * the list with the children it returns or, when none come back, opens HealthBKDrugListActivity
 * for the current class with type rescue. healthDrugClassModel keeps the last tapped row so its FL
 * can name that list; before any tap, the intent's name is used.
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
import cn.drarodex.module_healthbk.adapter.HealthDrugSecondClassAdapter;
import cn.drarodex.module_healthbk.domain.HealthDrugSecondClass;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HealthBKDrugSecondClassActivity extends BaseActivity {

    /**
     * Both keys hold the same strings that onSuccess writes into the bundle for the next screen.
     */
    public static final String DRUGFIRSTCLASS_ID = "drugClassId";
    public static final String DRUGFIRSTCLASS_NAME = "drugClassName";

    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R2.id.rvHealthBk)
    RecyclerView rvHealthBk;

    private HealthBKViewModel viewModel;
    private List<HealthDrugSecondClass> listHealthDrugClass = new ArrayList<>();
    private HealthDrugSecondClassAdapter adapter;
    /**
     * Id of the class whose children are fetched; each tap replaces it with the tapped row's YWID.
     */
    private String drugClassId;

    /**
     * Last tapped row; null until the first tap, which decides where the next screen's name comes
     * from.
     */
    private HealthDrugSecondClass healthDrugClassModel;

    /**
     * 初始化控件和列表，并加载分类数据
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_main);
        setTitleName(getIntent().getStringExtra(DRUGFIRSTCLASS_NAME));
        drugClassId = getIntent().getStringExtra(DRUGFIRSTCLASS_ID);

        adapter = new HealthDrugSecondClassAdapter(listHealthDrugClass);
        rvHealthBk.setAdapter(adapter);
        rvHealthBk.setLayoutManager(new LinearLayoutManager(HealthBKDrugSecondClassActivity.this));
        rvHealthBk.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        viewModel = findViewModel(HealthBKViewModel.class);

        easylayout.setEnablePullToRefresh(false);
        easylayout.setLoadMoreModel(LoadModel.NONE);

        getHealthSecondDrugClassData();
    }

    /**
     * 为事件添加监听器
     */
    @Override
    protected void initEvents() {
        rvHealthBk.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read before the fetch replaces the list, so position still refers to
                // the rows the user saw.
                healthDrugClassModel = listHealthDrugClass.get(position);
                drugClassId = healthDrugClassModel.getYWID();
                getHealthSecondDrugClassData();
            }
        });
    }

    /**
     * 获取二级分类药物
     */
    private void getHealthSecondDrugClassData() {

        viewModel.getHealthSecondDrugClassData(drugClassId)
                .observe(this, new BaseObserver<List<HealthDrugSecondClass>>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<HealthDrugSecondClass> healthDrugClass) {
                        hideProgressDialog();
                        // A null result shows a toast; an empty list is handled apart, as a class
                        // with no children.
                        if (healthDrugClass == null) {
                            ShowUtils.showToast("获取数据失败！");
                            return;
                        } else {
                            // No children means a leaf class: the list screen opens while this one
                            // keeps its current rows, so going back shows them.
                            if (healthDrugClass.size() == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("drugClassId", drugClassId);
                                // The name comes from the tapped row's FL, or from the intent's
                                // name when nothing was tapped because the first fetch came back
                                // empty.
                                bundle.putString("drugClassName", healthDrugClassModel != null
                                        ? healthDrugClassModel.getFL()
                                        : getIntent().getStringExtra(DRUGFIRSTCLASS_NAME));
                                bundle.putString("type", "rescue");
                                startCOActivity(HealthBKDrugListActivity.class, bundle);
                            } else {
                                // Clearing then refilling the adapter's own list swaps in the
                                // children, so later positions index the new rows.
                                listHealthDrugClass.clear();
                                listHealthDrugClass.addAll(healthDrugClass);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(String s) {
                        hideProgressDialog();
                        ShowUtils.showToast(s);
                    }
                });
    }
}
