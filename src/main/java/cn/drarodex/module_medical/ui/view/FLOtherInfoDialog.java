/*
 * Collects extra information in a dialog with two radio groups, four text fields and confirm and
 * cancel buttons. Each show() builds a new dialog, looks up the inputs and replaces the click
 * handling of both action buttons. Confirm reports true and cancel reports false through the
 * OnPositiveClick set with setOnPositiveClick, and each then closes the dialog.
 */
package cn.drarodex.module_medical.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.drarodex.module_medical.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class FLOtherInfoDialog {

    private Context context;
    private MaterialDialog dialog;
    private View positiveButton;
    private View negativeButton;
    private OnPositiveClick onPositiveClick;
    private int releaseType;
    private RadioGroup rgOtherChecks;
    private RadioGroup rgUse;
    private EditText edtUp;
    private EditText edtBottom;
    private EditText edtCenter;
    private EditText edtPhone;

    public FLOtherInfoDialog(Context context) {
        this.context = context;
    }

    private void build() {
        dialog = new MaterialDialog.Builder(context)
                .title("信息填写")
                .customView(R.layout.m_med_fl_other_info_dialog, true)
                .positiveText("确认")
                .negativeText("取消")
                .build();
        initViews();

    }

    private void initViews() {
        rgUse = (RadioGroup) dialog.getCustomView().findViewById(R.id.rgUse);
        rgOtherChecks = (RadioGroup) dialog.getCustomView().findViewById(R.id.rgOtherCheck);

        edtUp = (EditText) dialog.getCustomView().findViewById(R.id.m_med_edtUp);
        edtBottom = (EditText) dialog.getCustomView().findViewById(R.id.m_med_edtBottom);
        edtCenter = (EditText) dialog.getCustomView().findViewById(R.id.m_med_edtCenter);
        edtPhone = (EditText) dialog.getCustomView().findViewById(R.id.m_med_edtPhone);

        // The action buttons get plain click listeners, so the outcome reaches the caller only
        // through onFinish, and onPositiveClick must be set before either button is tapped.
        positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositiveClick.onFinish(true);
                dialog.dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositiveClick.onFinish(false);
                dialog.dismiss();
            }
        });
    }

    /**
     * Calling show() again builds a fresh dialog, so earlier entries are not kept between
     * showings.
     */
    public void show() {
        build();
        dialog.show();
    }

    public void setOnPositiveClick(OnPositiveClick onPositiveClick) {
        this.onPositiveClick = onPositiveClick;
    }

    /**
     * isConfirm is true for the confirm button and false for cancel; closing the dialog any other
     * way does not call it.
     */
    public interface OnPositiveClick {
        void onFinish(boolean isConfirm);
    }

}
