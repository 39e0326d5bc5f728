/*
 * Edits an existing remark or adds a new one and hands it to the caller through CallBack. When the
 * list passed in has at least one entry, the dialog opens in edit mode, filled with the first
 * remark's content; otherwise it adds a new remark. show() builds a fresh dialog each time, and
 * setOnClick must be called before OK is pressed.
 */
package cn.drarodex.module_medical.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.CheckPatientDetail;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.List;

public class AddRemarkDialog {
    private MaterialDialog dialog;
    private Context mCon;
    private EditText edtRemark;
    private Button btnOk;
    private Button btnCancel;
    private CallBack callBack;
    private List<CheckPatientDetail.CheckRemark> mListRemark;
    /**
     * Switches the OK handler between edit and add mode; it is set in initViews and never cleared.
     */
    private boolean isEdt = false;


    public AddRemarkDialog(Context mCon, List<CheckPatientDetail.CheckRemark> mListRemark) {
        this.mCon = mCon;
        this.mListRemark = mListRemark;
    }

    private void build() {
        dialog = new MaterialDialog.Builder(mCon)
                .title("添加备注信息")
                .customView(R.layout.m_med_add_remark_dialog, true)
                .theme(Theme.LIGHT)
                .build();
        initViews();
    }

    private void initViews() {
        edtRemark = dialog.getCustomView().findViewById(R.id.edtRemark);
        btnOk = dialog.getCustomView().findViewById(R.id.btnOk);
        btnCancel = dialog.getCustomView().findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = edtRemark.getText().toString();
                CheckPatientDetail.CheckRemark checkRemark = new CheckPatientDetail.CheckRemark();
                // In edit mode the text is sent even when empty, together with the first remark's
                // create time. In add mode empty text is refused with a toast and the dialog stays
                // open.
                if (isEdt) {
                    checkRemark.setContent(remark);
                    checkRemark.setCreatetime(mListRemark.get(0).getCreatetime());
                    callBack.onBtnClick(checkRemark, isEdt);
                    dialog.dismiss();
                } else {
                    if (StringUtils.isStrEmpty(remark)) {
                        ShowUtils.showToast("请添加备注信息");
                    } else {
                        checkRemark.setContent(remark);
                        callBack.onBtnClick(checkRemark, isEdt);
                        dialog.dismiss();
                    }
                }
            }
        });

        // Running this after the OK listener is installed works because the listener reads isEdt
        // only when tapped; a null or empty list leaves the dialog in add mode.
        if (mListRemark != null && mListRemark.size() > 0) {
            edtRemark.setText(mListRemark.get(0).getContent());
            isEdt = true;
        }
    }

    public void show() {
        build();
        dialog.show();
    }

    public void setOnClick(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onBtnClick(CheckPatientDetail.CheckRemark remark, boolean isEdit);
    }
}
