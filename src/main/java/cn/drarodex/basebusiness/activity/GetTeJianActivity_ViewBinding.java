/*
 * Butter Knife view binder that assigns GetTeJianActivity's web view field from the root view,
 * which is the window's decor view by default. It clears the field in unbind(), and unbind()
 * throws if the bindings are already cleared.
 */
package cn.drarodex.basebusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.basebusiness.R;
import cn.drarodex.core.views.MyWebView;

public class GetTeJianActivity_ViewBinding implements Unbinder {
  private GetTeJianActivity target;

  @UiThread
  public GetTeJianActivity_ViewBinding(GetTeJianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetTeJianActivity_ViewBinding(GetTeJianActivity target, View source) {
    this.target = target;

    // Fails at once if the layout has no webView of type MyWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetTeJianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
