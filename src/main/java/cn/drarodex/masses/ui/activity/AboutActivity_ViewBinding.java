/*
 * Connects AboutActivity's view fields to views found by id, and clears them again later. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * accepts any root view. unbind works once per binder: it nulls the stored target first, so a
 * second call throws IllegalStateException.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type, naming the field in the message, so the layout must be set before binding.
    target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
    target.tvChannelID = Utils.findRequiredViewAsType(source, R.id.tvChannelID, "field 'tvChannelID'", TextView.class);
    target.btnAboutLaw = Utils.findRequiredViewAsType(source, R.id.btn_about_law, "field 'btnAboutLaw'", Button.class);
    target.btnAboutUpdate = Utils.findRequiredViewAsType(source, R.id.btn_about_update, "field 'btnAboutUpdate'", Button.class);
    target.btnAppShare = Utils.findRequiredViewAsType(source, R.id.btnAppShare, "field 'btnAppShare'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.tvAboutVersion = null;
    target.tvChannelID = null;
    target.btnAboutLaw = null;
    target.btnAboutUpdate = null;
    target.btnAppShare = null;
  }
}
