/** Stand-in for BaseRecyclerViewAdapterHelper (not served by any registry here): only the members this app calls. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Added with RecyclerView.addOnItemTouchListener: a tap on a row's child view registered with addOnClickListener calls onSimpleItemChildClick. */
public abstract class OnItemChildClickListener extends TapListener {

    @Override
    void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
