/*
 * A side panel with three buttons, each of which only closes the panel; it supplies its layout and
 * view wiring through overrides of BaseSideDialog hooks. The static show() opens it on the current
 * activity, replacing any fragment already tagged "dialog".
 */
package cn.drarodex.module_medical.ui.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.views.BaseSideDialog;
import cn.drarodex.module_medical.R;

/**
 * 侧边栏
 */
public class PatientCheckSideDialog extends BaseSideDialog {
    Button btnRemark;
    Button btnWJZ;
    Button btnTXZ;


    /**
     * The context is stored directly on the instance's mContext field rather than passed through
     * arguments.
     */
    public static PatientCheckSideDialog newInstance(Context mContext) {
        PatientCheckSideDialog patientCheckSideDialog = new PatientCheckSideDialog();
        patientCheckSideDialog.mContext = mContext;
        return patientCheckSideDialog;
    }

    @Override
    public void initViewsAndEvents(View view) {
        btnRemark = view.findViewById(R.id.btnRemark);
        btnWJZ = view.findViewById(R.id.btnWJZ);
        btnTXZ = view.findViewById(R.id.btnTXZ);
        btnRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnWJZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnTXZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_med_patient_check_side_dialog;
    }

    public static void show(Context mContext) {
        // The fragment manager comes from BaseActivity.currentActivity, not from mContext, which
        // is only handed to the new instance.
        final FragmentTransaction ft = BaseActivity.currentActivity.getSupportFragmentManager().beginTransaction();
        Fragment prev = BaseActivity.currentActivity.getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // Removing the old dialog and adding the new one share one back-stack entry, so popping it
        // reverses both.
        ft.addToBackStack(null);

        PatientCheckSideDialog dialog = PatientCheckSideDialog.newInstance(mContext);
        dialog.show(ft, "dialog");
    }
}
