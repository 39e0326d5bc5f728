/** Stand-in for RecyclerViewEnhanced (not served by any registry here): only the members this app calls. */
package com.nikhilpanju.recyclerviewenhanced;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Touch listener for a RecyclerView: a tap on a row that is not marked unclickable calls onRowClicked(position). */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnRowClickListener {
        void onRowClicked(int position);

        /**
         * This stub never calls onIndependentViewClicked. The library calls it, instead of
         * onRowClicked, when a tap lands on a view registered as independent.
         */
        void onIndependentViewClicked(int independentViewID, int position);
    }

    private final RecyclerView recyclerView;
    private final GestureDetector detector;
    private final Set<Integer> unclickableRows = new HashSet<>();
    private OnRowClickListener rowClickListener;

    public RecyclerTouchListener(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e);
                return true;
            }
        });
    }

    public RecyclerTouchListener setClickable(OnRowClickListener listener) {
        rowClickListener = listener;
        return this;
    }

    public RecyclerTouchListener setUnClickableRows(Integer... rows) {
        unclickableRows.clear();
        if (rows != null) {
            unclickableRows.addAll(Arrays.asList(rows));
        }
        return this;
    }

    private void onTap(MotionEvent e) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null || rowClickListener == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(row);
        if (position != RecyclerView.NO_POSITION && !unclickableRows.contains(position)) {
            rowClickListener.onRowClicked(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
