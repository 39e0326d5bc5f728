/*
 * Lists the current user's schedule entries in a vertical RecyclerView with dividers. initViews
 * builds the adapter over scheduleList, then observes the schedule data from LoginViewModel with
 * this activity as owner. A progress dialog shows while loading, and a non-empty result replaces
 * the list's contents. An empty or null result shows a "no schedule" toast, and errors show their
 * message.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.ScheduleInfo;
import cn.drarodex.masses.ui.adapter.AllScheduleAdapter;
import cn.drarodex.masses.viewmodel.LoginViewModel;

import java.util.ArrayList;
import java.util.List;

public class AllScheduleActivity extends BaseActivity {
    @BindView(R.id.rvScheduleInfo)
    RecyclerView rvScheduleInfo;
    /**
     * Handed to the adapter once, then cleared and refilled in place and never reassigned.
     */
    private List<ScheduleInfo> scheduleList=new ArrayList<>();
    private AllScheduleAdapter allScheduleAdapter;
    private LoginViewModel viewModel;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_all_schedule);
        setTitleName("我的排班");
        viewModel=findViewModel(LoginViewModel.class);
        allScheduleAdapter=new AllScheduleAdapter(scheduleList);
        rvScheduleInfo.setAdapter(allScheduleAdapter);
        rvScheduleInfo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvScheduleInfo.addItemDecoration(new DividerListItemDecoration(LinearLayoutManager.VERTICAL));
        viewModel.getPbListByUserId().observe(this, new BaseObserver<List<ScheduleInfo>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<ScheduleInfo> schedules) {
                hideProgressDialog();
                // A null or empty result keeps the rows already shown; the adapter is still
                // notified below.
                if (schedules!=null&&schedules.size()>0){
                    scheduleList.clear();
                    scheduleList.addAll(schedules);
                }else {
                    ShowUtils.showToast("暂无排班");
                }
                // Runs on both branches, so the view matches the list after any success.
                allScheduleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String e) {
                hideProgressDialog();
                ShowUtils.showToast(e);
            }
        });
    }

    @Override
    protected void initEvents() {

    }
}
