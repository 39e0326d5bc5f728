/*
 * Wraps the normal child layout pass in a catch, so an index error during that pass is logged
 * instead of ending the app.
 */
package cn.drarodex.module_greenchannel.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.drarodex.core.utils.LogUtils;

/**
 * 纵向列表的 LayoutManager：数据在布局过程中被替换时不抛出越界异常
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Nothing is rethrown; only the message is logged, with this class name as the tag.
            LogUtils.e("WrapContentLinearLayoutManager", "onLayoutChildren " + e.getMessage());
        }
    }
}
