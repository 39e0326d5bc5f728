/*
 * Shows the receipt for one appointment record passed in the intent. initViews reads the
 * QIANDAO_TYPE extra and the historyYuYueModel parcelable before calling init, which fills the
 * outpatient views from that record unless the type is 1.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.YuYueResult;

public class YuYueCheckInDetailActivity extends BaseActivity {

    // 挂号
    public static final String QIANDAO_TYPE = "QIANDAO_TYPE";
    @BindView(R.id.tvNewsTitle)
    TextView tvNewsTitle;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvFloor)
    TextView tvFloor;
    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @BindView(R.id.tvClinic)
    TextView tvClinic;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.show)
    TextView show;
    @BindView(R.id.tvShowTime)
    TextView tvShowTime;
    @BindView(R.id.slMenZhen)
    ScrollView slMenZhen; // 门诊信息
    // 特检
    @BindView(R.id.tvTJBRXM)
    TextView tvTJBRXM; // 姓名
    @BindView(R.id.tvTJBRXB)
    TextView tvTJBRXB; // 性别
    @BindView(R.id.tvTJNL)
    TextView tvTJNL; // 年龄
    @BindView(R.id.tvTJYYXH)
    TextView tvTJYYXH; // 预约序号
    @BindView(R.id.tvTJFJWZ)
    TextView tvTJFJWZ; // 预约地点
    @BindView(R.id.tvTJFJMC)
    TextView tvTJFJMC; // 房间名称
    @BindView(R.id.tvTJFJMCFZ)
    TextView tvTJFJMCFZ; // 房间名称副标题
    @BindView(R.id.tvJTJCBW)
    TextView tvJTJCBW; // 检查部位
    @BindView(R.id.tvTJLCZD)
    TextView tvTJLCZD; // 临床诊断
    @BindView(R.id.tvTJBZ)
    TextView tvTJBZ; // 备注
    @BindView(R.id.llTeJian)
    LinearLayout llTeJian; // 特检
    private YuYueResult checkInDetail;  // 挂号信息
    /**
     * Defaults to 0 when the extra is absent; any value other than 1 selects the outpatient
     * layout.
     */
    private int qiandaoType = 0;   // 签到类型

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yuyue_check_in_detail);
        setTitleName("签到小票");

        qiandaoType = getIntent().getIntExtra(QIANDAO_TYPE, 0);
        // The record must be present, because init dereferences it for every type other than 1.
        checkInDetail = getIntent().getParcelableExtra("historyYuYueModel");
        init();
    }


    @Override
    protected void initEvents() {

    }

    private void init() {
        // Type 1 leaves both sections as the layout defines them; any other type shows the
        // outpatient scroll view, hides the special-exam block and copies area, department,
        // doctor, number, name, time and room.
        if (qiandaoType != 1) {
            slMenZhen.setVisibility(View.VISIBLE);
            llTeJian.setVisibility(View.GONE);
            tvNewsTitle.setText(checkInDetail.getArea());
            tvDepartment.setText(checkInDetail.getDepartment());
            tvDoctorName.setText(checkInDetail.getDoctorName());
            // Appending an empty string turns the number into text, so setText takes the string
            // overload rather than treating the int as a resource id.
            tvNum.setText(checkInDetail.getNumber() + "");
            tvName.setText(checkInDetail.getPatientName());
            tvTime.setText(checkInDetail.getScheduledTime());
            // tvFloor and tvClinic both receive the room value.
            tvFloor.setText(checkInDetail.getRoom());
            tvClinic.setText(checkInDetail.getRoom());
        }
    }
}
