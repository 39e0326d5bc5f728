/*
 * Lists the current user's health self-reports, looked up by UserData.getBrbh(). The user can open
 * a report in ChatAddSelfReportActivity or delete it. The list is fetched in initData and again on
 * every onResume. Each child click first recomputes the shared isEdit flag from the tapped record.
 * isEdit decides whether the detail screen opens in edit mode and whether deletion is allowed. A
 * delete goes through deleteSelfReport, which reloads the list only when RET_CODE is "0".
 */
package cn.drarodex.module_communication.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_communication.R;
import cn.drarodex.module_communication.R2;
import cn.drarodex.module_communication.domain.HealthSelfReport;
import cn.drarodex.module_communication.domain.ReturnCode;
import cn.drarodex.module_communication.ui.activity.ChatAddSelfReportActivity;
import cn.drarodex.module_communication.ui.adapter.HealthSelfReportAdapter;
import cn.drarodex.module_communication.ui.view.SwipeLayout;
import cn.drarodex.module_communication.viewmodel.ChatViewModel;
import cn.drarodex.module_hub.UserData;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康自述报告界面
 */
public class HealthSelfReportFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R2.id.rvCommon)
    RecyclerView rvCommon;
    private HealthSelfReportAdapter selfReportAdapter;
    private List<HealthSelfReport> listSelfReport = new ArrayList<>();
    /**
     * Editability of the most recently tapped record, overwritten at the start of every child
     * click before either branch reads it.
     */
    private Boolean isEdit = true;
    private ChatViewModel viewModel;

    /**
     * Stores the given text under the "info" argument key.
     */
    public static HealthSelfReportFragment newInstance(String info) {
        HealthSelfReportFragment fragment = new HealthSelfReportFragment();
        Bundle args = new Bundle();
        args.putString("info", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Uses the shared single-RecyclerView layout, whose list is bound to rvCommon.
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void initViewAndEvents(View view, Bundle savedInstanceState) {
        isShowToolBar(false);
        selfReportAdapter = new HealthSelfReportAdapter(listSelfReport);
        rvCommon.setAdapter(selfReportAdapter);
        rvCommon.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        rvCommon.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        selfReportAdapter.setEmptyView(BaseUtils.getEmptyView());
        rvCommon.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //判断时间
                String time = listSelfReport.get(position).getJLSJ();
                // The deadline is the record time JLSJ plus 3 * 24 * 60 * 60 = 259200, as added by
                // DateUtils.dataTimeAddSomeTime.
                String addTime = DateUtils.dataTimeAddSomeTime(time, 3 * 24 * 60 * 60);
                if (StringUtils.isNotEmpty(listSelfReport.get(position).getZTBZ())) {
                    // A ZTBZ of "1" locks the record no matter its age.
                    if (listSelfReport.get(position).getZTBZ().equals("1")) {
                        isEdit = false;
                    } else {
                        // For any other non-empty ZTBZ, the record stays editable until
                        // isStartMoreTimeEndTime(now, deadline) becomes true.
                        isEdit = !DateUtils.isStartMoreTimeEndTime(DateUtils.getCurrentTime(), addTime);
                    }
                } else {
                    // For an empty ZTBZ, these lines compute the same negation in two steps, so
                    // only ZTBZ "1" differs from the age-based rule.
                    isEdit = DateUtils.isStartMoreTimeEndTime(DateUtils.getCurrentTime(), addTime);
                    if (isEdit) {
                        isEdit = false;
                    } else {
                        isEdit = true;
                    }
                }
                if (view.getId() == R.id.llSelfReport) {
                    //跳转到报告详情界面
                    BaseViewHolder viewHolder = selfReportAdapter.getNowOpen();
                    // When a swipe row is open, the tap only closes it. The report opens on a
                    // later tap once no row is open.
                    if (viewHolder != null) {
                        SwipeLayout swipeLayout = viewHolder.getConvertView().findViewById(R.id.swipe);
                        swipeLayout.close();
                    } else {
                        Bundle bundle = new Bundle();
                        // ZSBH is concatenated with an empty string to turn it into the String
                        // extra that the detail screen reads.
                        bundle.putString("ZSBH", listSelfReport.get(position).getZSBH() + "");
                        bundle.putString("ZT", listSelfReport.get(position).getZT());
                        bundle.putString("NR", listSelfReport.get(position).getNR());
                        // SFEDIT carries the isEdit flag just computed for this position.
                        bundle.putBoolean("SFEDIT", isEdit);//true edit
                        startCOActivity(ChatAddSelfReportActivity.class, bundle);
                    }
                } else if (view.getId() == R.id.tvDelPat) {
                    //删除当前
                    if (!isEdit) {
                        ShowUtils.showToast("此记录不能删除!");
                        return;
                    }
                    //dialog delete
                    new MaterialDialog.Builder(getHoldingActivity())
                            .title("提示")
                            .content("确定删除吗？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .theme(Theme.LIGHT)
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    //确定 删除
                                    deleteSelfReport(listSelfReport.get(position));
                                    dialog.dismiss();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        viewModel = findViewModel(this, ChatViewModel.class);
        // Loads once when the data is set up; onResume then reloads each time the fragment returns
        // to the front.
        getSelfReportList();
    }

    @Override
    public void onResume() {
        super.onResume();
        getSelfReportList();
    }

    private void getSelfReportList() {
        // The result for the current BRBH is observed with this fragment as lifecycle owner.
        // Loading shows a progress dialog that both success and error hide.
        viewModel.getSelfReportList(UserData.getBrbh()).observe(this, new BaseObserver<List<HealthSelfReport>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<HealthSelfReport> data) {
                hideProgressDialog();
                // A null or empty result clears the previously shown list and shows a message.
                if (data != null && data.size() >= 1) {
                    listSelfReport.clear();
                    listSelfReport.addAll(data);
                    selfReportAdapter.notifyDataSetChanged();
                } else {
                    listSelfReport.clear();
                    selfReportAdapter.notifyDataSetChanged();
                    ShowUtils.showToast("抱歉,找不到健康自述!");
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                ShowUtils.showToast(errorMessage);
            }
        });
    }

    private void deleteSelfReport(HealthSelfReport record) {
        // ZT and NR are sent along with ZSBH and BRBH to identify the report being deleted.
        viewModel.deleteSelfReport(record.getZSBH(), record.getZT(), record.getNR(), UserData.getBrbh()).observe(this, new BaseObserver<ReturnCode>() {
            @Override
            public void onSuccess(ReturnCode data) {
                // RET_CODE "0" means success. The list is reloaded here after a successful delete.
                if (data != null && data.getRET_CODE().equals("0")) {
                    ShowUtils.showToast("删除成功!");
                    getSelfReportList();
                } else {
                    // A null reply and any RET_CODE other than "0" both show the same failure
                    // toast and leave the list unchanged.
                    ShowUtils.showToast("删除失败,请检查网络或重试！");
                }
            }

            @Override
            public void onError(String errorMessage) {
                ShowUtils.showToast(errorMessage);
            }

            @Override
            public void onLoading() {

            }
        });
    }
}
