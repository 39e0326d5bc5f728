/*
 * Builds a two-pane appointment entry screen. The left list holds top-level departments behind a
 * locally added first entry. The right list shows either the user's frequent doctors or the
 * sub-departments of the selected department. Selecting a left row swaps the right pane's adapter
 * and loads its data, and a counter stamps each right-pane load so a reply for an earlier
 * selection cannot overwrite a newer one. Taps on right-pane rows, and the search and history
 * buttons, open other screens with the chosen item passed as extras.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.BigDepartment;
import cn.drarodex.masses.domain.MyConstantDoctor;
import cn.drarodex.masses.domain.SmallDepartment;
import cn.drarodex.masses.ui.adapter.BigDepartmentAdapter;
import cn.drarodex.masses.ui.adapter.MyDoctorAdapter;
import cn.drarodex.masses.ui.adapter.SmallDepartmentAdapter;
import cn.drarodex.masses.viewmodel.YuYueViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 掌上预约
 */
@Route(path = "/base/YuYueMainActivity")
public class YuYueMainActivity extends BaseActivity {
    private YuYueViewModel viewModel;
    @BindView(R.id.rvDepartment)
    RecyclerView rvDepartment;
    @BindView(R.id.rvSonDepartment)
    RecyclerView rvSonDepartment;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.btnHistory)
    Button btnHistory;
    private BigDepartmentAdapter bigAdapter;
    private SmallDepartmentAdapter smallAdapter;
    private MyDoctorAdapter myDoctorAdapter;
    /**
     * Once data arrives, index 0 is the locally built frequent-doctor entry, so each server
     * department sits one position later than in the reply; for a reply of [A, B], position 2 is
     * B.
     */
    private List<BigDepartment> listBigDepartment = new ArrayList<>();
    private List<SmallDepartment> listSmallDepartment = new ArrayList<>();
    private List<MyConstantDoctor> listMyDoctor = new ArrayList<>();
    private boolean isMyDoctor = true;
    /** Bumped on every right-pane load so replies for an earlier selection are dropped. */
    private int smallDepartmentRequest = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yu_yue_main);
        setTitleName("手机预约");
        bigAdapter = new BigDepartmentAdapter(this, listBigDepartment);
        rvDepartment.setAdapter(bigAdapter);
        rvDepartment.setLayoutManager(new LinearLayoutManager(this));
        rvDepartment.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        rvDepartment.setItemAnimator(new DefaultItemAnimator());

        myDoctorAdapter = new MyDoctorAdapter(listMyDoctor);

        smallAdapter = new SmallDepartmentAdapter(listSmallDepartment);
        // The right pane starts on the doctor adapter, matching the first left entry; the
        // sub-department adapter is attached only when another entry is chosen.
        rvSonDepartment.setAdapter(myDoctorAdapter);
        rvSonDepartment.setLayoutManager(new LinearLayoutManager(this));
        rvSonDepartment.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        rvSonDepartment.setItemAnimator(new DefaultItemAnimator());

        viewModel = findViewModel(YuYueViewModel.class);
        viewModel.getBigDepartment()
                .observe(this, new BaseObserver<List<BigDepartment>>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<BigDepartment> model) {
                        hideProgressDialog();
                        // The list is rebuilt from scratch on every delivery, so the locally built
                        // entry is never added twice.
                        listBigDepartment.clear();
                        BigDepartment bigModel = new BigDepartment();
                        bigModel.setName("常约医生");
                        listBigDepartment.add(bigModel);
                        listBigDepartment.addAll(model);
                        bigAdapter.notifyDataSetChanged();
                        // The adapter's current selection decides which right-pane load follows,
                        // so a reload refreshes the pane for the row already selected.
                        if (bigAdapter.getSelectedPosition() == 0) {
                            getMyDoctor();
                        } else {
                            getSmallDepartment(listBigDepartment.get(bigAdapter.getSelectedPosition()).getDepartmentId());
                        }

                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        ShowUtils.showToast(error);
                    }
                });
    }


    @Override
    protected void initEvents() {
        bigAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bigAdapter.setSelectedPosition(position);
                bigAdapter.notifyDataSetChanged();
                // Position 0 is the entry built here with only a name, so it takes the local
                // doctor path instead of a department lookup.
                if (position == 0) {
                    isMyDoctor = true;
                    getMyDoctor();
                } else {
                    isMyDoctor = false;
                    // The adapter is attached before the request so the reply fills the list the
                    // pane is actually showing.
                    rvSonDepartment.setAdapter(smallAdapter);
                    getSmallDepartment(listBigDepartment.get(position).getDepartmentId());
                }
            }
        });
        smallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                Bundle bundle = new Bundle();
                // The sub-department id, name and introduction travel as string extras to the
                // schedule screen for that department.
                bundle.putString("department_id", listSmallDepartment.get(position).getSubDepartmentId());
                bundle.putString("department_name", listSmallDepartment.get(position).getName());
                bundle.putString("department_info", listSmallDepartment.get(position).getIntroduction());
                startCOActivity(YuYueDepartmentArrangeActivity.class, bundle);
            }
        });

        myDoctorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The whole doctor object is passed as a Parcelable rather than as separate
                // fields.
                bundle.putParcelable("myDoctor", listMyDoctor.get(position));
                startCOActivity(YuYueDoctorArrangeByDayActivity.class, bundle);
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCOActivity(DoctorSearchActivity.class);
            }
        });

        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCOActivity(YuYueHistoryListActivity.class);
            }
        });
    }


    private void getMyDoctor() {
        // Bumping the counter makes any sub-department reply still in flight fail its id check, so
        // it cannot refill the right pane after the user has switched back to this entry.
        smallDepartmentRequest++;
        listSmallDepartment.clear();
        smallAdapter.notifyDataSetChanged();

        listMyDoctor.clear();
        listMyDoctor.addAll(viewModel.getMyDoctor());
        // With no frequent doctors the method returns early and leaves the right pane on whichever
        // adapter it had; if that was the sub-department adapter, the pane now shows the emptied
        // list.
        if (listMyDoctor == null || listMyDoctor.size() == 0) {
            return;
        }
        rvSonDepartment.setAdapter(myDoctorAdapter);
        myDoctorAdapter.notifyDataSetChanged();


    }

    private void getSmallDepartment(String department) {
        // Example: choosing department A takes id 1 and choosing B takes id 2; if A's reply
        // arrives last, 1 differs from the counter value 2 and the reply is dropped.
        final int requestId = ++smallDepartmentRequest;
        viewModel.getSmallDepartment(department)
                .observe(this, new BaseObserver<List<SmallDepartment>>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<SmallDepartment> model) {
                        // The dialog is hidden before the staleness check, so a dropped reply
                        // still closes it.
                        hideProgressDialog();
                        if (requestId != smallDepartmentRequest) {
                            return;
                        }
                        listSmallDepartment.clear();
                        listSmallDepartment.addAll(model);
                        smallAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        ShowUtils.showToast(error);
                    }
                });

    }


}
