/*
 * Shows one examination report. initViews reads the title, report id and patient identifiers from
 * the launching intent, then getTejianDetail asks GetReportViewModel for the report detail and
 * fills the text views from the first detail entry. The view model is looked up before the request
 * is made, so getReportViewModel is set before any query uses it. The report-image button is
 * bound, but clicking it only shows a toast saying the feature is not open.
 */
package cn.drarodex.basebusiness.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.R2;
import cn.drarodex.basebusiness.domain.ReportDetail;
import cn.drarodex.basebusiness.domain.TejianImgUrl;
import cn.drarodex.basebusiness.viewModel.GetReportViewModel;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;

public class GetReportTeJianActivity extends BaseActivity {
    @BindView(R2.id.tvPatientInfo)
    TextView tvPatientInfo;
    @BindView(R2.id.tvReportName)
    TextView tvReportName;
    @BindView(R2.id.tvReportResult)
    TextView tvReportResult;
    @BindView(R2.id.tvDiagnosisResult)
    TextView tvDiagnosisResult;
    @BindView(R2.id.tvReportDoctor)
    TextView tvReportDoctor;
    @BindView(R2.id.tvReportTime)
    TextView tvReportTime;
    @BindView(R2.id.btnReportImg)
    Button btnReportImg;

    private GetReportViewModel getReportViewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_base_activity_get_report_tejian);
        // The title comes from the reportName extra; reportId, id_card and card_number decide
        // which report and patient are queried.
        setTitleName(getIntent().getStringExtra("reportName"));
        String report_id = getIntent().getStringExtra("reportId");
        String report_type = getIntent().getStringExtra("reportType");
        String id_card = getIntent().getStringExtra("id_card");
        String card_number = getIntent().getStringExtra("card_number");

        getReportViewModel = findViewModel(GetReportViewModel.class);

        /******************优先使用身份证号查询*********************/
        getTejianDetail(report_id, id_card, card_number);
    }

    @Override
    protected void initEvents() {
        btnReportImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowUtils.showToast("暂不开放此功能！");
            }
        });
    }

    private void getTejianDetail(String report_id, String id_card, String card_number) {
        String keystr ;
        int type;
        // The identity card number is used whenever it is non-empty, with query type 1; otherwise
        // card_number is sent with type 2. For example, id_card "" and card_number "X1" give key
        // "X1" and type 2.
        if (StringUtils.isNotEmpty(id_card)){
            keystr = id_card;
            type = 1;
        }else {
            keystr = card_number;
            type = 2;
        }
        // The result is observed with this activity as owner. onLoading shows the progress dialog,
        // and both onSuccess and onError hide it.
        getReportViewModel.getReportDetailById(report_id, keystr, type).observe(GetReportTeJianActivity.this, new BaseObserver<ReportDetail>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ReportDetail reportDetail) {
                hideProgressDialog();
                // Only the first detail entry is shown. A null result, null list or empty list
                // leaves every text view with its layout text.
                if (reportDetail != null && reportDetail.getDetail() != null && !reportDetail.getDetail().isEmpty()){
                    ReportDetail.DetailBean data = reportDetail.getDetail().get(0);
                    String patientName = data.getPatientName();
                    String patientGender = data.getPatientGender();
                    String patientAge = data.getPatientAge();
                    // Name, gender and age are joined with three spaces, so A, M and 30 become "A
                    // M   30".
                    tvPatientInfo.setText(patientName + "   " + patientGender + "   " + patientAge);
                    tvReportName.setText(data.getItem());
                    tvReportResult.setText(data.getResult());
                    tvDiagnosisResult.setText(data.getDiagnosis());
                    tvReportDoctor.setText(data.getReportDoctorName());
                    tvReportTime.setText(data.getReportDate());
                }

            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                // The error text from the view model is shown to the user as is.
                ShowUtils.showToast(errorMsg);
            }
        });
    }

    private void getTejianImgURL(String report_id, String report_type) {
        getReportViewModel.getTejianImgUrl(report_id, report_type).observe(GetReportTeJianActivity.this, new BaseObserver<TejianImgUrl>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(TejianImgUrl tejianImgUrl) {
                hideProgressDialog();
                btnReportImg.setTag(tejianImgUrl.getURL());
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                ShowUtils.showToast(errorMsg);
            }
        });
    }
}
