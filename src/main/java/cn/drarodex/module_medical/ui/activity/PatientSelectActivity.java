/*
 * Shows the current staff member's patients in a refreshable list. Choosing one starts a diagnosis
 * screen for that patient. Loading asks the view model for patients by the logged-in staff number
 * and copies the result into the list that the adapter holds. A tap writes the chosen patient into
 * shared PatientData, after clearing the stored diagnosis, and then opens DiagnosisHisMainActivity
 * in editable mode.
 */
package cn.drarodex.module_medical.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.data.PatientData;
import cn.drarodex.module_medical.domain.Patient;
import cn.drarodex.module_medical.ui.adapter.PatientAdapter;
import cn.drarodex.module_medical.viewmodel.MedicalVM;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 患者选择界面，选择后进入诊断界面
 */
@Route(path = "/medical/PatientListActivity")
public class PatientSelectActivity extends BaseActivity {

    @BindView(R.id.rvCommon)
    RecyclerView rvCommon;

    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;

    private MedicalVM viewModel;

    private PatientAdapter adapter;
    /**
     * The adapter holds this list object, so loads refill it in place and do not replace it.
     */
    private ArrayList<Patient> listPatient = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recyclerview_refresh);
        setTitleName("患者列表");

        viewModel = findViewModel(MedicalVM.class);

        adapter = new PatientAdapter(listPatient);
        rvCommon.setAdapter(adapter);

        rvCommon.setLayoutManager(new LinearLayoutManager(this));
        // The divider is built with an extra argument of 5, unlike the patient list screens.
        rvCommon.addItemDecoration(new DividerListItemDecoration(5, DividerListItemDecoration.VERTICAL));
        rvCommon.setItemAnimator(new DefaultItemAnimator());

        //没数据时显示
        adapter.setEmptyView(BaseUtils.getEmptyView());


        easylayout.setLoadMoreModel(LoadModel.NONE); //上拉不加载更多数据

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                // A pull-down refresh reloads without a progress dialog and ends the refresh
                // animation itself.
                getPatient(true);
            }
        });

        // The first load shows a progress dialog instead of the refresh animation.
        getPatient(false);
    }


    @Override
    protected void initEvents() {
        //简单的recycle点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //清除历史配置数据
                PatientData.setCurrentDiagnosis(null);   //先清除历史数据
                PatientData.setCurrentPatient(listPatient.get(position));
                // The isCanEdit flag is passed as true, so the diagnosis screen opens in editable
                // mode.
                startCOActivity(DiagnosisHisMainActivity.class, "isCanEdit", true);
            }
        });
    }

    /**
     * 获取患者信息
     */
    private void getPatient(final boolean isRefresh) {
        // The query key is the logged-in staff member's number from UserData.
        viewModel.getPatients(UserData.getStaff().getNo()).
                observe(this, new BaseObserver<List<Patient>>() {
                    @Override
                    public void onLoading() {
                        if (!isRefresh) {
                            showProgressDialog();
                        }
                    }

                    @Override
                    public void onSuccess(List<Patient> list) {
                        if (isRefresh) {
                            easylayout.refreshComplete();
                        } else {
                            hideProgressDialog();
                        }

                        // Old rows are replaced by the new result, with no merging. An empty
                        // result leaves the empty view showing.
                        listPatient.clear();
                        listPatient.addAll(list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (isRefresh) {
                            easylayout.refreshComplete();
                        } else {
                            hideProgressDialog();
                        }
                        // On failure the existing rows stay on screen and the error message is
                        // shown as a toast.
                        ShowUtils.showToast(errorMessage);
                    }
                });
    }
}
