/*
 * Shows one lab test item's introduction, reference values and clinical meaning as three text
 * panels, each with its own button. initViews reads the item ID and title from the intent and
 * fetches the detail from HealthBKViewModel once; onSuccess fills all three panels from HTML text.
 * initEvents makes the buttons behave as tabs: a click shows its own panel, hides the other two,
 * and gives its button the m_bk_btn2 color while the other two get m_bk_btn1.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;
import cn.drarodex.module_healthbk.domain.HealthReportDetail;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

/**
 * 化验项目详情活动（含化验简介、参考值、临床意义）
 */

public class HealthBKReportDetailActivity extends BaseActivity {


    /**
     * Intent extra keys; HealthBKReportCheckTestActivity fills them from the tapped row's detail
     * ID and name.
     */
    public static final String REPORT_NAME = "reportName";
    public static final String ID = "Id";


    @BindView(R2.id.btnIntro)
    Button btnIntro;
    @BindView(R2.id.btnReference)
    Button btnReference;
    @BindView(R2.id.btnMeaning)
    Button btnMeaning;
    @BindView(R2.id.tvIntro)
    TextView tvIntro;
    @BindView(R2.id.tvReference)
    TextView tvReference;
    @BindView(R2.id.tvMeaning)
    TextView tvMeaning;

    private HealthBKViewModel viewModel;

    //标题名
    private String reportName;

    private String Id;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_report_detail);

        reportName = getIntent().getStringExtra(REPORT_NAME);
        Id = getIntent().getStringExtra(ID);
        setTitleName(reportName);

        viewModel = findViewModel(HealthBKViewModel.class);

        // The detail is fetched only here, once per setup of the views; the tab buttons never
        // reload it.
        getHealthReportDetail();
    }

    @Override
    protected void initEvents() {
        /**
         * 化验简介
         */
        btnIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only visibility and button colors change on a tab click; the panel texts were
                // filled once by getHealthReportDetail.
                tvIntro.setVisibility(View.VISIBLE);
                tvReference.setVisibility(View.GONE);
                tvMeaning.setVisibility(View.GONE);

                btnIntro.setBackgroundColor(getResources().getColor(R.color.m_bk_btn2));
                btnReference.setBackgroundColor(getResources().getColor(R.color.m_bk_btn1));
                btnMeaning.setBackgroundColor(getResources().getColor(R.color.m_bk_btn1));
            }
        });


        /**
         * 化验参考值
         */
        btnReference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvIntro.setVisibility(View.GONE);
                tvReference.setVisibility(View.VISIBLE);
                tvMeaning.setVisibility(View.GONE);

                btnIntro.setBackgroundColor(getResources().getColor(R.color.m_bk_btn1));
                btnReference.setBackgroundColor(getResources().getColor(R.color.m_bk_btn2));
                btnMeaning.setBackgroundColor(getResources().getColor(R.color.m_bk_btn1));
            }
        });


        /**
         * 临床意义
         */
        btnMeaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvIntro.setVisibility(View.GONE);
                tvReference.setVisibility(View.GONE);
                tvMeaning.setVisibility(View.VISIBLE);

                btnIntro.setBackgroundColor(getResources().getColor(R.color.m_bk_btn1));
                btnReference.setBackgroundColor(getResources().getColor(R.color.m_bk_btn1));
                btnMeaning.setBackgroundColor(getResources().getColor(R.color.m_bk_btn2));
            }
        });

    }

    /**
     * 获取化验项目详细信息
     */
    private void getHealthReportDetail() {
        viewModel.getHealthReportDetail(Id)
                .observe(this, new BaseObserver<HealthReportDetail>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(HealthReportDetail data) {
                        hideProgressDialog();

                        //没有数据
                        if (data == null) {
                            ShowUtils.showToast("获取数据失败！");
                            return;
                        }

                        // The Java literal matches the four characters backslash, r, backslash, n
                        // as plain text rather than a real CRLF; each such run becomes a newline
                        // before the string is parsed as HTML.
                        tvIntro.setText(Html.fromHtml(data.getJS().replace("\\r\\n", "\n")));
                        tvReference.setText(Html.fromHtml(data.getCKZ().replace("\\r\\n", "\n")));
                        tvMeaning.setText(Html.fromHtml(data.getLCYY().replace("\\r\\n", "\n")));
                    }

                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        // A failed request only hides the dialog and shows the message; nothing
                        // retries it.
                        ShowUtils.showToast(msg);
                    }
                });
    }

}
