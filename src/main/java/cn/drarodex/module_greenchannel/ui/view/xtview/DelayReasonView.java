/*
 * Collects delay reasons from a dialog of check boxes, three of which carry a free-text detail
 * field, and reports them as one semicolon-separated string. show builds a new MaterialDialog each
 * time, and initView gathers the check boxes from the content layout. initOldValue then restores a
 * previously saved string by re-checking boxes and refilling detail fields. On the positive
 * button, confirm validates, hands getSelectItem's string to the callback, and only then
 * dismisses.
 */
package cn.drarodex.module_greenchannel.ui.view.xtview;

import android.app.Dialog;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 延迟原因View
 */

public class DelayReasonView implements IInputView {
    private MaterialDialog dialog;
    private ConstraintLayout clContent;
    private EditText edtLiable1, edtLiable2, edtOtherReason;
    private String mItemCode, mItemName, mOldValue;
    private Context mContext;
    private OnFinishClick mCallBack;
    /**
     * Filled by initView from the content layout's direct CheckBox children, in layout order;
     * initOldValue walks this list.
     */
    private List<CheckBox> checkBoxList = new ArrayList<>();
    private CheckBox checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6, checkBox7, checkBox8, checkBox9, checkBox10, checkBox11;

    public DelayReasonView(Context context, String itemCode, String itemName, String oldValue) {
        mContext = context;
        mItemName = itemName;
        mItemCode = itemCode;
        mOldValue = oldValue;
    }

    private void build() {
        // autoDismiss(false) keeps the dialog open after a button press, so confirm can reject
        // input with a toast; both button handlers therefore dismiss explicitly.
        dialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.m_gc_delay_reason_dialog, true)
                .title(mItemName)
                .theme(Theme.LIGHT)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> confirm(dialog))
                .onNegative((dialog, which) -> dialog.dismiss())
                .autoDismiss(false)
                .build();
        // initOldValue reads checkBoxList and the edit fields, so it must follow initView.
        initView();
        initOldValue();
    }

    public void show() {
        build();
        dialog.show();
    }

    private void initView() {
        clContent = dialog.getCustomView().findViewById(R.id.CLContent);
        edtLiable1 = dialog.getCustomView().findViewById(R.id.edtLiable1);
        edtLiable2 = dialog.getCustomView().findViewById(R.id.edtLiable2);
        edtOtherReason = dialog.getCustomView().findViewById(R.id.edtOtherReason);
        checkBox11 = dialog.getCustomView().findViewById(R.id.m_gcCheckbox11);


        // Only direct children are inspected; a CheckBox nested inside another group in the layout
        // is not collected.
        int childCount = clContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = clContent.getChildAt(i);
            if (view instanceof CheckBox) {
                checkBoxList.add((CheckBox) view);
            }
        }
    }

    /**
     * 初始化以前的值
     */
    private void initOldValue() {
        // Parses the format getSelectItem produces. A box is checked when a segment is its text,
        // alone or followed by "(detail)".
        if (StringUtils.isStrEmpty(mOldValue)) return;
        // A trailing separator yields no empty last segment, because String.split drops trailing
        // empty strings.
        String[] split = mOldValue.split(";");
        if (split == null || split.length == 0) return;
        for (CheckBox checkBox : checkBoxList) {
            for (String liable : split) {
                String text = checkBox.getText().toString();
                // Every segment is compared with every box. Requiring the label followed by "("
                // rather than a bare prefix keeps a box from matching a longer label that merely
                // starts with its text.
                if (StringUtils.isNotEmpty(text) && (liable.equals(text) || liable.startsWith(text + "("))) {
                    checkBox.setChecked(true);
                    // Only the three boxes with detail fields restore text; e.g. segment "T(abc)"
                    // for the box labelled T that owns edtLiable1 checks it and puts "abc" into
                    // edtLiable1.
                    if (BaseUtils.getResStr(R.string.m_gc_pci_delay1).equals(text)) {
                        edtLiable1.setText(getValue2(liable));
                    } else if (BaseUtils.getResStr(R.string.m_gc_pci_delay2).equals(text)) {
                        edtLiable2.setText(getValue2(liable));
                    } else if (BaseUtils.getResStr(R.string.m_gc_pci_delay3).equals(text)) {
                        edtOtherReason.setText(getValue2(liable));
                    }
                }
            }
        }

    }

    private void confirm(Dialog dialog) {
        // Only checkBox11 requires its reason text; the other detail fields may stay empty. The
        // callback is called without a null check, so setOnFinishClick must run before the user
        // can confirm.
        if (checkBox11.isChecked() && StringUtils.isStrEmpty(edtOtherReason.getText().toString())) {
            ShowUtils.showToast("请输入原因");
            return;
        }
        mCallBack.onFinish(new IputView(mItemCode, getSelectItem()));
        dialog.dismiss();
    }


    /**
     * Returns the text after the first "(" with the closing ")" removed. Example: "R(abc)" gives "abc". With
     * no "(", it returns "".
     */
    private String getValue2(String str) {
        if (StringUtils.isStrEmpty(str)) return "";
        int start = str.indexOf('(');
        if (start < 0) return "";
        // Example: "R(abc" with no closing bracket still gives "abc", since end stays at the full
        // length.
        int end = str.endsWith(")") ? str.length() - 1 : str.length();
        return str.substring(start + 1, end);
    }


    @Override
    public void setOnFinishClick(OnFinishClick callback) {
        mCallBack = callback;
    }

    private String getSelectItem() {
        StringBuilder builder = new StringBuilder();
        int childCount = clContent.getChildCount();
        // Boxes are written in layout order, each entry ending in a semicolon. With a plain box
        // labelled A and the first detail box labelled T with detail "x;y" both checked, the
        // result is "A;T(x,y);".
        for (int i = 0; i < childCount; i++) {
            View view = clContent.getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    builder.append(checkBox.getText());
                    if (checkBox.getText().equals(BaseUtils.getResStr(R.string.m_gc_pci_delay1))) {
                        builder.append(formatEdtViewString(edtLiable1));
                    }
                    if (checkBox.getText().equals(BaseUtils.getResStr(R.string.m_gc_pci_delay2))) {
                        builder.append(formatEdtViewString(edtLiable2));
                    }
                    if (checkBox.getText().equals(BaseUtils.getResStr(R.string.m_gc_pci_delay3))) {
                        builder.append(formatEdtViewString(edtOtherReason));
                    }
                    builder.append(";");
                }
            }
        }
        return builder.toString();
    }

    private String formatEdtViewString(EditText editText) {
        String text = editText.getText().toString();
        if (StringUtils.isNotEmpty(text)) {
            // Semicolons in the detail become commas, so the text cannot split an entry when
            // initOldValue splits on ";". An empty detail appends nothing, leaving the entry as
            // the bare label.
            return "(" + text.replace(";", ",") + ")";
        }
        return "";
    }
}
