/*
 * Shows the current user's repair requests in a paged list, loading 50 records per page through
 * RepairViewModel and appending each later page as the user scrolls to the bottom. The fields
 * isMore and pageIndex decide whether a response replaces or extends the list. Returning to the
 * screen resets both and reloads page 1 with isCache switched off. Row buttons either cancel a
 * request after confirmation, removing it from the shared listHistory on success, or offer to dial
 * the handler's number once the call permission is granted.
 */
package cn.drarodex.module_old.m_repair.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.R2;
import cn.drarodex.module_old.m_repair.adapter.RepairHistoryAdapter;
import cn.drarodex.module_old.m_repair.domain.RepairHistory;
import cn.drarodex.module_hub.domain.ReturnResult;
import cn.drarodex.module_old.m_repair.viewmodel.RepairViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/repair/myRepairHistory")
public class LX_RepairHistoryActivity extends BaseActivity {
    private static final int CALL_PHONE = 1;
    @BindView(R2.id.rvRepairHistory)
    RecyclerView rvRepairHistory;
    @BindView(R2.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R2.id.fabtnAdd)
    FloatingActionButton fabtnAdd;
    private RepairHistoryAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed here and then announced with
     * notifyDataSetChanged.
     */
    private List<RepairHistory> listHistory = new ArrayList<>();
    private RepairViewModel viewModel;
    /**
     * False until the first successful page arrives; while false, loads show the progress dialog
     * and a success replaces the list instead of appending to it.
     */
    private boolean isMore = false;
    /**
     * Sent as "0" when true and "1" when false; it starts true and onRestart switches it off for
     * the rest of the activity's life.
     */
    private boolean isCache = true;
    /**
     * Page number starting at 1; onLoadMore increments it before fetching and onError steps it
     * back, never below 1.
     */
    private int pageIndex = 1;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_old_lx_repair_history_activity);
        setTitleName("我的报修");

        // The adapter keeps a reference to listHistory, so the handlers below edit that list
        // directly.
        adapter = new RepairHistoryAdapter(listHistory);
        rvRepairHistory.setAdapter(adapter);
        rvRepairHistory.setLayoutManager(new LinearLayoutManager(this));
        rvRepairHistory.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        adapter.setEmptyView(BaseUtils.getEmptyView());
        rvRepairHistory.setAdapter(adapter);

        viewModel = findViewModel(RepairViewModel.class);
        easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        // Only the bottom load-more gesture is active, so onRefreshing stays empty and a full
        // reload happens through onRestart.
        easylayout.setEnablePullToRefresh(false);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Advance the page first so the request asks for the next one, e.g. from 1 to 2;
                // onError undoes this step.
                pageIndex++;
                getRepairHistory(isCache);
            }

            @Override
            public void onRefreshing() {
            }
        });
        getRepairHistory(isCache);
    }

    @Override
    protected void initEvents() {
        fabtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCOActivity(LX_AddRepairActivity.class);
            }
        });

        // Child clicks come from the delete and phone buttons that RepairHistoryAdapter registers
        // on each row; position indexes listHistory directly.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.imgbtn_delete) {
                    delete(listHistory.get(position).getTASKID(), position);
                } else if (view.getId() == R.id.imgBtnPhone) {
                    callPhone(listHistory.get(position).getACCEPTPHONE());
                }
            }
        });
    }

    private void callPhone(final String phoneNum) {
        // The dialog cannot be dismissed by tapping outside, so the user must choose; only
        // confirming goes on to the permission request.
        new MaterialDialog.Builder(this)
                .content("拨打电话:" + phoneNum)
                .positiveText("确定")
                .negativeText("取消")
                .theme(Theme.LIGHT)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        requestCallPhonePermission(phoneNum);

                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        })
                .show();
    }

    private void delete(final int taskId, final int postion) {
        new MaterialDialog.Builder(this)
                .content("确定取消该报修任务？")
                .positiveText("确定")
                .negativeText("取消")
                .theme(Theme.LIGHT)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Deletes on the server with the row's task ID and the current user's ID;
                        // the row is dropped locally only when RET_CODE is "0", otherwise the
                        // server's RET_INFO is shown.
                        viewModel.deleteRepair(taskId, UserData.getBaseUser().getRykId())
                                .observe(LX_RepairHistoryActivity.this, new BaseObserver<ReturnResult>() {
                                    @Override
                                    public void onLoading() {
                                        showProgressDialog();
                                    }

                                    @Override
                                    public void onSuccess(ReturnResult returnResult) {
                                        hideProgressDialog();
                                        if (returnResult.getRET_CODE().equals("0")) {
                                            ShowUtils.showToast("删除成功");
                                            // Removes by the position captured when the button was
                                            // clicked.
                                            listHistory.remove(postion);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            ShowUtils.showToast(returnResult.getRET_INFO());
                                        }
                                    }

                                    @Override
                                    public void onError(String message) {
                                        hideProgressDialog();
                                        ShowUtils.showToast(String.format("删除失败：%s", message));
                                    }
                                });
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        })
                .show();

    }


    private void getRepairHistory(boolean isCache) {
        // isCache maps true to "0" and false to "1"; the page size is fixed at 50.
        viewModel.getRepairHistoryList(UserData.getBaseUser().getRykId(), isCache ? "0" : "1", pageIndex, 50)
                .observe(this, new BaseObserver<List<RepairHistory>>() {
                    @Override
                    public void onLoading() {
                        // Load-more requests rely on the layout's own footer instead of the
                        // progress dialog.
                        if (!isMore)
                            showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<RepairHistory> repairHistories) {

                        // Ends the load-more footer on every success so the next scroll can
                        // trigger another page.
                        easylayout.loadMoreComplete();
                        // The first result after a reset clears old rows, so a reload from
                        // onRestart replaces the list instead of duplicating it.
                        if (!isMore) {
                            hideProgressDialog();
                            listHistory.clear();
                            adapter.notifyDataSetChanged();
                        }
                        isMore = true;
                        if (repairHistories != null && repairHistories.size() > 0) {
                            listHistory.addAll(repairHistories);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty or null page leaves the list untouched and only tells the
                            // user there is no more data; pageIndex stays advanced.
                            ShowUtils.showToast("暂无更多数据");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        easylayout.loadMoreComplete();
                        // Steps back so the next load-more retries the same page, e.g. a failed
                        // page 3 leaves pageIndex at 2, while page 1 stays at 1.
                        if (pageIndex > 1)
                            pageIndex--;
                        hideProgressDialog();
                    }
                });
    }

    /*
    * 返回本页面时刷新数据
    * */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Resetting all three fields makes the next success clear the list and show page 1 again,
        // fetched with "1" instead of "0".
        isCache = false;
        isMore = false;
        pageIndex = 1;
        getRepairHistory(isCache);
    }


    private void requestCallPhonePermission(final String phoneNum) {
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new IPermissionListener() {
            @Override
            public void onGranted() {
                // ACTION_CALL dials immediately and needs the CALL_PHONE permission, which is why
                // it runs only inside onGranted.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phoneNum));
                startActivity(intent);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ShowUtils.showToast("未获取拨打电话权限！");
            }
        });

    }
}
