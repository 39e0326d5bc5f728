/** Stand-in for BottomNavigationViewEx (not served by any registry here): only the members this app calls. */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * A BottomNavigationView that can drive a ViewPager: choosing the item at index i shows page i, and
 * showing page i chooses item i. The app's own item listener hears of both; while it runs,
 * getCurrentItem() already gives the item being chosen.
 */
public class BottomNavigationViewEx extends BottomNavigationView {
    private OnNavigationItemSelectedListener userListener;
    private ViewPager viewPager;
    private boolean smoothScroll;
    private int choosing = -1;

    public BottomNavigationViewEx(Context context) {
        this(context, null);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.design.R.attr.bottomNavigationStyle);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnNavigationItemSelectedListener(this::onItemChosen);
    }

    @Override
    public void setOnNavigationItemSelectedListener(@Nullable OnNavigationItemSelectedListener listener) {
        this.userListener = listener;
    }

    public void setupWithViewPager(ViewPager viewPager, boolean smoothScroll) {
        this.viewPager = viewPager;
        this.smoothScroll = smoothScroll;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (BottomNavigationViewEx.this.viewPager == viewPager && position != getCurrentItem()
                        && position < getMenu().size()) {
                    setSelectedItemId(getMenu().getItem(position).getItemId());
                }
            }
        });
    }

    /** Index of the chosen item in the menu. */
    public int getCurrentItem() {
        // While the item listener runs, this returns the item being chosen. The library reads the
        // checked item instead, which is still the previous one at that moment.
        if (choosing >= 0) return choosing;
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == getSelectedItemId()) return i;
        }
        return 0;
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomNavigationMenuView) {
                return (BottomNavigationItemView) ((BottomNavigationMenuView) child).getChildAt(position);
            }
        }
        return null;
    }

    private boolean onItemChosen(@NonNull MenuItem item) {
        if (choosing >= 0) return true;
        int index = indexOf(item);
        boolean chosen;
        choosing = index;
        try {
            chosen = userListener == null || userListener.onNavigationItemSelected(item);
        } finally {
            choosing = -1;
        }
        if (chosen && viewPager != null && index >= 0 && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, smoothScroll);
        }
        return chosen;
    }

    private int indexOf(MenuItem item) {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) return i;
        }
        return -1;
    }
}
