/*
 * Shows a form to add, edit or delete one patient self-report and to start a consult from it.
 * initViews reads the intent: with no ZSBH extra the screen is in add mode, otherwise it loads the
 * number, title and body and may lock the form. Save and delete go through ChatViewModel, whose
 * LiveData results drive toasts, and a progress dialog for save. On a RET_CODE of "0" the activity
 * finishes. Consult opens DoctorIntroMainActivity with the loaded title and body.
 */
package cn.drarodex.module_communication.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.drarodex.basebusiness.activity.DoctorIntroMainActivity;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_communication.R;
import cn.drarodex.module_communication.domain.ReturnCode;
import cn.drarodex.module_communication.viewmodel.ChatViewModel;
import cn.drarodex.module_hub.UserData;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class ChatAddSelfReportActivity extends BaseActivity {

    private ChatViewModel viewModel;

    @BindView(R.id.edtTitle)
    EditText edtTitle;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.llConsult)
    LinearLayout llConsult;
    @BindView(R.id.llaction)
    LinearLayout llaction;

    /**
     * Report number sent on save and delete; it stays 0 in add mode. zt and nr keep the values
     * from the intent, and delete and consult send those, not the edited text.
     */
    private Integer zsbh = 0;
    private String zt = "";
    private String nr = "";

    /**
     * False locks the form: the fields are disabled, save is hidden and delete is refused. It is
     * set only from the ISEDIT extra, which defaults to true.
     */
    private Boolean isEdit = true;

    /**
     * Intent extra keys; ZSBH, ZT and NR are read as strings and ISEDIT as a boolean.
     */
    public static final String ZSBH = "ZSBH";
    public static final String ZT = "ZT";
    public static final String NR = "NR";
    public static final String ISEDIT = "SFEDIT";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_com_activity_add_self_report);
        String zsbhStr = getIntent().getStringExtra(ZSBH);
        viewModel = findViewModel(ChatViewModel.class);
        if (StringUtils.isStrEmpty(zsbhStr)) {
            setTitleName("新增自述");
            // Delete and consult are hidden because there is no saved report yet.
            llaction.setVisibility(View.GONE);
        } else {
            setTitleName("编辑自述");
            // parseInt needs a decimal integer: "12" gives 12, but "12a" throws
            // NumberFormatException here.
            zsbh = Integer.parseInt(zsbhStr);
            zt = getIntent().getStringExtra(ZT);
            nr = getIntent().getStringExtra(NR);
            isEdit= getIntent().getBooleanExtra(ISEDIT,true);

            llaction.setVisibility(View.VISIBLE);

            edtTitle.setText(zt);
            edtContent.setText(nr);

            if(!isEdit){
                edtTitle.setEnabled(false);
                edtContent.setEnabled(false);

                btnSave.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initEvents() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = edtTitle.getText().toString();
                // Title is checked before content, so when both are empty only the title toast
                // shows.
                if (StringUtils.isStrEmpty(title)) {
                    ShowUtils.showToast("请先输入主题,最多10个字!");
                    return;
                }
                String content = edtContent.getText().toString();
                if (StringUtils.isStrEmpty(content)) {
                    ShowUtils.showToast("请先输入内容,最多100个字!");
                    return;
                }
                setAddSelfReport(title, content);
            }
        });

        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        llConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The report passed on is the one loaded from the intent, not the current text of
                // the fields.
                bundle.putString("TYPE", "2");
                bundle.putString("THEME_BT", zt);
                bundle.putString("THEME_NR", nr);
                startCOActivity(DoctorIntroMainActivity.class, bundle);
            }
        });
    }

    private void showDialog() {
        // Repeats the read-only rule for delete, because the delete row stays visible in edit mode
        // even when isEdit is false.
        if(!isEdit){
            ShowUtils.showToast("此记录不能删除!");
            return;
        }

        // Not cancelable, so the dialog closes only through one of its two buttons.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定删除吗？")
                .positiveText("确定")
                .negativeText("取消")
                .theme(Theme.LIGHT)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The request starts before the dialog is dismissed; its result arrives
                        // later through the observer.
                        deleteSelfReport();
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }


    private void setAddSelfReport(String title, String content) {
        // In add mode zsbh is still 0 here; title and content are the current text of the fields.
        viewModel.addOrEditSelfReport(zsbh, title, content, UserData.getBrbh()).observe(this, new BaseObserver<ReturnCode>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ReturnCode data) {
                hideProgressDialog();
                // Success needs a reply whose RET_CODE is "0". The server's RET_INFO is then shown
                // and the screen closes; otherwise a generic failure toast appears and the form
                // stays open.
                if (data != null && data.getRET_CODE().equals("0")) {
                    ShowUtils.showToast(data.getRET_INFO());
                    finish();
                } else {
                    ShowUtils.showToast("保存失败,请检查网络或重试！");
                }
            }

            @Override
            public void onError(String err) {
                hideProgressDialog();
                ShowUtils.showToast(err);
            }
        });
    }

    private void deleteSelfReport(){
        // Sends the title and body from the intent, not the edited fields.
        viewModel.deleteSelfReport(zsbh, zt,nr, UserData.getBrbh()).observe(this, new BaseObserver<ReturnCode>() {
            @Override
            public void onSuccess(ReturnCode data) {
                if(data!=null && data.getRET_CODE().equals("0")){
                    ShowUtils.showToast("删除成功!");
                    finish();
                }
                else {
                    ShowUtils.showToast("删除失败,请检查网络或重试！");
                }
            }

            @Override
            public void onError(String err) {
                ShowUtils.showToast(err);
            }

            // Left empty, so no progress indicator appears during delete, unlike save.
            @Override
            public void onLoading() {

            }
        });
    }
}
