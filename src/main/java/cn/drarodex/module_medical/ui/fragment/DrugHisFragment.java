/*
 * Shows the current patient's past drug orders in a paged list that grows only by scrolling to its
 * end, because pull-to-refresh is turned off. initData fetches page 1 through MedicalVM, and each
 * load-more event raises pageIndex and calls the same getDrugHistory. Its observer either replaces
 * or appends to listDrug, depending on isMore. The adapter wraps listDrug itself, so the list is
 * changed in place and notifyDataSetChanged then redraws it.
 */
package cn.drarodex.module_medical.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.data.PatientData;
import cn.drarodex.module_medical.domain.HistoryDrug;
import cn.drarodex.module_medical.ui.adapter.HistoryDrugAdapter;
import cn.drarodex.module_medical.viewmodel.MedicalVM;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史药品
 */

public class DrugHisFragment extends BaseFragment {

    private MedicalVM viewModel;
    /**
     * Page number sent with each request, starting at 1; it is raised before a load-more fetch and
     * lowered again if that fetch fails.
     */
    private int pageIndex = 1;
    /**
     * Becomes true once a load-more has been requested, and decides whether a non-empty result
     * replaces the list or is appended to it.
     */
    private boolean isMore = false;

    /**
     * The annotations use R2 ids because a library module's R fields are not constants;
     * DrugHisFragment_ViewBinding looks the same views up through R.
     */
    @BindView(R2.id.rvCommon)
    RecyclerView rvCommon;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easyLayout;
    Unbinder unbinder;

    /**
     * Shared with drugAdapter, so rows must be changed through this same instance for the adapter
     * to see them.
     */
    private ArrayList<HistoryDrug> listDrug = new ArrayList<>();
    private HistoryDrugAdapter drugAdapter;


    public static DrugHisFragment newInstance(String info) {
        Bundle bundle = new Bundle();
        DrugHisFragment f = new DrugHisFragment();

        bundle.putString("info", info);
        f.setArguments(bundle);
        return f;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_refresh;
    }

    @Override
    protected void initViewAndEvents(View rootView, Bundle savedInstanceState) {
        isShowToolBar(false);

        // Needs a current patient in PatientData, whose name goes inside the title's brackets.
        setTitleName("历史药品（" + PatientData.getCurrentPatient().getBrxm() + ")");

        drugAdapter = new HistoryDrugAdapter(listDrug);
        rvCommon.setAdapter(drugAdapter);
        rvCommon.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvCommon.addItemDecoration(new DividerListItemDecoration(DividerItemDecoration.VERTICAL));
        drugAdapter.setEmptyView(BaseUtils.getEmptyView());

        easyLayout.setEnablePullToRefresh(false);
        easyLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);

        easyLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                isMore = true;
                // Example: after the first page, pageIndex goes from 1 to 2 and the next 20 rows
                // are requested.
                pageIndex++;
                getDrugHistory();
            }

            @Override
            public void onRefreshing() {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        viewModel = findViewModel(this, MedicalVM.class);
        getDrugHistory();
    }


    private void getDrugHistory() {
        // Asks for pages of 20 rows for the current patient's id, and the observer is tied to this
        // fragment's lifecycle.
        viewModel.getDrugAdviceHistory(20, pageIndex, PatientData.getCurrentPatient().getBrbh()).observe(this, new BaseObserver<List<HistoryDrug>>() {
            @Override
            public void onSuccess(List<HistoryDrug> result) {
                // A non-empty page clears the old rows on a first load; on a load-more it stops
                // the footer spinner and appends instead.
                if (result != null && result.size() >= 1) {
                    if (isMore) {
                        easyLayout.loadMoreComplete();
                    } else {
                        listDrug.clear();
                    }
                    listDrug.addAll(result);
                    drugAdapter.notifyDataSetChanged();
                } else {
                    // An empty page after a load-more stops the spinner and tells the user there
                    // is nothing new; an empty first load just leaves the adapter's empty view.
                    if (isMore) {
                        easyLayout.loadMoreComplete();
                        ShowUtils.showToast("暂无新数据");
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (isMore) {
                    easyLayout.loadMoreComplete();
                    // Lowered so that retrying load-more asks for the same page again; for
                    // example, a failed page 3 leaves pageIndex at 2.
                    pageIndex--;
                }
                ShowUtils.showToast(errorMsg);
            }

            @Override
            public void onLoading() {
            }
        });
    }


}
