/*
 * Shows a dialog with two mutually exclusive check boxes, each paired with a text field, and
 * reports the choice plus its text as a single string. show builds a fresh MaterialDialog on every
 * call, then initView looks up the custom view's widgets and wires their listeners, so no input
 * survives from one show to the next. The confirm button validates the selection, dismisses the
 * dialog, and passes an IputView to the callback stored by setOnFinishClick. That IputView carries
 * the item code and getInputValue's string.
 */
package cn.drarodex.module_greenchannel.ui.view.xtview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class CheckBoxAndEditView implements IInputView {
    private String mItemCode, mItemName;
    private Context mContext;
    private MaterialDialog dialog;

    private CheckBox mCheckYes, mCheckNo;
    private EditText mCheckYesContent, mCheckNoContent;
    private Button mBtnOk, mBtnCancel;

    private OnFinishClick mCallBack;


    public CheckBoxAndEditView(Context context, String itemName, String itemCode, String oldStr) {
        mContext = context;
        mItemName = itemName;
        mItemCode = itemCode;
    }

    @Override
    public void setOnFinishClick(OnFinishClick callback) {
        mCallBack = callback;
    }

    @Override
    public void show() {
        build();
        dialog.show();
    }

    private void build() {
        dialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.m_gc_view_check_box_edit_dialog, false)
                .title(mItemName)
                .theme(Theme.LIGHT)
                .build();
        initView();
    }

    private void initView() {
        // The widgets exist only after build has created the dialog, so this lookup runs from
        // build and cannot run earlier.
        mCheckYes = dialog.getCustomView().findViewById(R.id.check_yes);
        mCheckNo = dialog.getCustomView().findViewById(R.id.check_no);
        mCheckYesContent = dialog.getCustomView().findViewById(R.id.et_yes_content);
        mCheckNoContent = dialog.getCustomView().findViewById(R.id.et_no_content);
        mBtnOk = dialog.getCustomView().findViewById(R.id.btnConfirm);
        mBtnCancel = dialog.getCustomView().findViewById(R.id.btnCancel);
        mCheckYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting this box clears the other field's text and makes only this field
                // focusable. setChecked(true) keeps the box checked even when a click on an
                // already checked box would have toggled it off, so the pair acts like radio
                // buttons.
                mCheckNoContent.setText("");
                setEditAble(mCheckYesContent, true);
                setEditAble(mCheckNoContent, false);
                mCheckYes.setChecked(true);
                mCheckNo.setChecked(false);
            }
        });

        mCheckNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckYesContent.setText("");
                setEditAble(mCheckNoContent, true);
                setEditAble(mCheckYesContent, false);
                mCheckYes.setChecked(false);
                mCheckNo.setChecked(true);
            }
        });
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check stops at the first failure with a toast and leaves the dialog open; a
                // checked box needs non-empty text in its own field.
                if (!mCheckYes.isChecked() && !mCheckNo.isChecked()) {
                    ShowUtils.showToast("请选择");
                    return;
                }
                if (mCheckYes.isChecked() && StringUtils.isStrEmpty(mCheckYesContent.getText().toString())) {
                    ShowUtils.showToast("请填写药物名称、剂量");
                    return;
                }
                if (mCheckNo.isChecked() && StringUtils.isStrEmpty(mCheckNoContent.getText().toString())) {
                    ShowUtils.showToast("请填写禁忌原因");
                    return;
                }
                // Without a callback the dialog stays open and only an error is logged.
                if (mCallBack != null) {
                    dialog.dismiss();
                    IputView iputView = new IputView();
                    iputView.setItemCode(mItemCode);
                    iputView.setValue1(getInputValue());
                    mCallBack.onFinish(iputView);
                } else {
                    LogUtils.e(CheckBoxAndEditView.class.getSimpleName(), "mCallBack error");
                }
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * The result is the chosen side's prefix followed by its field text, e.g. the yes box with
     * text "abc" gives "是:abc". The empty return is reached only when neither box is checked,
     * which the confirm handler already rejects.
     */
    private String getInputValue() {
        if (mCheckYes.isChecked()) {
            return "是:" + mCheckYesContent.getText().toString();
        } else if (mCheckNo.isChecked()) {
            return "否:" + mCheckNoContent.getText().toString();
        }
        return "";
    }

    /**
     * Focusability is enabled before requestFocus, which has no effect on a view that cannot take
     * focus. Clearing both flags stops a touch from putting the cursor in the field.
     */
    private void setEditAble(EditText editText, boolean isAble) {
        if (isAble) {
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.requestFocus();
        } else {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
    }
}
