/** Stand-in for BaseRecyclerViewAdapterHelper (not served by any registry here): only the members this app calls. */
package com.chad.library.adapter.base.entity;

/** A row of a BaseMultiItemQuickAdapter: its view type chooses the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
