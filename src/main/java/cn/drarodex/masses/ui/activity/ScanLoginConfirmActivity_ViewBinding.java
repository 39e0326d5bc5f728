/*
 * Binds ScanLoginConfirmActivity's system-name TextView, login Button and cancel TextView from a
 * source view, and unbind clears them. The one-argument constructor looks them up in the
 * activity's decor view, so the content view must already be set.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class ScanLoginConfirmActivity_ViewBinding implements Unbinder {
    private ScanLoginConfirmActivity target;

    @UiThread
    public ScanLoginConfirmActivity_ViewBinding(ScanLoginConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanLoginConfirmActivity_ViewBinding(ScanLoginConfirmActivity target, View source) {
        this.target = target;

        target.tvSystemName = Utils.findRequiredViewAsType(source, R.id.tvSystemName, "field 'tvSystemName'", TextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        // The cancel control is bound as a TextView, matching the field's declared type.
        target.btnCancleLogin = Utils.findRequiredViewAsType(source, R.id.btnCancleLogin, "field 'btnCancleLogin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanLoginConfirmActivity target = this.target;
        // Because target is cleared first, a repeated unbind throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSystemName = null;
        target.btnLogin = null;
        target.btnCancleLogin = null;
    }
}
