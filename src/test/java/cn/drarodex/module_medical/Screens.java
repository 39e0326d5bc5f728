package cn.drarodex.module_medical;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.drarodex.masses.TestApp;

/** What the clinical-work tests do on screens: wait for a text, wait for a list, tap a row of a touch-listened list. */
final class Screens {
    private Screens() {
    }

    /** Waits until the activity shows exactly this text (fails after 10 s). */
    static void shown(Activity activity, String text) {
        shown(activity.getWindow().getDecorView(), text);
    }

    static void shown(Dialog dialog, String text) {
        shown(dialog.getWindow().getDecorView(), text);
    }

    private static void shown(View root, String text) {
        TestApp.idleUntil(text, () -> TestApp.findText(root, text) != null);
    }

    /** The list with this id, once it holds the given number of rows (of data: an adapter's empty view is no row). */
    static RecyclerView rows(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        TestApp.idleUntil(count + " rows", () -> list.getAdapter() instanceof BaseQuickAdapter
                ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count
                : list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Taps a row of a list whose clicks come from an item touch listener (a finger down and up on the row). */
    static void tap(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, list.getMeasuredHeight());
        }
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + 5;
        float y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
