/*
 * Binds five ScanLoginMainActivity view fields (system name, login button, cancel text, tip text
 * and group spinner) from a source view, and unbind sets the same five to null. The one-argument
 * constructor searches the window's decor view, so setContentView must have run first. A binding
 * can be unbound only once; a second call throws.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class ScanLoginMainActivity_ViewBinding implements Unbinder {
    private ScanLoginMainActivity target;

    @UiThread
    public ScanLoginMainActivity_ViewBinding(ScanLoginMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanLoginMainActivity_ViewBinding(ScanLoginMainActivity target, View source) {
        this.target = target;

        target.tvSystemName = Utils.findRequiredViewAsType(source, R.id.tvSystemName, "field 'tvSystemName'", TextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.btnCancleLogin = Utils.findRequiredViewAsType(source, R.id.btnCancleLogin, "field 'btnCancleLogin'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        // The lookup throws if the layout lacks spinnerGroup or if that view is not a Spinner.
        target.spinnerGroup = Utils.findRequiredViewAsType(source, R.id.spinnerGroup, "field 'spinnerGroup'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanLoginMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes the once-only check above hold.
        this.target = null;

        target.tvSystemName = null;
        target.btnLogin = null;
        target.btnCancleLogin = null;
        target.tvTip = null;
        target.spinnerGroup = null;
    }
}
