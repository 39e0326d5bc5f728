/*
 * Binds the fragment's three annotated view fields to views found in the inflated layout, and
 * clears them again on unbind. The constructor fills the fields from the source view, and unbind
 * drops both the fragment reference and the fields.
 */
package cn.drarodex.module_logistics.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.module_logistics.R;

import com.ajguan.library.EasyRefreshLayout;

public class CardRecordsFragment_ViewBinding implements Unbinder {
    private CardRecordsFragment target;

    @UiThread
    public CardRecordsFragment_ViewBinding(CardRecordsFragment target, View source) {
        this.target = target;

        // Each lookup requires the id to be present and of the given view type; the quoted field
        // name is used only in the error raised when it is not.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.rvCardRecords = Utils.findRequiredViewAsType(source, R.id.rvCardRecords, "field 'rvCardRecords'", RecyclerView.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardRecordsFragment target = this.target;
        // A second unbind finds target already null and throws, so unbind can run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBalance = null;
        target.rvCardRecords = null;
        target.easylayout = null;
    }
}
