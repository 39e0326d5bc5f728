/*
 * Assigns the five bound view fields of PatientListActivity by looking each id up in a root view,
 * and sets them back to null on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. findRequiredViewAsType throws when an id is missing or its view has a
 * different type, naming the field in the message.
 */
package cn.drarodex.module_greenchannel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_greenchannel.R;

import com.ajguan.library.EasyRefreshLayout;

public class PatientListActivity_ViewBinding implements Unbinder {
  private PatientListActivity target;

  @UiThread
  public PatientListActivity_ViewBinding(PatientListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientListActivity_ViewBinding(PatientListActivity target, View source) {
    this.target = target;

    target.pbSyncProgress = Utils.findRequiredViewAsType(source, R.id.pbSyncProgress, "field 'pbSyncProgress'", ProgressBar.class);
    target.rvPatient = Utils.findRequiredViewAsType(source, R.id.rvPatient, "field 'rvPatient'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dlBG, "field 'drawerLayout'", DrawerLayout.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientListActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbSyncProgress = null;
    target.rvPatient = null;
    target.tvTip = null;
    target.drawerLayout = null;
    target.easylayout = null;
  }
}
