/*
 * Lists one doctor's schedule entries by day and turns a tapped entry into the booking held in
 * YuYueData. The doctor comes from a parcelable "myDoctor" extra or, if that is absent, from the
 * "DoctorName" and "DoctorId" string extras. The id drives two separate YuYueViewModel requests,
 * one for the introduction text and one for the schedule list. A tapped entry is refused when it
 * has no remaining slots and may need a confirmation dialog depending on its ZBYY text and fee.
 * start2Activity then copies the entry into the shared booking and opens
 * YuYueDoctorArrangeActivity.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.YuYueData;
import cn.drarodex.masses.domain.DepartmentPB;
import cn.drarodex.masses.domain.DoctorIntroduction;
import cn.drarodex.masses.domain.MyConstantDoctor;
import cn.drarodex.masses.domain.YuYueInfo;
import cn.drarodex.masses.ui.adapter.DoctorArraryByDayAdapter;
import cn.drarodex.masses.viewmodel.YuYueViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so callers that open it by route must supply the extras
 * read in initViews.
 */
@Route(path = "/yuyue/YuYueDoctorArrangeByDayActivity")
public class YuYueDoctorArrangeByDayActivity extends BaseActivity {

    @BindView(R.id.tvIntrodution_more) TextView tvIntrodutionMore;
    @BindView(R.id.doctorIntrodution) TextView doctorIntrodution;
    @BindView(R.id.tvSYHY) TextView tvSYHY;
    @BindView(R.id.tvYYDate) TextView tvYYDate;
    @BindView(R.id.rvDoctorArrangeByDay) RecyclerView rvDoctorArrangeByDay;

    private MyConstantDoctor myDoctor;
    private List<DepartmentPB> listDoctorArrangeByDay = new ArrayList<>();
    private DoctorArraryByDayAdapter adapter;

    private YuYueViewModel viewModel;

    private String doctorName,doctorId,department;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yu_yue_doctor_arrange_by_day);
        // A non-null myDoctor takes precedence; the string extras are read only when it is absent,
        // and doctorId stays null if neither source is given.
        myDoctor = getIntent().getParcelableExtra("myDoctor");
        if (StringUtils.isNotNull(myDoctor)){
            doctorName = myDoctor.getXm();
            doctorId = myDoctor.getYsyhid();
        }else {
            doctorName = getIntent().getStringExtra("DoctorName");
            doctorId = getIntent().getStringExtra("DoctorId");
        }
        setTitleName(doctorName);
        viewModel = findViewModel(YuYueViewModel.class);
        // 排班
        adapter = new DoctorArraryByDayAdapter(listDoctorArrangeByDay);
        rvDoctorArrangeByDay.setAdapter(adapter);
        rvDoctorArrangeByDay.setLayoutManager(new LinearLayoutManager(this));
        rvDoctorArrangeByDay.addItemDecoration(
                new DividerListItemDecoration(DividerItemDecoration.VERTICAL));
        rvDoctorArrangeByDay.setItemAnimator(new DefaultItemAnimator());

        // 开始刷新数据
        getDoctorIntroduction(doctorId);
        // The two requests are sent one after the other, and their observers update separate
        // views, so neither depends on the other.
        getDoctorArrangeByDay(doctorId);
    }

    @Override
    protected void initEvents() {
        // 选择排班，开始预约
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the list handed to the adapter; the entry is final so the
                // dialog callbacks below can use it.
                final DepartmentPB arrange = listDoctorArrangeByDay.get(position);

                // 没号源提示
                if (String.valueOf(arrange.getMargin()).equalsIgnoreCase("0")){
                    ShowUtils.showToast("没有号源，请选择其他排班进行预约！");
                    return;
                }

                // 弹窗提示
                if (StringUtils.isNotEmpty(arrange.getZBYY())&&arrange.getFee()>=50){
                    new MaterialDialog.Builder(YuYueDoctorArrangeByDayActivity.this)
                            .title("提示")
                            .content("本排班专看【"+arrange.getZBYY()+"】，挂号费为【"+arrange.getFee()+"】元 确定要预约吗？" +
                                    "\n\n注意:具体金额以医院提供的票据为准")
                            .positiveText("确定")
                            .negativeText("取消")
                            .theme(Theme.LIGHT)
                            .cancelable(true)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                // Only the positive button continues to start2Activity; cancelling
                                // or dismissing the dialog leaves the booking untouched.
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    start2Activity(arrange);
                                }
                            }).show();
                }else if (StringUtils.isNotEmpty(arrange.getZBYY())){
                    new MaterialDialog.Builder(YuYueDoctorArrangeByDayActivity.this)
                            .title("提示")
                            .content("本排班专看【"+arrange.getZBYY()+"】,确定要预约吗？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .theme(Theme.LIGHT)
                            .cancelable(true)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    start2Activity(arrange);
                                }
                            }).show();
                }else  if (arrange.getFee()>=50) {
                    new MaterialDialog.Builder(YuYueDoctorArrangeByDayActivity.this)
                            .title("提示")
                            .content("本排班为【"+arrange.getCaseType()+"】，挂号费为【"  +arrange.getFee() + "】元 确定要预约吗？" +
                                    "\n\n注意:具体金额以医院提供的票据为准")
                            .positiveText("确定")
                            .negativeText("取消")
                            .theme(Theme.LIGHT)
                            .cancelable(true)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    start2Activity(arrange);
                                }
                            }).show();
                }else {
                    start2Activity(arrange);
                }
            }
        });
    }


    /**
     * Sets the fields that YuYueDoctorArrangeActivity uses: the schedule id as pbid and the doctor
     * id for its slot request, the start time as sbsj for its date label, and the introduction and
     * doctor name for its header.
     */
    public void start2Activity(DepartmentPB arrange){
        YuYueInfo yuyueinfo = YuYueData.getYuYueInfo();
        String area = arrange.getHospitalArea();
        // Codes 01 and 02 map to the two hospital-area labels; any other or empty code leaves the
        // area already stored in the booking unchanged.
        if(StringUtils.isNotEmpty(area)){
            if (area.equalsIgnoreCase("01")){
                yuyueinfo.setYuYueArea("老院");
            }
            if (area.equalsIgnoreCase("02")){
                yuyueinfo.setYuYueArea("新院");
            }
        }
        yuyueinfo.setDoctorId(arrange.getDoctorId());
        yuyueinfo.setDoctorName(arrange.getDoctorName());

        yuyueinfo.setPbid(arrange.getSchedulingId());
        yuyueinfo.setDepartmentName(arrange.getDepartmentName());
        // The next screen shows only the first ten characters of this value, so a non-empty start
        // time must be at least that long.
        yuyueinfo.setSbsj(arrange.getStartTime());
        yuyueinfo.setIntroduction(arrange.getIntroduction());
        YuYueData.setYuYueInfo(yuyueinfo);
        // Opens through currentActivity; the next screen takes its inputs from YuYueData rather
        // than from intent extras.
        currentActivity.startCOActivity(YuYueDoctorArrangeActivity.class);
    }

    /**
     * 获取医生简介
     */
    private void getDoctorIntroduction(String doctorId) {
        // No progress dialog is shown for this request because onLoading is empty.
        viewModel.getDoctorIntroduction(doctorId)
                .observe(this, new BaseObserver<DoctorIntroduction>() {
                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onSuccess(DoctorIntroduction introduction) {
                        // An empty introduction, or a failed request, writes the placeholder into
                        // tvIntrodutionMore and leaves doctorIntrodution unchanged.
                        if (StringUtils.isNotEmpty(introduction.getInfo()))
                            doctorIntrodution.setText(introduction.getInfo());
                        else
                            tvIntrodutionMore.setText("暂无医生介绍");
                    }

                    @Override
                    public void onError(String msg) {
                        tvIntrodutionMore.setText("暂无医生介绍");
                    }
                });
    }

    /**
     * 按天按医生获取排班信息
     */
    private void getDoctorArrangeByDay(String doctorId) {
        // The progress dialog shown while loading is hidden on both success and error.
        viewModel.getDoctorArrangeByDay(doctorId)
                .observe(this, new BaseObserver<List<DepartmentPB>>() {
                    @Override
                    public void onLoading() {
                        YuYueDoctorArrangeByDayActivity.this.showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<DepartmentPB> departmentPBS) {
                        YuYueDoctorArrangeByDayActivity.this.hideProgressDialog();
                        // Replaces the list contents in place and refreshes the adapter; an empty
                        // result shows an empty list with no other message.
                        listDoctorArrangeByDay.clear();
                        listDoctorArrangeByDay.addAll(departmentPBS);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {
                        // On error the old entries remain and only a toast reports the message.
                        YuYueDoctorArrangeByDayActivity.this.hideProgressDialog();
                        ShowUtils.showToast(msg);
                    }
                });
    }
}
