/*
 * Base for dialogs shown as a panel on the right side of the screen. Subclasses supply a layout id
 * and wire up their views in initViewsAndEvents, which runs in onCreateView right after inflation.
 * onStart then pins the window to the top end of the screen, at one third of the screen width and
 * full height, each time the dialog starts.
 */
package cn.drarodex.core.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 侧边栏对话框基类：内容为 getLayoutId 的布局，贴在屏幕右侧、占满高度，创建后回调 initViewsAndEvents
 */
public abstract class BaseSideDialog extends DialogFragment {
    protected Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title area; theme 0 keeps the default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, because the dialog adds the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViewsAndEvents(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so sizing is done here; the null checks cover a
        // fragment that has no dialog.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.END | Gravity.TOP;
            // One third of the current screen width, for example 360 pixels on a screen 1080
            // pixels wide.
            params.width = getResources().getDisplayMetrics().widthPixels / 3;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    protected abstract int getLayoutId();

    public abstract void initViewsAndEvents(View view);
}
