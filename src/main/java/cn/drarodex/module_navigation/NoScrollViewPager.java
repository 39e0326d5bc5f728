/*
 * ViewPager whose swiping can be switched off with setNoScroll, and swiping starts switched off.
 * While noScroll is set, both touch handlers return false, so the pager neither intercepts nor
 * consumes touches and its children still get them. Pages then change only through setCurrentItem.
 */
package cn.drarodex.module_navigation;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止滑动ViewPager类
 *
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Defaults to true, so a pager inflated from a layout cannot be swiped until
     * setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // true : 不会再传递给界面.
        // false: 还是要传递给界面.
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // true : 拦截，不会再传递给ChildView.
        // false: 不拦截,还是要传递给ChildView.
        if (noScroll) {
            return false;
        } else {

            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // smoothScroll is forced to false, so this overload always jumps straight to the page
        // without animation.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
