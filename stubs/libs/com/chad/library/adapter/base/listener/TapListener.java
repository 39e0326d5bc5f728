/** Stand-in for BaseRecyclerViewAdapterHelper (not served by any registry here): shared base of its touch listeners. */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

/**
 * Watches the touches of the RecyclerView it is added to (without taking them) and turns taps and long presses
 * into row or child-view callbacks. A child counts when its id was registered on the row's holder with
 * addOnClickListener / addOnLongClickListener and the touch falls on it.
 */
abstract class TapListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetector detector;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null || recyclerView != rv) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    dispatch(e, false);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dispatch(e, true);
                }
            });
        }
        // Touched rows and children are not set pressed here, unlike the library's click
        // listeners, which show the pressed state during the touch.
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    void itemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    void itemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    private void dispatch(MotionEvent e, boolean longPress) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(row);
        int position = vh.getLayoutPosition();
        if (!(vh instanceof BaseViewHolder) || vh.getItemViewType() == BaseQuickAdapter.EMPTY_VIEW
                || position == RecyclerView.NO_POSITION) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        BaseViewHolder holder = (BaseViewHolder) vh;
        Set<Integer> ids = longPress ? holder.getItemChildLongClickViewIds() : holder.getChildClickViewIds();
        for (int id : ids) {
            View child = row.findViewById(id);
            if (child != null && child.isShown() && child.isEnabled() && hit(child, e)) {
                if (longPress) {
                    itemChildLongClick(adapter, child, position);
                } else {
                    itemChildClick(adapter, child, position);
                }
                return;
            }
        }
        // A long press that misses every registered child is dropped, whereas the library's
        // listeners also report it as a long press on the row.
        if (!longPress) {
            itemClick(adapter, row, position);
        }
    }

    private boolean hit(View child, MotionEvent e) {
        Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
        recyclerView.offsetDescendantRectToMyCoords(child, rect);
        return rect.contains((int) e.getX(), (int) e.getY());
    }
}
