/*
 * Shows a small dialog with one text field and hands a non-empty entry back as an IputView
 * carrying the item code. Callers take the shared instance from getInstance, set the callback,
 * item code and fragment manager, then call show. The static currView ties these calls to
 * whichever copy is on screen, and onDestroy clears it.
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
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.ui.view.xtview.IInputView;
import cn.drarodex.module_greenchannel.ui.view.xtview.IputView;

/**
 * 输入所用耗材器械的对话框（共用一个实例，与 InputNihssView 相同用法）
 */
public class UseDrugView extends BaseDialogFragment implements IInputView {

    /**
     * Shared instance that getInstance returns and that show, the buttons and notShow act on;
     * onCreateView points it at the copy actually displayed.
     */
    public static UseDrugView currView;

    private EditText edtUseDrug;
    private FragmentManager fragmentManager;
    private OnFinishClick onFinishClick;
    private String mItemCode;

    public static UseDrugView getInstance() {
        if (null == currView) {
            currView = new UseDrugView();
        }
        return currView;
    }

    public void notShow() {
        if (currView.isVisible()) {
            currView.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A copy the system recreates (after a rotation, say) has no callback to take the value,
        // so it closes and the item is tapped again.
        if (onFinishClick == null) {
            dismiss();
            return null;
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.m_gc_view_use_drug, container, false);
        // The dialog closes only through its two buttons, not through back or outside taps.
        setCancelable(false);
        edtUseDrug = view.findViewById(R.id.edtUseDrug);
        Button btnConfirm = view.findViewById(R.id.btnConfirm);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        currView = this;

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and leaves the dialog open; otherwise the dialog
                // closes first, then the text goes out with mItemCode as an IputView.
                String text = edtUseDrug.getText().toString();
                if (StringUtils.isNotEmpty(text)) {
                    currView.dismiss();
                    if (null != onFinishClick) {
                        IputView iputView = new IputView();
                        iputView.setItemCode(mItemCode);
                        iputView.setValue1(text);
                        onFinishClick.onFinish(iputView);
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
        return R.layout.m_gc_view_use_drug;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = getResources().getDimensionPixelSize(R.dimen.m_gc_input_nihss_width);
        int height = getResources().getDimensionPixelSize(R.dimen.m_gc_input_nihss_height);
        // The window is sized here because the dialog window exists by onStart; it reuses the
        // NIHSS input dimensions.
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setWindowAnimations(R.style.m_gc_anim_slide_rilo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the field on each resume so the reused instance does not show the previous entry.
        edtUseDrug.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the copy currView points at clears it, so destroying an older copy cannot wipe out
        // a newer shared instance.
        if (currView == this) {
            currView = null;
        }
    }

    @Override
    public void setOnFinishClick(OnFinishClick onFinishClick) {
        this.onFinishClick = onFinishClick;
    }

    public void setItemCode(String itemCode) {
        this.mItemCode = itemCode;
    }

    public void setFragmentMan(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void show() {
        // Shows currView rather than this, under tag "0", so setFragmentMan must have run first.
        currView.show(fragmentManager, "0");
    }
}
