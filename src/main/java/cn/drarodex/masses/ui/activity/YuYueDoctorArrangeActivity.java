/*
 * Shows the bookable time slots of one doctor's schedule entry and lets the user pick one to go on
 * to confirmation. It reads the earlier choice from the shared YuYueData booking object (doctor
 * name, start time, introduction, schedule id and doctor id), asks YuYueViewModel for the slots
 * and lists them in a grid. Picking a slot writes the slot number and time back into that same
 * object, plus the patient details when UserData holds a card, and then opens
 * YuYueConfirmActivity. When no slots come back, a button leads to the by-day schedule of the same
 * doctor instead.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerGridItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.data.YuYueData;
import cn.drarodex.masses.domain.DoctorArrange;
import cn.drarodex.masses.domain.YuYueInfo;
import cn.drarodex.masses.ui.adapter.DoctorArrangeAdapter;
import cn.drarodex.masses.viewmodel.YuYueViewModel;
import cn.drarodex.module_hub.domain.CardInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class YuYueDoctorArrangeActivity extends BaseActivity {

    @BindView(R.id.tvIntrodution_more) TextView tvIntrodutionMore;
    @BindView(R.id.tvIntrodution) TextView tvIntrodution;
    @BindView(R.id.tvworkDate) TextView tvworkDate;
    @BindView(R.id.rvDoctorArrange) RecyclerView rvDoctorArrange;
    @BindView(android.R.id.empty) TextView empty;
    @BindView(R.id.btnMorePB) Button btnMorePB;

    /**
     * The list given to the adapter, cleared and refilled in place so the same list object is
     * kept.
     */
    private List<DoctorArrange> listDoctorArrange = new ArrayList<>();
    private DoctorArrangeAdapter adapter;
    private YuYueViewModel viewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yu_yue_doctor_arrange);
        // 标题
        setTitleName(YuYueData.getYuYueInfo().getDoctorName());
        // 时间段
        String sbsj = YuYueData.getYuYueInfo().getSbsj();
        // A non-empty value needs at least ten characters, because only the first ten are shown
        // before the remaining-slots label.
        if (StringUtils.isNotEmpty(sbsj))
            tvworkDate.setText(sbsj.subSequence(0, 10) + " 剩余号源");
        // 排班
        adapter = new DoctorArrangeAdapter(listDoctorArrange);
        rvDoctorArrange.setAdapter(adapter);
        // Two columns until data arrives; onSuccess may switch the grid to three.
        rvDoctorArrange.setLayoutManager(new GridLayoutManager(this, 2));
        rvDoctorArrange.addItemDecoration(
                new DividerGridItemDecoration(ToolUtils.dp2px(this, 6)));
        rvDoctorArrange.setItemAnimator(new DefaultItemAnimator());
        if (StringUtils.isNotEmpty(YuYueData.getYuYueInfo().getIntroduction()))
            tvIntrodution.setText(YuYueData.getYuYueInfo().getIntroduction());

        viewModel = findViewModel(YuYueViewModel.class);
        viewModel.getDoctorArrange(YuYueData.getYuYueInfo().getPbid(),
                YuYueData.getYuYueInfo().getDoctorId())
                .observe(this, new BaseObserver<List<DoctorArrange>>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<DoctorArrange> doctorArranges) {
                        hideProgressDialog();
                        // An empty result reveals the other-schedules button and keeps the current
                        // layout manager, but the list is still cleared below, so the grid
                        // empties.
                        if (doctorArranges.size() < 1) {
                            btnMorePB.setVisibility(View.VISIBLE);
                        } else {
                            // The first slot's time length alone sets the column count for all
                            // slots: a 5-character time gives 3 columns, and an 11-character one
                            // (anything above 6) gives 2.
                            int len = doctorArranges.get(0).getTimePoint().length();
                            if (len > 6) {
                                rvDoctorArrange.setLayoutManager(new GridLayoutManager(YuYueDoctorArrangeActivity.this, 2));
                            } else {
                                rvDoctorArrange.setLayoutManager(new GridLayoutManager(YuYueDoctorArrangeActivity.this, 3));
                            }
                        }
                        listDoctorArrange.clear();
                        listDoctorArrange.addAll(doctorArranges);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {
                        // On error the previous list and layout stay as they were.
                        hideProgressDialog();
                        ShowUtils.showToast(msg);
                    }
                });
    }

    @Override
    protected void initEvents() {
        // 选择排班
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YuYueInfo yuyue = YuYueData.getYuYueInfo();
                CardInfo cardInfo = UserData.getCardInfo();
                // position is used as an index into listDoctorArrange, the list handed to the
                // adapter.
                DoctorArrange arrange = listDoctorArrange.get(position);
                yuyue.setYuYueHao(arrange.getNumber());
                yuyue.setYuYueDate(arrange.getTimePoint());
                // Without a stored card, the patient fields keep whatever the booking object
                // already held.
                if (StringUtils.isNotNull(cardInfo)) {
                    yuyue.setPatientName(cardInfo.getUserName());
                    yuyue.setGender(cardInfo.getGender());
                    yuyue.setPhone(cardInfo.getCardTel());
                    yuyue.setPatientId(cardInfo.getCardNum());
                    // Example: card number N and type T give "N （T）" with full-width parentheses.
                    yuyue.setPatientCardNum(cardInfo.getCardNum() + " （" + cardInfo.getCardType() + "）");
                }
                yuyue.setType(1);
                // Stores the updated booking before the confirmation screen opens.
                YuYueData.setYuYueInfo(yuyue);
                startCOActivity(YuYueConfirmActivity.class);
            }
        });

        // 多排班按钮
        btnMorePB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                YuYueInfo yuyue = YuYueData.getYuYueInfo();
                bundle.putString("DoctorName", yuyue.getDoctorName());
                // Appending an empty string turns the id into text, which matches the
                // getStringExtra("DoctorId") read in YuYueDoctorArrangeByDayActivity when no
                // myDoctor extra is given.
                bundle.putString("DoctorId", yuyue.getDoctorId() + "");
                startCOActivity(YuYueDoctorArrangeByDayActivity.class, bundle);
                // Finishing removes this screen, so going back from the by-day view skips it.
                finish();
            }
        });
    }
}
