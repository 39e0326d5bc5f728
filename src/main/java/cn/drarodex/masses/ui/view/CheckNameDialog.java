/*
 * Presents a non-cancelable dialog that asks the user to confirm a name by typing its missing
 * first character. The title, prompt, button labels and full name come from the constructor;
 * show() builds the view, shows the rest of the name underlined and wires the buttons. A correct
 * entry passes the rebuilt full name to OnBtnClick.onConfirm, a wrong or empty one only shows a
 * toast, and cancel is forwarded to onCancel. Neither button closes the dialog, so the listener
 * has to call dismiss().
 */
package cn.drarodex.masses.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class CheckNameDialog {

    private Context context;
    private String title, content, promptVal, cancelName, confirmName;
    private MaterialDialog dialog;
    private OnBtnClick onBtnClick;
    private TextView tvDialogTitle, tvDialogPrompt, tvNameTip;
    private EditText edtName;
    private Button btnConfirm, btnCancel;

    public CheckNameDialog(Context mContext, String mTitle, String mContent,
                           String mPromptVal, String mCancelName, String mConfirmName) {
        this.context = mContext;
        this.title = mTitle;
        this.content = mContent;
        this.promptVal = mPromptVal;
        this.cancelName = mCancelName;
        this.confirmName = mConfirmName;
    }

    private void build() {
        this.dialog = new MaterialDialog.Builder(context).customView(R.layout.view_check_name_login, true)
                .cancelable(false)
                .theme(Theme.LIGHT).build();
        initViews();
    }

    private void initViews() {
        tvDialogTitle = (TextView) this.dialog.getCustomView().findViewById(R.id.tvDialogTitle);
        tvDialogPrompt = (TextView) this.dialog.getCustomView().findViewById(R.id.tvDialogPrompt);
        tvNameTip = (TextView) this.dialog.getCustomView().findViewById(R.id.tvNameTip);
        edtName = (EditText) this.dialog.getCustomView().findViewById(R.id.edtName);
        btnConfirm = (Button) this.dialog.getCustomView().findViewById(R.id.btnConfirm);
        btnCancel = (Button) this.dialog.getCustomView().findViewById(R.id.btnCancel);

        tvDialogTitle.setText(title);
        tvDialogPrompt.setText(content);
        btnConfirm.setText(confirmName);
        btnCancel.setText(cancelName);

        // Show the name without its first character; the user has to type that character
        String str = promptVal.substring(1);
        tvNameTip.setText(str);
        TextPaint paint = tvNameTip.getPaint();
        // setFlags replaces the paint's flags with the underline flag alone, so any flags already
        // set on that paint are cleared.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edtName.getText().toString().trim();
                if (StringUtils.isNotEmpty(name)) {
                    // The trimmed entry must equal the first character exactly, case-sensitively,
                    // e.g. promptVal "Abcd" shows "bcd"; typing "A" passes "Abcd" to onConfirm,
                    // while "a" or "Ab" shows the error toast.
                    if (StringUtils.equals(name, promptVal.substring(0, 1))) {
                        onBtnClick.onConfirm(name + promptVal.substring(1));
                    } else {
                        ShowUtils.showToast("验证错误，请重新输入！");
                    }
                } else {
                    ShowUtils.showToast("输入信息不能为空！");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnClick.onCancel();
            }
        });
    }

    public void show() {
        build();
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    /**
     * Must be called before either button is pressed, because both click handlers use onBtnClick
     * without a null check.
     */
    public void setOnClick(OnBtnClick btnClick) {
        this.onBtnClick = btnClick;
    }

    public interface OnBtnClick {
        void onConfirm(String name);

        void onCancel();
    }

}
