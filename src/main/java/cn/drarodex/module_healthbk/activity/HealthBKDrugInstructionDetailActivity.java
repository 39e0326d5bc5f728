/*
 * Shows one drug instruction. It reads an ID and a display name from the launching Intent, puts
 * the name in the title bar, and asks HealthBKViewModel for the detail behind the ID. While
 * loading, the observer shows a progress dialog. On success it fills the three bound text views,
 * and on error it toasts the returned message.
 */
package cn.drarodex.module_healthbk.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;
import cn.drarodex.module_healthbk.domain.HealthDrugInstructionDetail;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

public class HealthBKDrugInstructionDetailActivity extends BaseActivity {

    @BindView(R2.id.tvNewsTitle)
    TextView tvNewsTitle;
    @BindView(R2.id.tvNewsTime)
    TextView tvNewsTime;
    @BindView(R2.id.tvNewsText)
    TextView tvNewsText;

    private HealthBKViewModel viewModel;
    /**
     * These are the Intent extra keys callers must set. Both are read with getStringExtra, so a
     * missing extra arrives as null.
     */
    public static final String DRUGINSTRUCTION_ID = "drugInstructionId";     // 药品说明书ID
    public static final String DRUGINSTRUCTION_NAME = "drugInstructionName"; // 药品说明书名称

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_drug_instruction_detail);
        setTitleName(getIntent().getStringExtra(DRUGINSTRUCTION_NAME));

        // The view model must be assigned before the request below, because
        // getHealthDrugInstructionDetail calls it straight away.
        viewModel = findViewModel(HealthBKViewModel.class);

        getHealthDrugInstructionDetail();
    }

    @Override
    protected void initEvents() {

    }

    /**
     * 获取使用药品说明书详细数据
     */
    private void getHealthDrugInstructionDetail() {
        viewModel.getHealthDrugInstructionDetail(getIntent().getStringExtra(DRUGINSTRUCTION_ID)).observe(this,new BaseObserver<HealthDrugInstructionDetail>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(HealthDrugInstructionDetail detail) {
                hideProgressDialog();
                // A null payload on success counts as a failure; the dialog is already hidden, and
                // the views keep whatever text the layout gave them.
                if (detail==null){
                    ShowUtils.showToast("获取数据失败！");
                    return;
                }
                tvNewsTitle.setText(detail.getBT());
                tvNewsTime.setText(detail.getCJSJ());

                String s = detail.getNR();
                if (StringUtils.isStrEmpty(s)){
                    tvNewsText.setText("无");
                }else {
                    // The pattern is the literal characters semicolon, backslash, r, backslash, n,
                    // not a real line break. For example, stored text "a;\r\nb" becomes "a<br>b",
                    // which Html.fromHtml renders on two lines.
                    String txt = s.replace(";\\r\\n","<br>");
                    tvNewsText.setText(Html.fromHtml(txt));
                }

            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                ShowUtils.showToast(message);
            }
        });
    }
}
