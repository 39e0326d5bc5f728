/*
 * Hides the soft keyboard for whichever activity BaseActivity currently records, and does nothing
 * when none is set.
 */
package cn.drarodex.module_communication.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.drarodex.core.base.BaseActivity;

public class ViewUtils {

    /**
     * 隐藏当前界面的软键盘
     */
    public static void hideKeyboard() {
        Activity activity = BaseActivity.currentActivity;
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When no view has focus, the decor view's window token still identifies the
            // activity's window, so the keyboard can still be dismissed.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
