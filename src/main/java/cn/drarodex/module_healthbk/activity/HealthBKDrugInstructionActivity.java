/*
 * Shows a paged list of drug-instruction entries and opens a detail screen for the tapped row.
 * initViews gives listHealthDrugInstruction to the adapter, turns off pull-to-refresh and requests
 * page 1 of 20 rows. Each load-more gesture waits 500 ms, hides the footer, advances pageIndex and
 * fetches again unless pageIndex now exceeds pageCount. Each success replaces pageCount and
 * appends rows to the list, which the click handler reads by position. A failure or an empty page
 * steps pageIndex back, but never below 1.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.os.Handler;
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
import cn.drarodex.module_healthbk.adapter.HealthDrugInstructionAdapter;
import cn.drarodex.module_healthbk.domain.HealthDrugInstruction;
import cn.drarodex.module_healthbk.domain.HealthDrugInstructionDetail;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HealthBKDrugInstructionActivity extends BaseActivity {
    @BindView(R2.id.rvHealthBk)
    RecyclerView rvHealthBk;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;
    private HealthDrugInstructionAdapter adapter;
    private HealthBKViewModel viewModel;
    /**
     * Rows in arrival order; pages are only appended, so row n on screen is element n here.
     */
    private List<HealthDrugInstructionDetail> listHealthDrugInstruction = new ArrayList<>();
    /**
     * Page last requested, starting at 1; it is raised only in onLoadMore and lowered only while
     * above 1.
     */
    private int pageIndex = 1;
    /**
     * Number of pages reported by the server; each successful response replaces it, and it starts
     * at 1 until the first one arrives.
     */
    private int pageCount = 1;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_main);
        setTitleName("药物须知");
        // The adapter gets this list once; new pages are added to the list and then announced with
        // notifyDataSetChanged.
        adapter = new HealthDrugInstructionAdapter(listHealthDrugInstruction);
        rvHealthBk.setAdapter(adapter);
        rvHealthBk.setLayoutManager(new LinearLayoutManager(this));
        rvHealthBk.addItemDecoration(new DividerListItemDecoration(DividerItemDecoration.VERTICAL));
        viewModel = findViewModel(HealthBKViewModel.class);

        easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        // Only load-more is used, and onRefreshing is empty, so pull-to-refresh is switched off.
        easylayout.setEnablePullToRefresh(false);

        getHealthDrugInstructionData();
    }

    @Override
    protected void initEvents() {
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 500 ms after the gesture and in both branches, so the footer closes
                        // even on the last page.
                        easylayout.closeLoadView();

                        // Example: with pageCount 2, pageIndex goes from 2 to 3; 3 > 2, so the
                        // last-page toast shows and no request is made.
                        pageIndex++;
                        if (pageIndex > pageCount) {
                            ShowUtils.showToast("已经是最后一页！");
                        } else {
                            getHealthDrugInstructionData();
                            // loadMoreComplete runs right after the request is started, not when
                            // its response arrives.
                            easylayout.loadMoreComplete();
                        }
                    }
                }, 500);
            }

            @Override
            public void onRefreshing() {

            }
        });

        rvHealthBk.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listHealthDrugInstruction directly because rows are only
                // appended to it.
                HealthDrugInstructionDetail healthDrugInstruction = listHealthDrugInstruction.get(position);
                Bundle bundle = new Bundle();
                // The detail screen receives this row's YYXZID under drugInstructionId and its BT
                // under drugInstructionName.
                bundle.putString("drugInstructionId", healthDrugInstruction.getYYXZID());
                bundle.putString("drugInstructionName", healthDrugInstruction.getBT());
                startCOActivity(HealthBKDrugInstructionDetailActivity.class, bundle);
            }
        });
    }

    private void getHealthDrugInstructionData() {
        // The first argument is empty, pageIndex selects the page and 20 is the page size.
        viewModel.getHealthDrugInstructionData("", pageIndex, 20)
                .observe(HealthBKDrugInstructionActivity.this, new BaseObserver<HealthDrugInstruction>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(HealthDrugInstruction healthDrugInstruction) {
                hideProgressDialog();
                // pageCount is updated before the empty check, so an empty response still changes
                // the last-page limit.
                pageCount = healthDrugInstruction.getPageCount();

                if (healthDrugInstruction.getDrugInstructionDetails() == null ||
                        healthDrugInstruction.getDrugInstructionDetails().size() == 0) {
                    ShowUtils.showToast("获取数据失败！");
                    // Example: an empty page 3 sets pageIndex back to 2; an empty first page
                    // leaves it at 1, so the next load-more asks for page 2.
                    if (pageIndex > 1) pageIndex--;
                    return;
                }
                // Index of the first appended row, e.g. 20 after one full page; scrolling there
                // shows the start of the new page.
                int positionStart = listHealthDrugInstruction.size();
                listHealthDrugInstruction.addAll(healthDrugInstruction.getDrugInstructionDetails());
                adapter.notifyDataSetChanged();
                rvHealthBk.scrollToPosition(positionStart);
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
                // Same guarded step-back as for an empty page, keeping pageIndex at 1 or above.
                if (pageIndex > 1) pageIndex--;
            }
        });
    }
}
