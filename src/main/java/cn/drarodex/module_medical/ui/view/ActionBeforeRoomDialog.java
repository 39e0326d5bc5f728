/*
 * Shows a dialog that displays the given text and offers two buttons, reporting which one was
 * tapped through OnBtnClick. The dialog is built once in the constructor, so show() and dismiss()
 * act on the same instance and can be called repeatedly. Touching outside does not close it.
 * setOnClick must be called before either button is tapped, because both handlers call the
 * listener directly and then close the dialog.
 */
package cn.drarodex.module_medical.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.module_medical.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class ActionBeforeRoomDialog {
    private Button btnPutIn;
    private Button btnTakeOut;
    private BaseActivity mActivity;
    private TextView tvRoom;
    private MaterialDialog dialog;
    private OnBtnClick onBtnClick;
    private Boolean mShowing = false;
    private String content;

    public ActionBeforeRoomDialog(BaseActivity mActivity, String content) {
        this.mActivity = mActivity;
        this.content = content;
        // Building here rather than in show() fixes the displayed text for the life of this
        // object.
        build();
    }

    private void build() {

        dialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.m_med_dialog_action_before_room, true)
                .canceledOnTouchOutside(false)
                .theme(Theme.LIGHT)
                .build();
        initViews();
    }

    private void initViews() {
        tvRoom = dialog.getCustomView().findViewById(R.id.tvRoom);
        btnPutIn = dialog.getCustomView().findViewById(R.id.btnPutIn);
        btnTakeOut = dialog.getCustomView().findViewById(R.id.btnTakeOut);
        tvRoom.setText(content);
        btnPutIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), so it is called while the dialog is still
                // showing.
                onBtnClick.onPutIn();
                dialog.dismiss();
            }
        });
        btnTakeOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnClick.onTakeOut();
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public void setOnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    /**
     * Implemented by the caller; each tap calls only the method that matches the button pressed.
     */
    public interface OnBtnClick {
        void onTakeOut();

        void onPutIn();
    }
}
