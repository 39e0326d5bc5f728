/*
 * Shows the detail rows of one report, titled by the REPORT_NAME extra. A non-empty BARCODE extra
 * selects lookup by barcode. Otherwise the report is fetched by REPORT_ID together with the
 * patient's id card or, failing that, card number. Both loaders show a progress dialog while
 * waiting and toast any error message. On success they copy the returned report's detail list into
 * listReportDetail, the list the adapter wraps.
 */
package cn.drarodex.basebusiness.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.R2;
import cn.drarodex.basebusiness.activity.adapter.GetReportDetailAdapter;
import cn.drarodex.basebusiness.domain.ReportDetail;
import cn.drarodex.basebusiness.viewModel.GetReportViewModel;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告详情列表页.
 */
public class GetReportDetailListActivity extends BaseActivity {

    @BindView(R2.id.rvDeportDetail)
    RecyclerView rvDeportDetail;

    private GetReportDetailAdapter getReportDetailAdapter;
    private GetReportViewModel getReportViewModel;
    /**
     * Shared with the adapter, so results are copied into it rather than replacing the reference.
     */
    private List<ReportDetail.DetailBean> listReportDetail = new ArrayList<>();
    /**
     * These extra keys must equal what GetReportMainActivity writes: it uses the literals
     * "reportId", "reportName" and "reportType" and its own constants with the same id card and
     * card number strings, so a change here must be mirrored there.
     */
    public final static String REPORT_TYPE = "reportType";
    public final static String REPORT_ID = "reportId";
    public final static String REPORT_NAME = "reportName";
    public final static String ID_CARD = "id_card";
    public final static String CARD_NUMBER = "card_number";
    public final static String BARCODE = "barCode";


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_base_activity_get_report_detail);
        setTitleName(getIntent().getStringExtra(REPORT_NAME));
        getReportDetailAdapter = new GetReportDetailAdapter(listReportDetail);
        rvDeportDetail.setAdapter(getReportDetailAdapter);
        rvDeportDetail.setLayoutManager(new LinearLayoutManager(this));
        rvDeportDetail.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        // The barcode path ignores every other extra.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra(BARCODE))) {
            getReportDetailByBarCode();    //条形码获取化验检查详情
        } else {
            getReportDetailById();  //非条形码获取化验检查列表
        }

    }

    @Override
    protected void initEvents() {

    }

    private void getReportDetailById() {
        // Each loader fetches the view model itself; initViews runs exactly one of them through
        // the if/else.
        getReportViewModel = findViewModel(GetReportViewModel.class);
        String reportId = getIntent().getStringExtra(REPORT_ID);
        String id_card = getIntent().getStringExtra(ID_CARD);
        String cardNumber = getIntent().getStringExtra(CARD_NUMBER);
        String value;
        int type;    //1----idCard 2----cardNumber
        // Type 1 sends the id card; an empty id card falls to type 2 with the card number as is,
        // e.g. id_card "" and card_number "A1" give type 2 and value "A1".
        if (StringUtils.isNotEmpty(id_card)) {    //获取用户的报告单
            type = 1;
            value = id_card;
        } else {
            type = 2;
            value = cardNumber;
        }
        getReportViewModel.getReportDetailById(reportId, value, type).observe(this, new BaseObserver<ReportDetail>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ReportDetail reportDetail) {
                hideProgressDialog();
                // Old rows are cleared before the null check, so a null report or null detail list
                // adds no new rows.
                listReportDetail.clear();   //列表数据清空
                if (reportDetail != null && reportDetail.getDetail() != null) {
                    listReportDetail.addAll(reportDetail.getDetail());
                    getReportDetailAdapter.notifyDataSetChanged(); //数据重新配置
                }
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                ShowUtils.showToast(errorMsg);
            }
        });

    }

    /**
     * Same handling as getReportDetailById, but the view model is queried with only the barcode.
     */
    private void getReportDetailByBarCode() {
        getReportViewModel = findViewModel(GetReportViewModel.class);
        String barCode = getIntent().getStringExtra(BARCODE);
        getReportViewModel.getReportDetailByBarCode(barCode).observe(this, new BaseObserver<ReportDetail>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ReportDetail reportDetail) {
                hideProgressDialog();
                listReportDetail.clear();   //列表数据清空
                if (reportDetail != null && reportDetail.getDetail() != null) {
                    listReportDetail.addAll(reportDetail.getDetail());
                    getReportDetailAdapter.notifyDataSetChanged(); //数据重新配置
                }
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                ShowUtils.showToast(errorMsg);
            }
        });
    }

}
