/*
 * Grid spacing that gives every cell the same inset of space / 2 on all four sides, so
 * neighbouring cells end up about space apart.
 */
package cn.drarodex.core.base.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：每格四周留出 space 的一半
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public DividerGridItemDecoration() {
        this(1);
    }

    public DividerGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: space 8 gives 4 per side and 8 between two cells; an odd space loses
        // its remainder.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
