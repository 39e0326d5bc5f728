/*
 * Connects ContactCollectionFragment's two view fields to views in its inflated layout and
 * detaches them again. The constructor looks up each id as a required view of the given type and
 * assigns it straight into the fragment. unbind nulls both fields and clears its target, so a
 * second call throws IllegalStateException.
 */
package cn.drarodex.modulecontact.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.modulecontact.R;

public class ContactCollectionFragment_ViewBinding implements Unbinder{
    private ContactCollectionFragment target;

    @UiThread
    public ContactCollectionFragment_ViewBinding(ContactCollectionFragment target, View source) {
        this.target = target;

        target.tvNoHisTip = Utils.findRequiredViewAsType(source, R.id.tvNoHisTip, "field 'tvNoHisTip'", TextView.class);
        target.rvSearchHis = Utils.findRequiredViewAsType(source, R.id.rvSearchHis, "field 'rvSearchHis'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactCollectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoHisTip = null;
        target.rvSearchHis = null;
    }
}
