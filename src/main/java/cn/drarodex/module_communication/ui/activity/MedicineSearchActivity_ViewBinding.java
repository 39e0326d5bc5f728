/*
 * ButterKnife binder for MedicineSearchActivity. It resolves the search field, the button and the
 * result list from a root view and writes them into the activity's fields. unbind nulls the fields
 * again and refuses a second call.
 */
package cn.drarodex.module_communication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_communication.R;

public class MedicineSearchActivity_ViewBinding implements Unbinder {
  private MedicineSearchActivity target;

  @UiThread
  public MedicineSearchActivity_ViewBinding(MedicineSearchActivity target) {
    // Defaults the root to the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineSearchActivity_ViewBinding(MedicineSearchActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist with the matching view class, or it fails and names the
    // field.
    target.etSearchMed = Utils.findRequiredViewAsType(source, R.id.etSearchMed, "field 'etSearchMed'", EditText.class);
    target.btnSearchMed = Utils.findRequiredViewAsType(source, R.id.btnSearchMed, "field 'btnSearchMed'", Button.class);
    target.rvMedList = Utils.findRequiredViewAsType(source, R.id.rvMedList, "field 'rvMedList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineSearchActivity target = this.target;
    // Guards against double unbinding; target is cleared before the fields so a repeat call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references after unbinding keeps the activity from holding onto the views.
    target.etSearchMed = null;
    target.btnSearchMed = null;
    target.rvMedList = null;
  }
}
