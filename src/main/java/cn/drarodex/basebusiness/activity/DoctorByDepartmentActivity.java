/*
 * Lists the doctors for the id passed under DepartmentID, fetching them in one of two ways chosen
 * by the TYPE extra. TYPE "1" loads by department id, and a tap opens DoctorDetailActivity. TYPE
 * "2" loads through getDoctorListByBMID with the same id, and a tap routes to the chat screen with
 * the doctor's id and name and the theme strings passed in. Both loaders refill the one list the
 * adapter displays. A tap stores the chosen doctor in DoctorIntroData before leaving, for the next
 * screen to read.
 */
package cn.drarodex.basebusiness.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.R2;
import cn.drarodex.basebusiness.activity.adapter.DoctorsByDepartAdapter;
import cn.drarodex.basebusiness.data.DoctorIntroData;
import cn.drarodex.basebusiness.domain.DoctorDetail;
import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.basebusiness.viewModel.DoctorIntroViewModel;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DoctorByDepartmentActivity extends BaseActivity {
    /**
     * DepartmentID, TYPE, THEME_BT and THEME_NR are intent keys. The two theme keys are also
     * reused as bundle keys when routing to chat.
     */
    public static final String DepartmentID = "department_id";
    public static final String TYPE = "TYPE";
    public static final String THEME_BT = "THEME_BT";
    public static final String THEME_NR = "THEME_NR";
    private String departmentId;
    private String type;
    private String themeBT;
    private String themeNR;
    @BindView(R2.id.rvDoctorInfo)
    RecyclerView rvDoctorInfo;
    /**
     * The adapter holds this same list object, so the loaders change it in place instead of
     * reassigning it.
     */
    private List<DoctorDetail> doctorDetailList = new ArrayList<>();
    private DoctorsByDepartAdapter mAdapter;
    private DoctorIntroViewModel doctorIntroViewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_base_activity_doctor_by_department);
        setTitleName("医生列表");
        departmentId = getIntent().getStringExtra(DepartmentID);
        type = getIntent().getStringExtra(TYPE);
        themeBT = getIntent().getStringExtra(THEME_BT);
        themeNR = getIntent().getStringExtra(THEME_NR);
        mAdapter = new DoctorsByDepartAdapter(doctorDetailList);
        rvDoctorInfo.setAdapter(mAdapter);
        rvDoctorInfo.setLayoutManager(new LinearLayoutManager(this));
        rvDoctorInfo.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        doctorIntroViewModel = findViewModel(DoctorIntroViewModel.class);
        // The TYPE extra must be present, since equals is called on it. Values other than "1" and
        // "2" load nothing and leave the list empty.
        if (type.equals("1")) {
            getDoctorListByDepartId();
        } else if (type.equals("2")) {
            getDoctorListByBMID();
        }
    }

    @Override
    protected void initEvents() {
        rvDoctorInfo.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the same list the adapter draws, so it maps to the tapped row.
                final DoctorDetail item = doctorDetailList.get(position);
                // DoctorDetailActivity does not receive the doctor through the intent; it reads
                // this shared holder in its initData.
                DoctorIntroData.setDoctorDetail(item);
                if (type.equals("1")) {
                    startCOActivity(DoctorDetailActivity.class, DoctorDetailActivity.DoctorName, item.getDoctorName());
                } else if (type.equals("2")) {
                    Bundle bundle = new Bundle();
                    // The doctor id travels as a long, while the name and theme strings travel as
                    // strings.
                    bundle.putLong("EXTRA_YSYHID", item.getDoctorId());
                    bundle.putString("EXTRA_DOCTOR_NAME", item.getDoctorName());
                    bundle.putString(THEME_BT, themeBT);
                    bundle.putString(THEME_NR, themeNR);
                    bundle.putString("FLAG", "doctorList");
                    RouterUtils.start("/chat/ChatActivity", bundle);
                }

            }
        });
    }

    private void getDoctorListByDepartId() {
        // The observer is tied to this activity's lifecycle. onLoading shows the progress dialog,
        // and both onSuccess and onError hide it.
        doctorIntroViewModel.getDoctorListByDepartId(departmentId).observe(this, new BaseObserver<List<DoctorDetail>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<DoctorDetail> doctorDetails) {
                hideProgressDialog();
                // Clearing first replaces earlier results rather than appending, so a second
                // delivery does not duplicate rows.
                doctorDetailList.clear();
                doctorDetailList.addAll(doctorDetails);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }

    private void getDoctorListByBMID() {
        // The department id is passed here as well, but to the ViewModel's other lookup.
        doctorIntroViewModel.getDoctorListByBMID(departmentId).observe(this, new BaseObserver<List<DoctorDetail>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<DoctorDetail> doctorDetails) {
                hideProgressDialog();
                doctorDetailList.clear();
                doctorDetailList.addAll(doctorDetails);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }
}
