/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, with each tab title
 * taken from the title array at the same index. The page count comes only from the fragment list,
 * so the title array must be at least as long or getPageTitle throws.
 */
package cn.drarodex.module_greenchannel.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用详情界面的PagerAdapter
 */
public class CommonDetailPagerAdapter extends FragmentPagerAdapter {
    private String[] titleArr; // 标题数组
    private List<Fragment> fragments; // Fragment列表

    public CommonDetailPagerAdapter(FragmentManager fm, String[] titleArr, List<Fragment> fragments) {
        super(fm);
        this.titleArr = titleArr;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Delegates unchanged to FragmentPagerAdapter, which reuses a fragment already added to
        // the FragmentManager for this position before falling back to getItem.
        return super.instantiateItem(container, position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleArr[position];
    }
}
