/*
 * Lets a row slide its top child left to uncover the menu beneath. ViewDragHelper turns touches
 * into drags of the content view, DragCallback clamps them, and on release open or close starts a
 * settle that computeScroll drives frame by frame. Every position change passes through
 * positionChanged, which records contentLeft and tells the listener.
 */
package cn.drarodex.module_greenchannel.ui.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单行：第一个子 View 是靠右的菜单（如删除），第二个子 View 是盖在上面的内容；
 * 向左拖动内容露出菜单，松手后按速度或位置滑到打开或关闭
 */
public class SwipeLayout extends FrameLayout {

    public interface OnSwipeListener {
        void onStartOpen();

        void onStartClose();

        void onOpen();

        void onClose();
    }

    private final ViewDragHelper dragHelper;
    private OnSwipeListener listener;
    private View menuView;
    private View contentView;
    private int contentLeft = 0;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setOnOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menuView = getChildAt(0);
        contentView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null) {
            // FrameLayout's layout puts the content back at its resting place, so this shifts it
            // by the difference to keep an open row open; with contentLeft -120 and a fresh left
            // of 0 it moves by -120.
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    private int menuWidth() {
        return menuView == null ? 0 : menuView.getWidth();
    }

    public void open() {
        slideTo(-menuWidth());
    }

    public void close() {
        slideTo(0);
    }

    private void slideTo(int left) {
        if (contentView == null) {
            return;
        }
        // True means a settle has started and computeScroll will carry it on; false means the view
        // is already there, so positionChanged gets the current left at once.
        if (dragHelper.smoothSlideViewTo(contentView, left, contentView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            positionChanged(contentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    /**
     * Reports only real moves: leaving 0 is a start-open, leaving minus the menu width a
     * start-close, and arriving at either end a close or open. With a 100-pixel menu, dragging
     * from 0 to -30 gives onStartOpen, and settling on to -100 gives onOpen.
     */
    private void positionChanged(int left) {
        int before = contentLeft;
        contentLeft = left;
        if (listener == null || before == left) {
            return;
        }
        if (before == 0) {
            listener.onStartOpen();
        } else if (before == -menuWidth()) {
            listener.onStartClose();
        }
        if (left == 0) {
            listener.onClose();
        } else if (left == -menuWidth()) {
            listener.onOpen();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return menuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between open and closed; with a 100-pixel menu a drag to -140
            // stays at -100, and one to 20 stays at 0.
            return Math.max(-menuWidth(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            positionChanged(left);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A leftward fling opens and a rightward one closes; with no speed the row opens only
            // past half the menu, so with 100 pixels a left of -60 opens and -40 closes.
            if (xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -menuWidth() / 2)) {
                open();
            } else {
                close();
            }
        }
    }
}
