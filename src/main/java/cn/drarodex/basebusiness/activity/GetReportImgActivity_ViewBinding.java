/*
 * Sets the webVReportImg field of GetReportImgActivity to the WebView with that id found in a root
 * view, and sets it back to null on unbind.
 */
package cn.drarodex.basebusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.basebusiness.R;

public class GetReportImgActivity_ViewBinding implements Unbinder {
  private GetReportImgActivity target;

  @UiThread
  public GetReportImgActivity_ViewBinding(GetReportImgActivity target) {
    // Searches the whole window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetReportImgActivity_ViewBinding(GetReportImgActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a WebView.
    target.webVReportImg = Utils.findRequiredViewAsType(source, R.id.webVReportImg, "field 'webVReportImg'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetReportImgActivity target = this.target;
    // Unbind works once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webVReportImg = null;
  }
}
