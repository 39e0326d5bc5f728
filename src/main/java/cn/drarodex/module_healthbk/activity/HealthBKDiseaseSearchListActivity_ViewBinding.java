/*
 * Attaches the five views of HealthBKDiseaseSearchListActivity's layout to its fields and later
 * releases them. Either constructor finds each view under a root, by default the activity's window
 * decor view, and casts it to the field's type. unbind drops the target and nulls every bound
 * field.
 */
package cn.drarodex.module_healthbk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_healthbk.R;

import com.ajguan.library.EasyRefreshLayout;

public class HealthBKDiseaseSearchListActivity_ViewBinding implements Unbinder {
  private HealthBKDiseaseSearchListActivity target;

  @UiThread
  public HealthBKDiseaseSearchListActivity_ViewBinding(HealthBKDiseaseSearchListActivity target) {
    // Searching the decor view needs the activity's content view to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBKDiseaseSearchListActivity_ViewBinding(HealthBKDiseaseSearchListActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is not found under source,
    // so all five views are required.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.rvItemSearch = Utils.findRequiredViewAsType(source, R.id.rvItemSearch, "field 'rvItemSearch'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBKDiseaseSearchListActivity target = this.target;
    // Guards against a double unbind: the first call clears target, and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.btnSearch = null;
    target.rvItemSearch = null;
    target.llSearch = null;
    target.easylayout = null;
  }
}
