/*
 * Connects AuxiliaryExamCatalogActivity's rvCommon and fabtnAdd fields to their views by id and
 * nulls them again on unbind.
 */
package cn.drarodex.module_medical.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_medical.R;

public class AuxiliaryExamCatalogActivity_ViewBinding implements Unbinder {
  private AuxiliaryExamCatalogActivity target;

  @UiThread
  public AuxiliaryExamCatalogActivity_ViewBinding(AuxiliaryExamCatalogActivity target) {
    // The one-argument form searches the activity's whole window, using its decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuxiliaryExamCatalogActivity_ViewBinding(AuxiliaryExamCatalogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // another type.
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rvCommon, "field 'rvCommon'", RecyclerView.class);
    target.fabtnAdd = Utils.findRequiredViewAsType(source, R.id.fabtnAdd, "field 'fabtnAdd'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuxiliaryExamCatalogActivity target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
    target.fabtnAdd = null;
  }
}
