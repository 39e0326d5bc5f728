/*
 * Connects the nine annotated fields of a HospitalizationOrderActivity to their views and later
 * releases them. The constructor finds each id in the given view tree and assigns the typed view
 * to the matching field; the one-argument form uses the window decor view as that tree. unbind
 * sets the same nine fields back to null and may run only once per instance.
 */
package com.example.module_hospitalization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.module_hospitalization.R;

public class HospitalizationOrderActivity_ViewBinding implements Unbinder {
  private HospitalizationOrderActivity target;

  @UiThread
  public HospitalizationOrderActivity_ViewBinding(HospitalizationOrderActivity target) {
    // Searching the decor view needs the activity's layout to be set already, otherwise the first
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalizationOrderActivity_ViewBinding(HospitalizationOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // binding stops at the first missing view and later fields stay unassigned.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.tvBRXM = Utils.findRequiredViewAsType(source, R.id.tvBRXM, "field 'tvBRXM'", TextView.class);
    target.tvBRXB = Utils.findRequiredViewAsType(source, R.id.tvBRXB, "field 'tvBRXB'", TextView.class);
    target.tvBQMC = Utils.findRequiredViewAsType(source, R.id.tvBQMC, "field 'tvBQMC'", TextView.class);
    target.tvRZZKMC = Utils.findRequiredViewAsType(source, R.id.tvRZZKMC, "field 'tvRZZKMC'", TextView.class);
    target.tvCWH = Utils.findRequiredViewAsType(source, R.id.tvCWH, "field 'tvCWH'", TextView.class);
    target.tvSQYSYHXM = Utils.findRequiredViewAsType(source, R.id.tvSQYSYHXM, "field 'tvSQYSYHXM'", TextView.class);
    target.tvZT = Utils.findRequiredViewAsType(source, R.id.tvZT, "field 'tvZT'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and clearing the field means a second call reaches the
    // IllegalStateException instead of clearing the views again.
    HospitalizationOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no references to its views, and any use of these fields would
    // throw a NullPointerException.
    target.edtSearch = null;
    target.btnSearch = null;
    target.tvBRXM = null;
    target.tvBRXB = null;
    target.tvBQMC = null;
    target.tvRZZKMC = null;
    target.tvCWH = null;
    target.tvSQYSYHXM = null;
    target.tvZT = null;
  }
}
