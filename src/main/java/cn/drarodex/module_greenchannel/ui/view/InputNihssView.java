/*
 * Shows a fixed-size dialog with one text field that accepts a number and hands it to the
 * OnFinishClick callback as an IputView's first value, together with the item code set through
 * setmItemCode. One instance is shared through the static currView, and callers set the callback,
 * the item code and the FragmentManager on it before show. Confirm refuses empty or non-numeric
 * text with a toast; otherwise it closes the dialog and then calls back. The field is cleared on
 * each resume, so a reopened dialog starts blank.
 */
package cn.drarodex.module_greenchannel.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import cn.drarodex.core.base.BaseDialogFragment;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.AppContants;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.ui.view.xtview.IInputView;
import cn.drarodex.module_greenchannel.ui.view.xtview.IputView;

public class InputNihssView extends BaseDialogFragment implements IInputView {

    /**
     * Single shared instance. getInstance creates it when absent, onCreateView reassigns it to the
     * instance whose view is built, and it is cleared when that instance is destroyed.
     */
    public static InputNihssView currView;

    private Button btnConfirm, btnCancel;
    private EditText edtNihss;
    private FragmentManager fragmentManager;
    private OnFinishClick onFinishClick;
    /**
     * Item code copied into the result; it stays null if setmItemCode was never called.
     */
    private String mItemCode;

    public static InputNihssView getInstance() {
        if (null == currView) {
            currView = new InputNihssView();
        }
        return currView;
    }

    /**
     * Dismisses this dialog if it is visible.
     */
    public void notShow() {
        if (isVisible()) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A copy the system recreates (after a rotation, say) has no callback to take the value,
        // so it closes and the item is tapped again.
        if (onFinishClick == null) {
            dismiss();
            return null;
        }

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.m_gc_view_input_nihss, container, false);
        // Back press and outside taps leave the dialog open, so it closes through its buttons or
        // notShow.
        setCancelable(false);

        /* ---- UI ------ */
        edtNihss = view.findViewById(R.id.edtNihss);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        btnCancel = view.findViewById(R.id.btnCancel);
        /* ---- UI ------ */

        currView = this;

        // Checks run in order: empty text gets one toast, non-numeric text another, and only a
        // number closes the dialog and reaches the callback.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(edtNihss.getText().toString())) {
                    if (StringUtils.isNumeric(edtNihss.getText().toString())) {
                        // Dismisses the shared instance before handing on the value; without a
                        // callback set, the value is discarded.
                        currView.dismiss();
                        if (null != onFinishClick) {
                            IputView iputView = new IputView();
                            iputView.setItemCode(mItemCode);
                            iputView.setValue1(edtNihss.getText().toString());
                            onFinishClick.onFinish(iputView);
                        }
                    } else {
                        ShowUtils.showToast("请输入数字");
                    }
                } else {
                    ShowUtils.showToast("输入不能为空");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currView.dismiss();
            }
        });

        return view;
    }

    @Override
    protected int getLayoutId() {
        // Returns the same layout that onCreateView inflates itself.
        return R.layout.m_gc_view_input_nihss;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        /*
            动态设置宽高（xml文件中指定）
         */
        int width = getResources().getDimensionPixelSize(R.dimen.m_gc_input_nihss_width);
        int height = getResources().getDimensionPixelSize(R.dimen.m_gc_input_nihss_height);
        // Applies the fixed dimension sizes to the window each time the dialog starts, after
        // super.onStart has made the window available.
        getDialog().getWindow().setLayout(width, height);

        //动画风格
        getDialog().getWindow().setWindowAnimations(R.style.m_gc_anim_slide_rilo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the field on every resume, so a value typed earlier is not shown when the shared
        // instance opens again.
        edtNihss.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only while the shared reference still points here, so a newer instance stays in
        // currView.
        if (currView == this) {
            currView = null;
        }
    }

    @Override
    public void setOnFinishClick(OnFinishClick onFinishClick) {
        this.onFinishClick = onFinishClick;
    }

    public void setmItemCode(String itemCode) {
        this.mItemCode = itemCode;
    }

    @Override
    public void show() {
        // setFragmentManager must be called first; the fixed tag TAG_INPUT_NIHSS ("0") is used for
        // every show.
        show(fragmentManager, AppContants.TAG_INPUT_NIHSS);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

}
