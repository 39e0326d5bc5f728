/*
 * Shows the current patient's treatment history as a list that grows a page at a time as the user
 * scrolls to the end. initData fetches the first page through MedicalVM. Each load-more event
 * bumps pageIndex and fetches again, and the observer either replaces or appends to listTreatment,
 * which the adapter displays directly. pageIndex and isMore are the shared state that tells the
 * observer which of the two to do.
 */
package cn.drarodex.module_medical.ui.fragment;

import android.os.Bundle;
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
import cn.drarodex.module_medical.domain.HistoryAuxiliary;
import cn.drarodex.module_medical.ui.adapter.HistoryAuxiliaryAdapter;
import cn.drarodex.module_medical.viewmodel.MedicalVM;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import java.util.ArrayList;
import java.util.List;

public class TreatmentHisFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R2.id.rvCommon)
    RecyclerView rvCommon;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easyLayout;

    private int pageIndex = 1; //分页页数
    /**
     * True once a load-more has started; it decides whether a result is appended and whether the
     * load-more footer must be stopped.
     */
    private boolean isMore = false; //是否是第2页及以后分页
    /**
     * The adapter holds this same list, so the list is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<HistoryAuxiliary> listTreatment = new ArrayList<>(); //治疗集合
    private MedicalVM viewModel;
    private HistoryAuxiliaryAdapter auxiliaryAdapter; //辅助检查适配器

    public static TreatmentHisFragment newInstance(String info) {
        Bundle args = new Bundle();
        TreatmentHisFragment fragment = new TreatmentHisFragment();
        args.putString("info", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_refresh;
    }

    @Override
    protected void initViewAndEvents(View view, Bundle savedInstanceState) {
        isShowToolBar(false);
        // Reads the patient's name from PatientData, so a current patient must be set before this
        // fragment's views are built.
        setTitleName("历史治疗（" + PatientData.getCurrentPatient().getBrxm() + ")");
        auxiliaryAdapter = new HistoryAuxiliaryAdapter(listTreatment);
        rvCommon.setAdapter(auxiliaryAdapter);
        rvCommon.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvCommon.addItemDecoration(new DividerListItemDecoration(RecyclerView.VERTICAL));
        auxiliaryAdapter.setEmptyView(BaseUtils.getEmptyView());
        // Pull-to-refresh is off, which is why onRefreshing below does nothing; only load-more
        // triggers new requests.
        easyLayout.setEnablePullToRefresh(false);
        easyLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        easyLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                isMore = true;
                pageIndex++;
                getTreatmentHistory();
            }

            @Override
            public void onRefreshing() {

            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        viewModel = findViewModel(this, MedicalVM.class);
        getTreatmentHistory();
    }

    private void getTreatmentHistory() {
        // Passes 20 along with pageIndex and the patient's id. After two load-more events
        // pageIndex is 3, so the third page is requested.
        viewModel.getTreatAdviceHistory(20, pageIndex, PatientData.getCurrentPatient().getBrbh())
                .observe(this, new BaseObserver<List<HistoryAuxiliary>>() {
                    @Override
                    public void onSuccess(List<HistoryAuxiliary> data) {
                        // An empty or null page leaves the list unchanged. On a load-more it still
                        // stops the footer and shows a no-new-data toast; on the first load the
                        // adapter's empty view stays visible.
                        if (data == null || data.size() < 1) {
                            if (isMore){
                                easyLayout.loadMoreComplete();
                                ShowUtils.showToast("暂无新数据");
                            }
                            return;
                        }
                        // On the first load the list is cleared before adding, so it holds only
                        // page 1; later pages are appended after the rows already shown.
                        if (isMore){
                            easyLayout.loadMoreComplete();
                        }else {
                            listTreatment.clear();
                        }
                        listTreatment.addAll(data);
                        auxiliaryAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // A failed load-more rolls pageIndex back, so the next scroll retries the
                        // same page: page 3 failing returns it to 2, and the next event asks for 3
                        // again.
                        if (isMore){
                            easyLayout.loadMoreComplete();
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
