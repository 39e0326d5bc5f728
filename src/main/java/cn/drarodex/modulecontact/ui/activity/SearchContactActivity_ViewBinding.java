/*
 * Assigns each view field of SearchContactActivity by looking up its id in a root view, and sets
 * those fields back to null on unbind.
 */
package cn.drarodex.modulecontact.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.modulecontact.R;

public class SearchContactActivity_ViewBinding implements Unbinder {
  private SearchContactActivity target;

  @UiThread
  public SearchContactActivity_ViewBinding(SearchContactActivity target) {
    // With no root given, the activity window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContactActivity_ViewBinding(SearchContactActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the expected type, and the quoted field name is
    // used in the failure message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.contactRecyclerView = Utils.findRequiredViewAsType(source, R.id.contact_recycler_view, "field 'contactRecyclerView'", RecyclerView.class);
    target.llContactSearch = Utils.findRequiredViewAsType(source, R.id.llContactSearch, "field 'llContactSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContactActivity target = this.target;
    // A second unbind call throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.btnSearch = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.contactRecyclerView = null;
    target.llContactSearch = null;
  }
}
