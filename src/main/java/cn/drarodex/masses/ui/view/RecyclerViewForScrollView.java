/*
 * A linear layout manager that reports no vertical scrolling, so the list never scrolls itself and
 * the enclosing ScrollView handles the gesture.
 */
package cn.drarodex.masses.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * ScrollView 中列表的布局管理器：列表自己不滚动，由外层 ScrollView 滚动
 */
public class RecyclerViewForScrollView extends LinearLayoutManager {

    public RecyclerViewForScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
