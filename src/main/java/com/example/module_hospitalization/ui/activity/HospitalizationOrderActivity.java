/*
 * Looks up a record by a card number and shows its seven fields as labelled text rows. On start it
 * queries with the number from UserData.getBrbh(), and the search button repeats the query with
 * the trimmed text the user typed. getZYD observes the result returned by HospitalizationVM.getZYD
 * with this activity as owner. It shows a progress dialog while loading and hides it on success or
 * error. A null record, or an empty field, is shown as the label followed by 无.
 */
package com.example.module_hospitalization.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_hub.UserData;

import com.example.module_hospitalization.R;
import com.example.module_hospitalization.R2;
import com.example.module_hospitalization.domain.InHospital;
import com.example.module_hospitalization.viewmodel.HospitalizationVM;

public class HospitalizationOrderActivity extends BaseActivity {


    @BindView(R2.id.edtSearch)
    EditText edtSearch;
    @BindView(R2.id.btnSearch)
    Button btnSearch;
    @BindView(R2.id.tvBRXM)
    TextView tvBRXM;
    @BindView(R2.id.tvBRXB)
    TextView tvBRXB;
    @BindView(R2.id.tvBQMC)
    TextView tvBQMC;
    @BindView(R2.id.tvRZZKMC)
    TextView tvRZZKMC;
    @BindView(R2.id.tvCWH)
    TextView tvCWH;
    @BindView(R2.id.tvSQYSYHXM)
    TextView tvSQYSYHXM;
    @BindView(R2.id.tvZT)
    TextView tvZT;

    /**
     * Assigned in initViews before the first query; getZYD needs it to be non-null.
     */
    private HospitalizationVM mViewModel;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_hos_activity_hospitalization_order);
        setTitleName("住院单查询");

        mViewModel = findViewModel(HospitalizationVM.class);

        // The first lookup needs no user input and uses the number held by UserData.
        getZYD(UserData.getBrbh());

    }

    @Override
    protected void initEvents() {
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes input of only spaces count as empty: "  " becomes "", which shows
                // the toast instead of running a query.
                String jkkh = edtSearch.getText().toString().trim();
                if (StringUtils.isStrEmpty(jkkh)) {
                    ShowUtils.showToast("请先输入健康卡号!");
                    return;
                }
                getZYD(jkkh);
            }
        });
    }

    private void getZYD(String jkkh) {
        // Each call, on start and on every search, registers a new observer on whatever getZYD
        // returns.
        mViewModel.getZYD(jkkh).observe(this, new BaseObserver<InHospital>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(InHospital inHospital) {
                hideProgressDialog();
                // A null result is treated as not found, and every row is reset to its label plus
                // 无 so values from an earlier search do not stay on screen.
                if (!StringUtils.isNotNull(inHospital)) {
                    ShowUtils.showToast("抱歉,暂时找不到该病人的住院单信息!");

                    tvBRXM.setText("姓名：" + "无");
                    tvBRXB.setText("性别：" + "无");
                    tvBQMC.setText("病区名称：" + "无");
                    tvRZZKMC.setText("专科名称：" + "无");
                    tvCWH.setText("床位号：" + "无");
                    tvSQYSYHXM.setText("申请医生姓名：" + "无");
                    tvZT.setText("当前状态：" + "无");
                    return;
                }

                // Each field below follows the same rule: if StringUtils.isStrEmpty is true it
                // shows 无, otherwise the value is appended to its label; for example, a getCWH
                // value of "3" gives 床位号：3.
                String brxm = inHospital.getBRXM();
                if (StringUtils.isStrEmpty(brxm)) {
                    tvBRXM.setText("姓名：" + "无");
                } else {
                    tvBRXM.setText("姓名：" + brxm);
                }

                String brxb = inHospital.getBRXB();
                if (StringUtils.isStrEmpty(brxb)) {
                    tvBRXB.setText("性别：" + "无");
                } else {
                    tvBRXB.setText("性别：" + brxb);
                }

                String bqmc = inHospital.getBQMC();
                if (StringUtils.isStrEmpty(bqmc)) {
                    tvBQMC.setText("病区名称：" + "无");
                } else {
                    tvBQMC.setText("病区名称：" + bqmc);
                }

                String rzzkmc = inHospital.getRZZKMC();
                if (StringUtils.isStrEmpty(rzzkmc)) {
                    tvRZZKMC.setText("专科名称：" + "无");
                } else {
                    tvRZZKMC.setText("专科名称：" + rzzkmc);
                }

                String cwh = inHospital.getCWH();
                if (StringUtils.isStrEmpty(cwh)) {
                    tvCWH.setText("床位号：" + "无");
                } else {
                    tvCWH.setText("床位号：" + cwh);
                }

                String sqysyhxm = inHospital.getSQYSYHXM();
                if (StringUtils.isStrEmpty(sqysyhxm)) {
                    tvSQYSYHXM.setText("申请医生姓名：" + "无");
                } else {
                    tvSQYSYHXM.setText("申请医生姓名：" + sqysyhxm);
                }

                String zt = inHospital.getZT();
                if (StringUtils.isStrEmpty(zt)) {
                    tvZT.setText("当前状态：" + "无");
                } else {
                    tvZT.setText("当前状态：" + zt);
                }
            }

            // Only a toast is shown, and the rows keep whatever they showed before the failed
            // query.
            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }
}
