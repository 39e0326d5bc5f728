/*
 * Lists inpatients grouped under ward-name headers, and opens the detail screen for a tapped
 * patient. Each load goes through initData, which picks one of two view-model queries: the
 * doctor's treatment-group patients, or the whole specialty. Both queries rebuild the shared
 * sectioned list in place and notify the adapter. The isDoctorGroup and dataLoaded flags are
 * shared by initData, the toolbar toggle and the group observer. On the first group load only, an
 * empty result or an error switches the screen to the specialty list. Pull-to-refresh repeats the
 * current query without a progress dialog.
 */
package cn.drarodex.module_medical.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.InPatient;
import cn.drarodex.module_medical.domain.SectionedInPatient;
import cn.drarodex.module_medical.ui.adapter.InPatientAdapter;
import cn.drarodex.module_medical.viewmodel.InPatientVM;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 住院患者列表
 */
@Route(path = "/medical/InPatientListActivity")
public class In_PatientListActivity extends BaseActivity {
    @BindView(R.id.rvInpatient)
    RecyclerView rvInpatient;

    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;

    private InPatientVM vm;

    private List<InPatient> listInPatients = new ArrayList<>();     //原住院病人列表，无分组数据
    /**
     * The adapter holds this same list object. It is cleared and refilled in place, never
     * replaced, so notifyDataSetChanged shows the new rows.
     */
    private List<SectionedInPatient> listSectionedInPatients = new ArrayList<>();   //最终适配器中使用数据，含分组
    private InPatientAdapter mAdapter;      //适配器


    //数据是否加载过（用于无负责病人数据时显示全专科病人）
    private Boolean dataLoaded = false;
    //显示哪种病人（true为负责病人，为false则是全专科病人）
    private Boolean isDoctorGroup = true;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_med_activity_in__patient_list);

        vm = findViewModel(InPatientVM.class);

        // The adapter receives the sectioned list, which is still empty, before any data is
        // loaded.
        mAdapter = new InPatientAdapter(listSectionedInPatients);
        rvInpatient.setAdapter(mAdapter);

        rvInpatient.setLayoutManager(new LinearLayoutManager(this));
        rvInpatient.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        mAdapter.setEmptyView(BaseUtils.getEmptyView());


        // Only pull-down refresh is enabled, so onLoadMore is never triggered and stays empty.
        easylayout.setLoadMoreModel(LoadModel.NONE); //上拉不加载更多数据

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                // A refresh keeps the current rows on screen until the new result arrives, and it
                // shows no progress dialog.
                initData(true);
            }
        });

        // The first load starts in treatment-group mode, because isDoctorGroup starts true.
        initData(false);
    }


    @Override
    protected void initEvents() {
        //recycle点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the sectioned list, which includes header rows. A row whose t
                // is null opens nothing.
                InPatient patient = listSectionedInPatients.get(position).t;
                if (patient == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable(In_PatientActivity.IN_PATIENT_INFO, patient);
                startCOActivity(In_PatientActivity.class, bundle);
            }
        });
    }





    /**
     * isRefresh decides two things: whether the list is blanked first, and whether completion is
     * reported through the refresh layout or by hiding the progress dialog.
     */
    private void initData(boolean isRefresh) {
        String rightButtonStr = "";  //右上角按钮标题设置

        // A mode switch or first load clears the old rows at once, so the other mode's rows are
        // not shown while loading.
        if (!isRefresh) {  //下拉刷新时不用
            listSectionedInPatients.clear();
            mAdapter.notifyDataSetChanged();
        }

        // The toolbar button is labelled with the other mode, the one it switches to, while the
        // title names the current mode.
        if (isDoctorGroup) {  //负责病人
            rightButtonStr = "全专科病人";
            setTitleName("治疗组病人");
            getDoctorGroupPatientList(isRefresh);
        } else {   //全专科病人
            rightButtonStr = "治疗组病人";
            setTitleName("全专科病人");
            getPatients(isRefresh);
        }



        //设定右上角按钮
        setToolbarRight(rightButtonStr, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two modes, then reloads as a full, non-refresh load.
                if (isDoctorGroup)
                    isDoctorGroup = false;
                else
                    isDoctorGroup = true;
                initData(false);
            }
        });
    }

    /**
     * 获取全专科病人
     */
    private void getPatients(final boolean isRefresh) {
        vm.getPatients().observe(this, new BaseObserver<List<InPatient>>() {
            @Override
            public void onLoading() {
                if (!isRefresh) {
                    showProgressDialog();
                }
            }

            @Override
            public void onSuccess(List<InPatient> list) {
                if (isRefresh)
                    easylayout.refreshComplete();
                else
                    hideProgressDialog();



                // Rows are rebuilt by adding a header whenever the ward name differs from the
                // previous item's. For example, wards A, A, B give [header A, A1, A2, header B,
                // B1]. Only neighbouring items are merged, so A, B, A gives three headers. An
                // empty list leaves no rows and the empty view is shown.
                listSectionedInPatients.clear();
                InPatient previous = null;
                for (InPatient item : list) {  //分组的名称要根据数据的变化而变化
                    String sectionTitle = item.getWardName();
                    if (previous == null || !StringUtils.equals(previous.getWardName(), item.getWardName())) {
                        listSectionedInPatients.add(new SectionedInPatient(true, sectionTitle));
                    }

                    listSectionedInPatients.add(new SectionedInPatient(item));
                    previous = item;
                }


                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMessage) {
                if (isRefresh)
                    easylayout.refreshComplete();
                else
                    hideProgressDialog();
                ShowUtils.showToast(errorMessage);
            }
        });
    }



    /**
     * 获取该医生负责的住院病人
     */
    private void getDoctorGroupPatientList(final boolean isRefresh) {
        vm.getDoctorGroupPatientList().observe(this, new BaseObserver<List<InPatient>>() {
            @Override
            public void onLoading() {
                if (!isRefresh) {
                    showProgressDialog();
                }
            }

            @Override
            public void onSuccess(List<InPatient> list) {
                // Only the first group result can trigger this. With zero patients, the mode
                // switches to the whole specialty and initData(false) reloads. Returning skips the
                // refresh and dialog handling and the list rebuild below. Because dataLoaded is
                // now true, a later empty group list just shows the empty view.
                if (!dataLoaded && list.size() < 1) {  //若该医生负责的住院病人为0，则直接跳转查全部住院病人单据
                    dataLoaded = true;
                    isDoctorGroup = false;
                    initData(false);
                    return;  //避免下方代码再执行一次
                }
                dataLoaded = true;

                if (isRefresh)
                    easylayout.refreshComplete();
                else
                    hideProgressDialog();

                listSectionedInPatients.clear();
                InPatient previous = null;
                for (InPatient item : list) {  //分组的名称要根据数据的变化而变化
                    String sectionTitle = item.getWardName();
                    if (previous == null || !StringUtils.equals(previous.getWardName(), item.getWardName())) {
                        listSectionedInPatients.add(new SectionedInPatient(true, sectionTitle));
                    }

                    listSectionedInPatients.add(new SectionedInPatient(item));
                    previous = item;
                }


                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMessage) {
                // An error on the first group load falls back to the specialty list in the same
                // way, with no toast. Later errors complete the refresh, or hide the dialog, and
                // then show the message.
                if (!dataLoaded) {  //若该医生负责的住院病人发生错误，则直接跳转查全部住院病人单据
                    dataLoaded = true;
                    isDoctorGroup = false;
                    initData(false);
                    return;  //避免下方代码再执行一次
                }
                if (isRefresh)
                    easylayout.refreshComplete();
                else
                    hideProgressDialog();
                ShowUtils.showToast(errorMessage);
            }
        });
    }
}
