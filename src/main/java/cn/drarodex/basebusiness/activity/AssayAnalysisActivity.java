/*
 * Shows a line-chart screen with the toolbar hidden. The chart field is filled by
 * AssayAnalysisActivity_ViewBinding, and initViews inflates the layout and then hands that chart
 * to ChartUtils for setup; initEvents registers no listeners.
 */
package cn.drarodex.basebusiness.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.R2;
import cn.drarodex.basebusiness.utils.ChartUtils;
import cn.drarodex.core.base.BaseActivity;

import com.github.mikephil.charting.charts.LineChart;

public class AssayAnalysisActivity extends BaseActivity {

    public static final String PATIENT_ID = "patientID";
    public static final String REPORT_DETAIL = "reportDetail";
    public static final String PATIENT_NAME = "patientName";
    public static final String ID_CARD = "idCard";
    public static final String ASSAY_ID = "id";
    public static final String ASSAY_TYPE = "type";

    @BindView(R2.id.chartAssayAnalysis)
    LineChart chart;
    private String item = "白细胞";
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_base_activity_assay_analysis);
        // The shared toolbar from BaseActivity is hidden, so this screen shows no title bar or
        // back arrow.
        mToolbar.setVisibility(View.GONE);

        ChartUtils.initChart(chart);
    }

    @Override
    protected void initEvents() {

    }


}
