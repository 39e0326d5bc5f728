/*
 * Shows a dialog docked to the bottom of the screen at full width, sliding in with a window
 * animation; subclasses only supply their content.
 */
package cn.drarodex.module_logistics.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import cn.drarodex.module_logistics.R;

/**
 * A full-width dialog pinned to the bottom of the screen. Subclasses set their content in
 * onCreate().
 */
public abstract class BottomDialogBase extends Dialog {

    public BottomDialogBase(Context context) {
        super(context, R.style.m_log_bottom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclass content is set first and the window sized after, so the wrap-content height
        // fits the content just added.
        onCreate();
        Window window = getWindow();
        // getWindow() may return null; styling is then skipped and the dialog keeps its theme
        // defaults.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.m_log_anim_slide_bibo);
        }
    }

    protected abstract void onCreate();
}
