/*
 * Shows the surgery queue for one ward, named by the BQID and BQMC intent extras, and reloads it
 * every minute while the screen is in the foreground. initViews reads the extras, fills the two
 * headers, attaches SurgeryAdapter to surgeryList and loads once with a progress dialog. onResume
 * posts runnable with a 60000 ms delay; the runnable reloads without the dialog and reposts itself
 * until onPause removes it. Results are copied in place into surgeryList, the list the adapter was
 * built with.
 */
package com.example.module_hospitalization.ui.activity;

import android.arch.lifecycle.LiveData;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;

import com.example.module_hospitalization.R;
import com.example.module_hospitalization.R2;
import com.example.module_hospitalization.domain.Surgery;
import com.example.module_hospitalization.ui.adapter.SurgeryAdapter;
import com.example.module_hospitalization.viewmodel.HospitalizationVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 病区手术界面
 */
public class HosSurgeryDetailActivity extends BaseActivity {

    /**
     * Extra keys; both values are read with getStringExtra, so callers must put them as Strings.
     */
    public static final String BQID = "BQID";
    public static final String BQMC = "BQMC";
    @BindView(R2.id.tvIntro)
    TextView tvIntro;
    @BindView(R2.id.tvWardName)
    TextView tvWardName;

    @BindView(R2.id.rvWardSurgery)
    RecyclerView rvWardSurgery;

    private HospitalizationVM viewModel;
    private String bqid = "";
    private String bqmc = "";

    /**
     * Shared with the adapter by reference, so updates clear and refill it instead of assigning a
     * new list.
     */
    private List<Surgery> surgeryList = new ArrayList<>();
    private SurgeryAdapter adapter;
    private LiveData<Resource<List<Surgery>>> liveSurgeries;

    private Handler handler = new Handler();
    /**
     * Reposting itself after each load keeps a 60000 ms cycle going until removeCallbacks runs in
     * onPause.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getSurgeryList(false);
            handler.postDelayed(this, 60000);
        }
    };

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_hos_activity_surgery_detail);
        setTitleName("手术安排");

        bqid = getIntent().getStringExtra(BQID);
        bqmc = getIntent().getStringExtra(BQMC);
        viewModel = findViewModel(HospitalizationVM.class);

        tvIntro.setText(bqmc + " 病区的手术排队详情,本页面的候诊情况每1分钟刷新一次!");
        tvWardName.setText(bqmc + " 手术情况");

        adapter = new SurgeryAdapter(surgeryList);
        rvWardSurgery.setAdapter(adapter);
        rvWardSurgery.setLayoutManager(new LinearLayoutManager(this));
        rvWardSurgery.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        getSurgeryList(true);
    }

    @Override
    protected void initEvents() {

    }

    private void getSurgeryList(boolean showLoading) {
        // Each refresh makes a new LiveData, so the previous one's observer is removed first.
        if (liveSurgeries != null) {
            liveSurgeries.removeObservers(this);
        }
        liveSurgeries = viewModel.getSSSByBQID(bqid);
        liveSurgeries.observe(this, new BaseObserver<List<Surgery>>() {
            @Override
            public void onLoading() {
                // The timed refresh loads without the progress dialog.
                if (showLoading) {
                    showProgressDialog();
                }
            }

            @Override
            public void onSuccess(List<Surgery> data) {
                hideProgressDialog();
                // A null or empty answer leaves the previous queue on screen and only shows a
                // toast.
                if (StringUtils.isNotNull(data) && data.size() != 0) {
                    surgeryList.clear();
                    surgeryList.addAll(data);
                    adapter.notifyDataSetChanged();
                } else {
                    ShowUtils.showToast("抱歉,暂时找不到排队信息!");
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                // Errors arrive as a message string shown as a toast; the list keeps its last
                // content.
                ShowUtils.showToast(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts the one-minute wait, and removing the callback in onPause stops
        // refreshes while the screen is hidden.
        handler.postDelayed(runnable, 60000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }
}
