/*
 * Shows every ward in a two-column grid and opens HosSurgeryDetailActivity for the ward the user
 * taps. initViews hides the patient's own surgery panel, binds EndemicAdapter to surgeryList with
 * an empty view, and starts the ward load through getSSSBQ. initEvents wires the search button to
 * searchBQ, the panel to the Surgery held in HospitalizationData, and ward-name taps to the list
 * entry at that position. getSSSByBRBH fills the panel from the patient's first surgery and stores
 * that Surgery for the panel click. surgeryList is the single list the adapter draws, so every
 * load and search changes it in place.
 */
package com.example.module_hospitalization.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerGridItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.UserData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.module_hospitalization.R;
import com.example.module_hospitalization.R2;
import com.example.module_hospitalization.data.HospitalizationData;
import com.example.module_hospitalization.domain.Surgery;
import com.example.module_hospitalization.ui.adapter.EndemicAdapter;
import com.example.module_hospitalization.viewmodel.HospitalizationVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 病区列表
 */
@Route(path = "/hos/HosSurgeryMainActivity")
public class HosSurgeryMainActivity extends BaseActivity {
    /**
     * These six text fields form the patient's own surgery panel and are written only by
     * getSSSByBRBH.
     */
    @BindView(R2.id.tvSSZT)
    TextView tvSSZT;
    @BindView(R2.id.tvXM)
    TextView tvXM;
    @BindView(R2.id.tvBQMC)
    TextView tvBQMC;
    @BindView(R2.id.tvCW)
    TextView tvCW;
    @BindView(R2.id.tvSSSMC)
    TextView tvSSSMC;
    @BindView(R2.id.tvSSJMC)
    TextView tvSSJMC;
    @BindView(R2.id.llCorrelationGR)
    LinearLayout llCorrelationGR;
    @BindView(R2.id.llCorrelation)
    LinearLayout llCorrelation;
    @BindView(R2.id.tvYYDate)
    TextView tvYYDate;
    @BindView(R2.id.edtSearch)
    EditText edtSearch;
    @BindView(R2.id.btnSearch)
    Button btnSearch;

    @BindView(R2.id.rvSurgery)
    RecyclerView rvSurgery;

    private HospitalizationVM viewModel;

    /**
     * Shared with EndemicAdapter and indexed by click position, so it must stay in the order the
     * adapter shows.
     */
    private List<Surgery> surgeryList = new ArrayList<>();

    private EndemicAdapter adapter;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_hos_activity_hos_surgery_main);
        setTitleName("病区列表");
        viewModel = findViewModel(HospitalizationVM.class);

        llCorrelation.setVisibility(View.GONE);

        adapter = new EndemicAdapter(surgeryList);
        rvSurgery.setAdapter(adapter);
        rvSurgery.setLayoutManager(new GridLayoutManager(this, 2));
        rvSurgery.addItemDecoration(new DividerGridItemDecoration());

        // BaseQuickAdapter shows this view whenever surgeryList is empty, for example while the
        // ward load is pending or if it returned nothing.
        adapter.setEmptyView(BaseUtils.getEmptyView());

        getSSSBQ();
    }

    @Override
    protected void initEvents() {
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed on as typed; an empty field is still handed to searchBQ.
                String searchInfo = edtSearch.getText().toString();
                searchBQ(searchInfo);
            }
        });

        llCorrelationGR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Appending "" turns the ward id into a String, since the detail screen reads it
                // with getStringExtra; the Surgery comes from the last getSSSByBRBH result.
                bundle.putString(HosSurgeryDetailActivity.BQID, HospitalizationData.getTempSurgery().getBQID() + "");
                bundle.putString(HosSurgeryDetailActivity.BQMC, HospitalizationData.getTempSurgery().getBQMC());
                startCOActivity(HosSurgeryDetailActivity.class, bundle);
            }
        });

        rvSurgery.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the ward-name child open the detail, and only for entries with a
                // non-empty BQMC.
                if (view.getId() == R.id.llBQMC) {
                    if (StringUtils.isNotEmpty(surgeryList.get(position).getBQMC())) {
                        Bundle bundle = new Bundle();
                        bundle.putString(HosSurgeryDetailActivity.BQID, surgeryList.get(position).getBQID() + "");
                        bundle.putString(HosSurgeryDetailActivity.BQMC, surgeryList.get(position).getBQMC());
                        startCOActivity(HosSurgeryDetailActivity.class, bundle);
                    }
                }
            }
        });

    }

    /**
     * Loads all wards with the progress dialog. A null or empty answer is ignored without a toast,
     * so the grid keeps its earlier content or the empty view.
     */
    private void getSSSBQ() {
        viewModel.getSSSBQ().observe(this, new BaseObserver<List<Surgery>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<Surgery> data) {
                hideProgressDialog();
                if (StringUtils.isNotNull(data) && data.size() > 0) {
                    surgeryList.clear();
                    surgeryList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }

    private void getSSSByBRBH() {
        // Looks up surgeries for UserData's patient number, without any loading dialog.
        viewModel.getSSSByBRBH(UserData.getBrbh()).observe(this, new BaseObserver<List<Surgery>>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(List<Surgery> data) {
                if (data == null || data.size() < 1) {
                    llCorrelation.setVisibility(View.GONE);
                } else {
                    // Only the first surgery is used; it is also stored in HospitalizationData so
                    // the panel click can open its ward.
                    Surgery tempSurgery = data.get(0);
                    HospitalizationData.setTempSurgery(tempSurgery);

                    String sszt = tempSurgery.getSSZT();
                    // Each text is set only when non-empty, so a blank field keeps whatever the
                    // view already showed.
                    if (!StringUtils.isStrEmpty(sszt)) {
                        tvSSZT.setText(sszt);
                    }
                    String xm = tempSurgery.getXM();
                    if (!StringUtils.isStrEmpty(xm)) {
                        tvXM.setText(xm);
                    }
                    String bqmc = tempSurgery.getBQMC();
                    if (!StringUtils.isStrEmpty(bqmc)) {
                        tvBQMC.setText(bqmc);
                    }
                    String cw = tempSurgery.getCW();
                    if (!StringUtils.isStrEmpty(cw)) {
                        // A suffix is added, e.g. cw "12" is shown as "12床".
                        tvCW.setText(cw + "床");
                    }
                    String sssmc = tempSurgery.getSSSMC();
                    if (!StringUtils.isStrEmpty(sssmc)) {
                        tvSSSMC.setText(sssmc);
                    }
                    String ssjmc = tempSurgery.getSSJMC();
                    if (!StringUtils.isStrEmpty(ssjmc)) {
                        tvSSJMC.setText(ssjmc);
                    }
                }
            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }
        });
    }

    /**
     * Sets the view model's search text on every call, before the observer check, so a repeated
     * search still updates the query.
     */
    private void searchBQ(String searchInfo) {
        viewModel.setSearchInfo(searchInfo);
        // The one observer of the first search handles every later result.
        if (viewModel.getSurgeries.hasObservers()) {
            return;
        }
        viewModel.getSurgeries.observe(this, new Observer<List<Surgery>>() {
            @Override
            public void onChanged(@Nullable List<Surgery> surgeries) {
                // Results are dropped while the ward list is empty, that is, if getSSSBQ has not
                // filled it yet or returned nothing.
                if (surgeryList.size() == 0) {
                    return;
                } else if (surgeries == null || surgeries.isEmpty()) {
                    ShowUtils.showToast("暂无结果！");
                } else {
                    surgeryList.clear();
                    surgeryList.addAll(surgeries);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
