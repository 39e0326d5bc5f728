/*
 * Row container that slides its first child aside to reveal a second child laid out just past its
 * right edge, moving both by scrolling the layout horizontally. onInterceptTouchEvent takes a
 * gesture away from the children once it becomes a mostly horizontal move beyond the touch slop.
 * onTouchEvent then follows the finger with the scroll clamped between zero and the menu width,
 * and on release snaps to fully open or fully closed. The gesture fields carry state between the
 * two callbacks, and an optional listener hears each start and end.
 */
package cn.drarodex.module_communication.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑删除的行布局：第一个子 View 为内容，第二个子 View 为右侧菜单，左滑露出菜单。
 */
public class SwipeLayout extends FrameLayout {

    private View contentView;
    private View menuView;
    private OnSwipeListener onSwipeListener;
    /**
     * Minimum finger travel in pixels before a move counts as a drag, taken from the platform's
     * scaled touch slop.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Expects at least two children: child 0 is the content and child 1 is the menu, and
        // onLayout uses both.
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        // The menu starts off-screen at x = width, so scrolling by its measured width brings it
        // fully into view; e.g. a 1080 px row with a 240 px menu places the menu at 1080..1320.
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), bottom - top);
    }

    private int menuWidth() {
        return menuView.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Intercepts only when horizontal travel exceeds the slop and also exceeds
                // vertical travel, leaving vertical scrolling to a parent list. lastX is reset so
                // the first scroll step starts from this point.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    startDrag();
                    lastX = ev.getX();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Returning true on down claims the gesture, so the later move and up events
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    // Moving the finger left lowers ev.getX and raises the scroll; e.g. scrollX
                    // 100, lastX 500 and x 470 give 130, which is then clamped to 0..menuWidth.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Snaps at the halfway point: with a 240 px menu, a release at scrollX 121
                    // opens the menu and a release at 120 closes it.
                    if (getScrollX() > menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag() {
        dragging = true;
        // Stops the parent, such as a list, from intercepting the rest of the gesture while the
        // row is being dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (onSwipeListener != null) {
            // The scroll position when the drag starts decides which direction is reported: zero
            // means the row is closed, so the drag is opening it, and any other value reports
            // closing.
            if (getScrollX() == 0) {
                onSwipeListener.onStartOpen();
            } else {
                onSwipeListener.onStartClose();
            }
        }
    }

    public void open() {
        scrollTo(menuWidth(), 0);
        if (onSwipeListener != null) {
            onSwipeListener.onOpen();
        }
    }

    public void close() {
        scrollTo(0, 0);
        if (onSwipeListener != null) {
            onSwipeListener.onClose();
        }
    }

    public void setOnOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public interface OnSwipeListener {
        void onStartOpen();

        void onOpen();

        void onStartClose();

        void onClose();
    }
}
