/*
 * Shows the current patient's special-examination history as a list fetched 20 records at a time,
 * with more loaded on scroll to the end. The wiring matches the assay history screen: the adapter
 * shares listAuxiliary, pull-to-refresh is off, and load-more calls getAuxiliaryHistory. initData
 * gets the MedicalVM and asks for page 1. The observer replaces the list on the first load and
 * appends on later pages, and tapping a row opens the examination report screen.
 */
package cn.drarodex.module_medical.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.drarodex.basebusiness.activity.GetReportTeJianActivity;
import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.data.PatientData;
import cn.drarodex.module_medical.domain.HistoryAuxiliary;
import cn.drarodex.module_medical.ui.adapter.HistoryAuxiliaryAdapter;
import cn.drarodex.module_medical.viewmodel.MedicalVM;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AuxiliaryHisFragment extends BaseFragment {

    @BindView(R2.id.rvCommon)
    RecyclerView rvCommon;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easyLayout;
    private HistoryAuxiliaryAdapter auxiliaryAdapter;
    private MedicalVM viewModel;
    /**
     * Page sent with the next request. It starts at 1, goes up on each load-more, and goes back
     * down only when that load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Becomes true at the first load-more and stays true, so every later non-empty result is
     * appended.
     */
    private boolean isMore = false;
    Unbinder unbinder;
    /**
     * The adapter holds this exact list, so it is changed in place and never reassigned.
     */
    private ArrayList<HistoryAuxiliary> listAuxiliary = new ArrayList();

    public static AuxiliaryHisFragment newInstance(String info) {
        Bundle args = new Bundle();
        AuxiliaryHisFragment fragment = new AuxiliaryHisFragment();
        args.putString("info", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_refresh;
    }

    @Override
    protected void initViewAndEvents(View rootView, Bundle savedInstanceState) {
        isShowToolBar(false);
        setTitleName("历史特检（" + PatientData.getCurrentPatient().getBrxm() + ")");
        auxiliaryAdapter = new HistoryAuxiliaryAdapter(listAuxiliary);
        rvCommon.setAdapter(auxiliaryAdapter);
        rvCommon.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvCommon.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        auxiliaryAdapter.setEmptyView(BaseUtils.getEmptyView());

        // Pull-to-refresh is disabled, so only onLoadMore does any work.
        easyLayout.setEnablePullToRefresh(false);
        easyLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        easyLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {

            }
            @Override
            public void onLoadMore() {
                // Example: with page 1 shown, scrolling to the end moves pageIndex to 2 and asks
                // for the next 20 records.
                isMore = true;
                pageIndex++;
                getAuxiliaryHistory();
            }
        });

        auxiliaryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listAuxiliary directly because the adapter displays this same
                // list.
                HistoryAuxiliary item = listAuxiliary.get(position);
                Bundle bundle = new Bundle();
                // Concatenating with an empty string turns the exam id into a String whatever its
                // type, as putString needs.
                bundle.putString("reportId",""+item.getExamId());
                bundle.putString("reportName", item.getExamName());
                bundle.putString("reportType","");
                // The id card is read from UserData's card info, not from the current patient.
                bundle.putString("id_card", UserData.getCardInfo().getIdcard());
                startCOActivity(GetReportTeJianActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        viewModel = findViewModel(this, MedicalVM.class);
        getAuxiliaryHistory();
    }

    private void getAuxiliaryHistory(){
        // Sends size 20, the current pageIndex and the current patient's brbh. Each call attaches
        // a new observer.
        viewModel.getAuxiliaryAdviceHistory(20,pageIndex, PatientData.getCurrentPatient().getBrbh())
                .observe(this, new BaseObserver<List<HistoryAuxiliary>>() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess(List<HistoryAuxiliary> t) {
                        // The list changes only when the page has at least one record. A null or
                        // empty first page leaves the empty view showing.
                        if(t!=null && t.size()>=1){
                            if(isMore){
                                easyLayout.loadMoreComplete();
                            }else{
                                listAuxiliary.clear();
                            }
                            listAuxiliary.addAll(t);
                            auxiliaryAdapter.notifyDataSetChanged();
                        }else{
                            if(isMore){
                                easyLayout.loadMoreComplete();
                                ShowUtils.showToast("暂无新数据");
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // A failed load-more rolls pageIndex back so the same page is asked for
                        // next time. For example, a failed page 4 returns it to 3. A failed first
                        // load leaves pageIndex at 1 and only shows the error.
                        if(isMore){
                            easyLayout.loadMoreComplete();
                            pageIndex--;
                        }
                        ShowUtils.showToast(errorMsg);
                    }

                });
    }

}
