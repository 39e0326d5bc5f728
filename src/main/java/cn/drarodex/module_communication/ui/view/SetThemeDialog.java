/*
 * Asks the user for a title in a dialog that touching outside does not close. Each call to show
 * builds a new dialog and binds its edit box and two buttons. Confirm passes the trimmed,
 * non-empty title to the OnBtnClick callback but leaves the dialog open, so the caller closes it
 * with dismiss. setOnClick has to be called before the user confirms. Cancel closes the dialog and
 * finishes the current activity.
 */
package cn.drarodex.module_communication.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_communication.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class SetThemeDialog {
    private EditText edtTitle;
    private Button btnCheck;
    private Button btnCancel;

    private OnBtnClick onBtnClick;

    private MaterialDialog dialog;
    private Context context;

    public SetThemeDialog(Context context) {
        this.context = context;
    }

    private void build() {
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.m_com_set_theme_dialog, true)
                .theme(Theme.LIGHT)
                .canceledOnTouchOutside(false)
                .build();
        initViews();
    }

    private void initViews() {
        edtTitle = (EditText) dialog.getCustomView().findViewById(R.id.edtTitle);
        btnCheck = (Button) dialog.getCustomView().findViewById(R.id.btnCheck);
        btnCancel = (Button) dialog.getCustomView().findViewById(R.id.btnCancel);

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before checking and passing it on, so "  Topic " arrives as
                // "Topic". Blank input does nothing.
                if (StringUtils.isNotEmpty(edtTitle.getText().toString().trim())) {
                    onBtnClick.onCheck(edtTitle.getText().toString().trim());
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This finishes BaseActivity.currentActivity, which need not be the context the
                // dialog was built with.
                BaseActivity.currentActivity.finish();
            }
        });
    }

    public void show() {
        build();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    public interface OnBtnClick {
        void onCheck(String title);
    }

}
