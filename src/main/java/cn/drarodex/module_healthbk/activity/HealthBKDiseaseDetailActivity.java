/*
 * Shows one disease's full record: the disease ID and title come in as intent extras, a view model
 * fetch fills the outline, the department button and seven text sections, and tapping a section
 * title folds or unfolds its body. The view fields are filled by
 * HealthBKDiseaseDetailActivity_ViewBinding, which looks each one up in the window's view tree.
 * The one-key booking button only shows a toast.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;
import cn.drarodex.module_healthbk.domain.HealthDisease;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

public class HealthBKDiseaseDetailActivity extends BaseActivity {
    /**
     * Intent extra keys that the list screen fills when it opens this screen; the title is read
     * with a literal string equal to DISEASE_NAME's value.
     */
    public static final String DISEASE_ID = "diseaseID";       //疾病ID
    public static final String DISEASE_NAME = "diseaseName";   //疾病名称
    private HealthBKViewModel viewModel;
    @BindView(R2.id.outline)
    TextView tvOutline;
    @BindView(R2.id.department)
    Button BtnDepartment;
    @BindView(R2.id.btnOnekeyYuYue)
    Button btnOnkeyYuYue;                                      //一键预约
    @BindView(R2.id.title_reason_description)
    TextView tvTitleReasonDescription;
    @BindView(R2.id.reason_description)
    TextView tvReasonDescription;
    @BindView(R2.id.title_symptom_description)
    TextView tvTitleSymptomDescription;
    @BindView(R2.id.symptom_description)
    TextView tvSymptomDescription;
    @BindView(R2.id.title_checking)
    TextView tvTitleChecking;
    @BindView(R2.id.checking)
    TextView tvChecking;
    @BindView(R2.id.title_diagnosis)
    TextView tvTitleDiagnosis;
    @BindView(R2.id.diagnosis)
    TextView tvDiagnosis;
    @BindView(R2.id.title_prevention)
    TextView tvTitlePrevention;
    @BindView(R2.id.prevention)
    TextView tvPrevention;
    @BindView(R2.id.title_concurrent)
    TextView tvTitleConcurrent;
    @BindView(R2.id.concurrent)
    TextView tvConcurrent;
    @BindView(R2.id.title_treatment)
    TextView tvTitleTreatment;
    @BindView(R2.id.treatment)
    TextView tvTreatment;
    @BindView(R2.id.svDisease)
    ScrollView svDisease;
    /**
     * Holds the raw department value from the last successful load.
     */
    private String departmentName;                       //科室名称

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout is set before the request is made, so the views that the result writes into
        // are present.
        setContentView(R.layout.m_bk_activity_healthbk__disease_detail);
        setTitleName(getIntent().getStringExtra("diseaseName"));
        viewModel = findViewModel(HealthBKViewModel.class);
        // getDiseaseDetail is called only from here, so the data loads once when the screen is
        // built.
        getDiseaseDetail();
    }

    @Override
    protected void initEvents() {
        // Each title gets its own ClickEvent; the listener tells titles apart by comparing the
        // clicked view with the bound fields.
        tvTitleReasonDescription.setOnClickListener(new HealthBKDiseaseDetailActivity.ClickEvent());
        tvTitleSymptomDescription.setOnClickListener(new HealthBKDiseaseDetailActivity.ClickEvent());
        tvTitleChecking.setOnClickListener(new HealthBKDiseaseDetailActivity.ClickEvent());
        tvTitleDiagnosis.setOnClickListener(new HealthBKDiseaseDetailActivity.ClickEvent());
        tvTitlePrevention.setOnClickListener(new HealthBKDiseaseDetailActivity.ClickEvent());
        tvTitleConcurrent.setOnClickListener(new HealthBKDiseaseDetailActivity.ClickEvent());
        tvTitleTreatment.setOnClickListener(new HealthBKDiseaseDetailActivity.ClickEvent());
        btnOnkeyYuYue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowUtils.showToast("暂未开启此功能！");

            }
        });
    }

    /**
     * 获取疾病大全详细资料
     */
    private void getDiseaseDetail() {
        // The returned observable is tied to this activity's lifecycle. BaseObserver routes its
        // states to onLoading, onSuccess or onError, and the progress dialog shown on loading is
        // hidden in both end states.
        viewModel.getDiseaseDetail(getIntent().getStringExtra(DISEASE_ID)).observe(this, new BaseObserver<HealthDisease>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(HealthDisease healthDisease) {
                hideProgressDialog();
                // A null body still arrives as success, so it is reported here and every view
                // keeps the text from its layout.
                if (healthDisease == null) {
                    ShowUtils.showToast("获取数据失败！");
                    return;
                }
                //概说
                String outline = healthDisease.getGS();
                String s = "";
                // The outline is trimmed and rendered as HTML markup; an empty one shows a fixed
                // placeholder instead.
                if (!StringUtils.isStrEmpty(outline)) {
                    s = outline.trim();
                    tvOutline.setText(Html.fromHtml(s));
                } else
                    tvOutline.setText("无");

                //科室信息
                departmentName = healthDisease.getSSKSID();
                // The Java literal "\\r\\n" matches a backslash-r-backslash-n sequence written out
                // as plain text, not a real line break. For example, the six characters A \ r \ n
                // B become A, a newline, B. The same replacement is used for every section below.
                BtnDepartment.setText(healthDisease.getSSKSID().replace("\\r\\n", "\n"));

                //病因描述
                tvReasonDescription.setText(healthDisease.getBYMS().replace("\\r\\n", "\n"));

                //症状描述
                tvSymptomDescription.setText(healthDisease.getZZMS().replace("\\r\\n", "\n"));

                //检查
                tvChecking.setText(healthDisease.getJC().replace("\\r\\n", "\n"));

                //诊断鉴别
                tvDiagnosis.setText(healthDisease.getZDJB().replace("\\r\\n", "\n"));

                //预防
                tvPrevention.setText(healthDisease.getYF().replace("\\r\\n", "\n"));

                //并发症
                tvConcurrent.setText(healthDisease.getBFZ().replace("\\r\\n", "\n"));

                //治疗
                if (StringUtils.isNotEmpty(healthDisease.getZL())) {
                    String treat = healthDisease.getZL().replace("\\r\\n", "\n");
                    // substring(0, 1) cannot go out of range here because the emptiness check
                    // above guarantees at least one character.
                    if (treat.substring(0, 1).equals("\""))
                        treat = treat.substring(1, treat.length());
                    tvTreatment.setText(treat);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On error the dialog is hidden and the message is shown as given; no view is
                // changed.
                hideProgressDialog();
                ShowUtils.showToast(errorMsg);
            }

        });
    }

    /**
     * 相关点击事件
     */
    class ClickEvent implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Identity comparison picks the section whose title was tapped. Any body that is not
            // GONE, whether visible or invisible, becomes GONE, and a GONE body becomes VISIBLE.
            if (v == tvTitleReasonDescription) {
                tvReasonDescription.setVisibility(tvReasonDescription.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            } else if (v == tvTitleSymptomDescription) {
                tvSymptomDescription.setVisibility(tvSymptomDescription.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            } else if (v == tvTitleChecking) {
                tvChecking.setVisibility(tvChecking.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            } else if (v == tvTitleDiagnosis) {
                tvDiagnosis.setVisibility(tvDiagnosis.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            } else if (v == tvTitlePrevention) {
                tvPrevention.setVisibility(tvPrevention.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            } else if (v == tvTitleConcurrent) {
                tvConcurrent.setVisibility(tvConcurrent.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            } else if (v == tvTitleTreatment) {
                // Treatment is handled on its own: opening it also scrolls to the bottom, and an
                // INVISIBLE body is left as it is.
                if (tvTreatment.getVisibility() == View.GONE) {
                    tvTreatment.setVisibility(View.VISIBLE);
                    // The scroll is posted to run later on the UI thread, after the visibility
                    // change has been laid out, so the bottom it reaches includes the treatment
                    // text.
                    svDisease.post(new Runnable() {
                        public void run() {
                            svDisease.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else if (tvTreatment.getVisibility() == View.VISIBLE) {
                    tvTreatment.setVisibility(View.GONE);
                }
            }
        }
    }

}
