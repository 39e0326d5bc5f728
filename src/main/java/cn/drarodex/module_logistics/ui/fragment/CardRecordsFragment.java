/*
 * Shows one card's transaction records as a paged list under a balance line. newInstance stores
 * the card id and balance in the arguments. initData reads them back and requests page 1. Each
 * load-more pull advances pageIndex and appends the next page to the list that backs the adapter.
 * A failed page rolls pageIndex back, so the same page is requested again on the next pull.
 */
package cn.drarodex.module_logistics.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.SpaceItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.R2;
import cn.drarodex.module_logistics.domain.RecordsOfYKT;
import cn.drarodex.module_logistics.ui.adapter.RecordsOfYKTAdapter;
import cn.drarodex.module_logistics.viewmodel.LogisticsViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import java.util.ArrayList;
import java.util.List;

public class CardRecordsFragment extends BaseFragment {

    @BindView(R2.id.tvBalance)
    TextView tvBalance;
    @BindView(R2.id.rvCardRecords)
    RecyclerView rvCardRecords;
    private LogisticsViewModel vm;
    private RecordsOfYKTAdapter adapter;
    /**
     * Backs the adapter; pages are only appended to it and never cleared, so records build up
     * across load-more requests.
     */
    private ArrayList<RecordsOfYKT> listRecordsOfYKT = new ArrayList<>();
    private long yktId;
    private String balance;
    /**
     * Page most recently requested; starts at 1, is raised before each load-more request and
     * lowered again only when a request fails.
     */
    private int pageIndex = 1;


    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;
    /**
     * The arguments carry the card id and balance; initData reads them back under the same keys,
     * so renaming a key here needs the same change there.
     */
    public static CardRecordsFragment newInstance(long ykt, String balance) {
        Bundle args = new Bundle();
        CardRecordsFragment fragment = new CardRecordsFragment();
        args.putLong("yktId", ykt);
        args.putString("balance", balance);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.m_log_fragment_card_records;
    }

    @Override
    protected void initViewAndEvents(View view, Bundle savedInstanceState) {
        isShowToolBar(false);
        // Uses whatever balance holds when this runs; the field is filled from the arguments in
        // initData.
        tvBalance.setText("当前余额：" + balance + "    (注：由于存在脱机数据，余额仅供参考)");

        adapter = new RecordsOfYKTAdapter(listRecordsOfYKT);
        rvCardRecords.setAdapter(adapter);
        rvCardRecords.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvCardRecords.addItemDecoration(new SpaceItemDecoration(ToolUtils.dp2px(getHoldingActivity(), 5.0F
        )));
        rvCardRecords.setItemAnimator(new DefaultItemAnimator());

        easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        // Only load-more is enabled, which is why onRefreshing below is left empty.
        easylayout.setEnablePullToRefresh(false);

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Raised before the request so the error callback can roll it back; e.g. from page
                // 2 a pull asks for page 3.
                pageIndex++;
                getData(pageIndex);
            }

            @Override
            public void onRefreshing() {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        yktId = getArguments().getLong("yktId");
        balance = getArguments().getString("balance");

        vm = findViewModel(getHoldingActivity(), LogisticsViewModel.class);
        getData(pageIndex);
    }

    /**
     * The parameter shadows the field of the same name, so the callbacks below use
     * CardRecordsFragment.this.pageIndex to reach the field.
     */
    private void getData(int pageIndex) {
        vm.getRecordsOfKa(yktId, pageIndex).observe(this, new BaseObserver<List<RecordsOfYKT>>() {
            @Override
            public void onSuccess(java.util.List<RecordsOfYKT> recordsOfYKTS) {
                // Ends the load-more footer on both success and error so another pull can start.
                easylayout.loadMoreComplete();
                // A null or empty page leaves the list unchanged and only shows a no-more-data
                // toast; pageIndex stays advanced, so the next pull asks for the page after it.
                if (recordsOfYKTS != null && recordsOfYKTS.size() > 0) {
                    listRecordsOfYKT.addAll(recordsOfYKTS);
                    adapter.notifyDataSetChanged();
                } else {
                    ShowUtils.showToast("暂无更多数据");
                }
            }

            @Override
            public void onError(String message) {
                easylayout.loadMoreComplete();
                // Undoes the advance made in onLoadMore, e.g. a failed page 3 sets it back to 2 so
                // the next pull requests 3 again; the check keeps the first page from dropping to
                // 0.
                if (CardRecordsFragment.this.pageIndex > 1) {
                    CardRecordsFragment.this.pageIndex--;
                }
                ShowUtils.showToast(message);
            }

            @Override
            public void onLoading() {

            }
        });
    }
}
