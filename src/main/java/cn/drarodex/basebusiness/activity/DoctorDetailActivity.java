/*
 * Shows one doctor's profile from data placed in DoctorIntroData by an earlier screen, not from
 * intent extras. initViews fills the department, photo, name and title, leaving each view at its
 * layout default when the value is empty. It then searches the introduction for clinic hours and
 * shows the introduction text. The appointment button is hidden, and its listener only shows a
 * toast.
 */
package cn.drarodex.basebusiness.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.R2;
import cn.drarodex.basebusiness.data.DoctorIntroData;
import cn.drarodex.basebusiness.domain.DoctorDetail;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;

public class DoctorDetailActivity extends BaseActivity {
    public static final String DoctorName = "doctor_name";
    @BindView(R2.id.ivDoctorImage)
    ImageView ivDoctorImage;
    @BindView(R2.id.tvName)
    TextView tvName;
    @BindView(R2.id.tvDepart)
    TextView tvDepart;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvTime)
    TextView tvTime;
    @BindView(R2.id.tvIntro)
    TextView tvIntro;
    @BindView(R2.id.btnAppoint)
    Button btnAppoint;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_base_activity_doctor_detail);
        setTitleName("医生详情");


        // DoctorIntroData must already hold both a department and a doctor detail, because
        // initData calls getters on each without null checks.
        initData();
        // Hidden after the data is filled; the click listener in initEvents stays attached but
        // cannot be reached while the button is gone.
        btnAppoint.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        btnAppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowUtils.showToast("暂时不开启此功能！");
            }
        });
    }

    private void initData() {
        //科室名
        String departName = DoctorIntroData.getDocDepartment().getName();
        if (!StringUtils.isStrEmpty(departName)) {
            tvDepart.setText(departName);
        }

        DoctorDetail doctorDetail = DoctorIntroData.getDoctorDetail();
        //医生头像
        String imgUrl = doctorDetail.getImgUrl();
        if (!StringUtils.isStrEmpty(imgUrl)) {
            ImageLoader.with(this, imgUrl, ivDoctorImage);
        }
        //医生姓名
        String doctorName = doctorDetail.getDoctorName();
        if (!StringUtils.isStrEmpty(doctorName)) {
            tvName.setText(doctorName);
        }
        //医生职称
        String title = doctorDetail.getTitle();
        if (!StringUtils.isStrEmpty(title)) {
            tvTitle.setText(title);
        }
        //医生简介
        String introduction = doctorDetail.getIntroduction();//门诊时间也出现其中
        if (!StringUtils.isStrEmpty(introduction)) {
            // Full-width colons are stripped before searching; for example "门诊时间：周一" becomes
            // "门诊时间周一".
            String intro = introduction.replaceAll("：", "");
            // Clinic hours are first taken as the text between 门诊时间 and the first 。. If that is
            // empty, the end marker becomes 专业特长, and if that also fails the placeholder is shown.
            String workTime = StringUtils.getContentStr(intro, "门诊时间", "。");
            if (!StringUtils.isStrEmpty(workTime)) {
                tvTime.setText(workTime);
            } else {
                workTime = StringUtils.getContentStr(intro, "门诊时间", "专业特长");
                if (!StringUtils.isStrEmpty(workTime)) {
                    tvTime.setText(workTime);
                } else {
                    tvTime.setText("暂无坐诊时间");
                }
            }

            if (intro.indexOf("专业特长") > -1) {
                String specialty = intro.substring(intro.indexOf("专业特长"));
                if (StringUtils.isStrEmpty(specialty)) {
                    tvIntro.setText("暂无内容简介");
                }
            }
            // The whole colon-stripped introduction is shown, including any clinic-hours and
            // specialty text, so this overwrites whatever the previous block set.
            if (!StringUtils.isStrEmpty(intro))
                tvIntro.setText(intro);
            else
                tvIntro.setText("暂无内容简介");
        } else {
            // With no introduction, both the time and the intro views get their placeholders.
            tvTime.setText("暂无坐诊时间");
            tvIntro.setText("暂无内容简介");
        }

    }


}
