/*
 * Loads one drug's detail by the id passed in the intent and fills a scrolling page of text views,
 * four of which can be collapsed. initViews sets the title from the DRUG_NAME extra and starts the
 * request with the DRUG_ID extra. onSuccess sets tvName, tvType and tvElement as plain text. It
 * runs the five longer fields through the same steps: literal backslash-r-backslash-n text becomes
 * a break tag, Html.fromHtml renders the result, and a fixed fallback is shown when the text is
 * empty. initEvents attaches a ClickEvent to each title view, and ClickEvent shows or hides the
 * body that belongs to that title.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;
import cn.drarodex.module_healthbk.domain.HealthDrugDetail;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

public class HealthBKDrugDetailActivity extends BaseActivity {

    @BindView(R2.id.tvName)
    TextView tvName;
    @BindView(R2.id.tvType)
    TextView tvType;
    @BindView(R2.id.tvElement)
    TextView tvElement;
    @BindView(R2.id.tvDose)
    TextView tvDose;
    @BindView(R2.id.tvSymptomTitle)
    TextView tvSymptomTitle;
    @BindView(R2.id.tvSymptom)
    TextView tvSymptom;
    @BindView(R2.id.tvTabooTitle)
    TextView tvTabooTitle;
    @BindView(R2.id.tvTaboo)
    TextView tvTaboo;
    @BindView(R2.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R2.id.tvNotice)
    TextView tvNotice;
    @BindView(R2.id.tvEffectTitle)
    TextView tvEffectTitle;
    @BindView(R2.id.tvEffect)
    TextView tvEffect;
    @BindView(R2.id.svDrug)
    ScrollView svDrug;

    /**
     * Intent extra keys that callers set: DRUG_ID is sent with the detail request, and DRUG_NAME
     * becomes the screen title.
     */
    public static final String DRUG_ID = "drugID";
    public static final String DRUG_NAME = "drugName";

    private HealthBKViewModel viewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_drug_detail);
        setTitleName(getIntent().getStringExtra(DRUG_NAME));

        viewModel = findViewModel(HealthBKViewModel.class);

        getHealthDrugDetailData();
    }

    @Override
    protected void initEvents() {
        // Each title gets its own ClickEvent instance; onClick tells the titles apart by comparing
        // the clicked view with the bound fields.
        tvSymptomTitle.setOnClickListener(new ClickEvent());
        tvTabooTitle.setOnClickListener(new ClickEvent());
        tvNoticeTitle.setOnClickListener(new ClickEvent());
        tvEffectTitle.setOnClickListener(new ClickEvent());
    }

    private void getHealthDrugDetailData() {
        // The id is read from the intent at request time; the result is observed with this
        // activity as lifecycle owner.
        viewModel.getHealthDrugDetailData(getIntent().getStringExtra(DRUG_ID))
                .observe(HealthBKDrugDetailActivity.this, new BaseObserver<HealthDrugDetail>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(HealthDrugDetail healthDrugDetail) {
                hideProgressDialog();
                // Null is the only failure checked; in that case the views keep whatever text the
                // layout gives them.
                if (healthDrugDetail == null) {
                    ShowUtils.showToast("获取数据失败！");
                    return;
                }

                // These three values are set as given, with no HTML rendering and no empty
                // fallback.
                tvName.setText(healthDrugDetail.getYM());
                tvType.setText(healthDrugDetail.getYWLX());
                tvElement.setText(healthDrugDetail.getYWCF());

                // 剂量使用说明
                String jl = healthDrugDetail.getJL();
                // When StringUtils.isStrEmpty reports the text as empty, a fixed fallback string
                // is shown instead of rendered HTML.
                if (!StringUtils.isStrEmpty(jl)) {
                    // Turns the literal four-character text backslash-r-backslash-n in the
                    // response into an HTML line break tag before HTML parsing.
                    jl = jl.replace("\\r\\n", "<br>");
                    tvDose.setText(Html.fromHtml(jl));
                } else tvDose.setText("暂无");

                // 病症使用说明
                String syz = healthDrugDetail.getSYZ();
                if (!StringUtils.isStrEmpty(syz)) {
                    // Same conversion as for the dose text; each following section repeats it with
                    // its own fallback string.
                    syz = syz.replace("\\r\\n", "<br>");
                    tvSymptom.setText(Html.fromHtml(syz));
                } else tvSymptom.setText("暂无");

                // 禁忌
                String jj = healthDrugDetail.getJJ();
                if (!StringUtils.isStrEmpty(jj)) {
                    jj = jj.replace("\\r\\n", "<br>");
                    tvTaboo.setText(Html.fromHtml(jj));
                } else tvTaboo.setText("暂无禁忌");

                // 注意事项
                String zysx = healthDrugDetail.getZYSX();
                if (!StringUtils.isStrEmpty(zysx)) {
                    zysx = zysx.replace("\\r\\n", "<br>");
                    tvNotice.setText(Html.fromHtml(zysx));
                } else tvNotice.setText("暂无注意事项");

                // 不良反应
                String blfy = healthDrugDetail.getBLFY();
                if (!StringUtils.isStrEmpty(blfy)) {
                    blfy = blfy.replace("\\r\\n", "<br>");
                    tvEffect.setText(Html.fromHtml(blfy));
                } else tvEffect.setText("暂无不良反应");
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }

    class ClickEvent implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Each title toggles only its own body: GONE becomes VISIBLE and any other state
            // becomes GONE, so an INVISIBLE body would be hidden.
            if (v == tvSymptomTitle) {
                int visibility = tvSymptom.getVisibility();
                tvSymptom.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
                return;
            }
            if (v == tvTabooTitle) {
                int visibility = tvTaboo.getVisibility();
                tvTaboo.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
                return;
            }
            if (v == tvNoticeTitle) {
                int visibility = tvNotice.getVisibility();
                tvNotice.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
                return;
            }
            // This last section checks VISIBLE explicitly, so an INVISIBLE body is left as it is,
            // and opening it also scrolls the page.
            if (v == tvEffectTitle) {
                int visibility = tvEffect.getVisibility();
                if (visibility == View.GONE) {
                    tvEffect.setVisibility(View.VISIBLE);
                    // The scroll is posted, not called directly, so it runs later on the UI thread
                    // after this click has been handled; FOCUS_DOWN moves the ScrollView to the
                    // end of its content.
                    svDrug.post(new Runnable() {
                        @Override
                        public void run() {
                            svDrug.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else if (visibility == View.VISIBLE) {
                    tvEffect.setVisibility(View.GONE);
                }
            }
        }
    }

}
