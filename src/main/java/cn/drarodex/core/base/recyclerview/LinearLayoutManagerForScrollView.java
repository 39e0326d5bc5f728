/*
 * Linear layout manager that refuses vertical scrolling, so a vertical list nested in an outer
 * scrolling container leaves scrolling to that container.
 */
package cn.drarodex.core.base.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在 ScrollView 中的列表：不自己滚动，由外层滚动
 */
public class LinearLayoutManagerForScrollView extends LinearLayoutManager {

    public LinearLayoutManagerForScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
