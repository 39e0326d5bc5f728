/*
 * Lists all reports of a patient identified by the ID_CARD extra or, if that is empty, by
 * CARD_NUMBER. A tapped report opens GetReportDetailListActivity when its type is "化验" and
 * GetReportTeJianActivity for any other type, with the patient identifiers passed along. A barcode
 * can also be typed, or scanned with MyCaptureActivity, which is started for result once camera
 * permission is granted. The scanned "result_string" or the typed code then opens
 * GetReportDetailListActivity on its barcode path. The rows shown are listGetAllReport, shared
 * with the adapter and refilled in place.
 */
package cn.drarodex.basebusiness.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.R2;
import cn.drarodex.basebusiness.activity.adapter.GetAllReportAdapter;
import cn.drarodex.basebusiness.domain.AllReport;
import cn.drarodex.basebusiness.viewModel.GetReportViewModel;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告检查单主要功能.
 */
@Route(path = "/mz/GetReportMainActivity")
public class GetReportMainActivity extends BaseActivity {

    @BindView(R2.id.btnCamera)
    Button btnCamera;   //摄像头

    @BindView(R2.id.btnSubmit)
    Button btnSubmit;   //提交(查询报告单)

    @BindView(R2.id.etCode)
    EditText etCode;    //输入的条形码

    @BindView(R2.id.rvAllReport)
    RecyclerView rvAllReport;

    private GetReportViewModel getReportViewModel;
    private GetAllReportAdapter adapter;
    private List<AllReport> listGetAllReport = new ArrayList<>();
    public final static String ID_CARD = "id_card";  //身份证
    public final static String CARD_NUMBER = "card_number";  //就诊卡号
    public final static String USER_NAME = "user_name";  //就诊卡姓名

    private String idCard;
    private String cardNumber;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_base_activity_get_report_main);
        setTitleName("取报告单");
        // Puts the cursor after any text the box starts with.
        etCode.setSelection(etCode.length());
        adapter = new GetAllReportAdapter(listGetAllReport);
        rvAllReport.setAdapter(adapter);
        rvAllReport.setLayoutManager(new LinearLayoutManager(this));
        rvAllReport.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        // Both identifiers must be stored before getAllReportList runs, since it reads cardNumber
        // from the field.
        idCard = getIntent().getStringExtra(ID_CARD);
        cardNumber = getIntent().getStringExtra(CARD_NUMBER);

        getReportViewModel = findViewModel(GetReportViewModel.class);
        getAllReportList(idCard);
    }

    @Override
    protected void initEvents() {
        rvAllReport.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes listGetAllReport, the same list the adapter shows.
                AllReport allReport = listGetAllReport.get(position);
                Bundle bundle = new Bundle();
                // These literal keys equal REPORT_ID, REPORT_NAME and REPORT_TYPE of
                // GetReportDetailListActivity.
                bundle.putString("reportId", allReport.getExamId());
                bundle.putString("reportName", allReport.getExamName());
                bundle.putString("reportType", allReport.getExamType());
                bundle.putString(ID_CARD, idCard);
                bundle.putString(CARD_NUMBER, cardNumber);
                // Only an exam type of "化验", compared ignoring case, leads to the detail list;
                // every other type opens GetReportTeJianActivity.
                if (allReport.getExamType().equalsIgnoreCase("化验")) {
                    startCOActivity(GetReportDetailListActivity.class, bundle);   //跳转具体的报告单列表
                } else {
                    startCOActivity(GetReportTeJianActivity.class, bundle);   //跳转具体的检查档图片
                }
            }
        });

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner starts only after the camera permission is granted; a denial just
                // shows a toast.
                BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(GetReportMainActivity.this, MyCaptureActivity.class);
                        // Request code 0; onActivityResult does not check it, so any RESULT_OK
                        // result is read as a scan.
                        startActivityForResult(intent, 0);
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        ShowUtils.showToast("未获取使用摄像头权限！");
                    }
                });
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty because the text is trimmed before the
                // check.
                if (StringUtils.isStrEmpty(etCode.getText().toString().trim())) {   //条形码为空
                    ShowUtils.showToast("请输入条形码！");
                    return;
                }
                // Trimmed and upper-cased, e.g. " ab12 " becomes "AB12".
                String barCode = etCode.getText().toString().trim().toUpperCase();  //转大写
                getReportList(barCode); //获取报告单列表
            }
        });

    }

    //获取数据:全部报告单
    private void getAllReportList(String idCard) {
        // The idCard parameter shadows the field, while cardNumber comes from the field; a
        // non-empty id card gives type 1, otherwise type 2 with the card number.
        String value;
        int type;    //1----idCard 2----cardNumber
        if (StringUtils.isNotEmpty(idCard)) {    //获取用户的报告单
            type = 1;
            value = idCard;
        } else {
            type = 2;
            value = cardNumber;
        }
        getReportViewModel.getPatientReportList(value, type).observe(this,
                new BaseObserver<List<AllReport>>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<AllReport> allReportList) {
                        hideProgressDialog();
                        // A null list keeps the rows already shown.
                        if (allReportList != null) {
                            listGetAllReport.clear();
                            listGetAllReport.addAll(allReportList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        hideProgressDialog();
                        ShowUtils.showToast(errorMsg);
                    }
                });
    }


    private void getReportList(String barCode) {
        // Passes only the barcode, so the detail screen takes its barcode path when the code is
        // non-empty.
        startCOActivity(GetReportDetailListActivity.class, GetReportDetailListActivity.BARCODE, barCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed scans are ignored without a message.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String barCode;
            // If the result carries no extras, getString on the null bundle throws and the catch
            // asks for manual entry.
            try {
                barCode = bundle.getString("result_string");   //条形码编号
                getReportList(barCode); //获取报告单列表
            } catch (Exception e) {
                ShowUtils.showToast("扫描失败，请手动输入！");
            }
        }
    }

}
