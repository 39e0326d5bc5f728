/*
 * Acts as a generic PagerAdapter that builds one page View per position through a holder made by
 * ViewPagerHolderCreator, then binds that position's item to it. instantiateItem builds and adds
 * the view, and destroyItem removes it. Each holder is stored on its view as a tag so getView can
 * find it again.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.drarodex.masses.R;
import cn.drarodex.masses.ui.adapter.holder.ViewPagerHolder;
import cn.drarodex.masses.ui.adapter.holder.ViewPagerHolderCreator;

import java.util.List;

/*  用于根据传入的Holder自动创建View并绑定数据到该View */
public class CommonViewPagerAdapter<T> extends PagerAdapter {

    /**
     * May be null, in which case the pager reports zero pages.
     */
    protected List<T> mDatas;
    private ViewPagerHolderCreator mCreator;

    public CommonViewPagerAdapter(List<T> mDatas, ViewPagerHolderCreator callback) {
        this.mDatas = mDatas;
        this.mCreator = callback;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page View itself, so identity is enough to
        // match them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Passes null, so every page gets a freshly created holder and view.
        View view = getView(position, null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * A view passed in must carry its holder under common_view_pager_item_tag. Otherwise the tag
     * lookup yields null and binding is skipped.
     */
    protected View getView(int position, View view, ViewGroup container) {
        ViewPagerHolder holder;
        if (view == null) {
            holder = mCreator.createViewHolder();
            view = holder.createView(container.getContext());
            // Stores the holder on the view so that a later call given this view can reuse it
            // without creating another.
            view.setTag(R.id.common_view_pager_item_tag, holder);
        } else {
            holder = (ViewPagerHolder) view.getTag(R.id.common_view_pager_item_tag);
        }
        // Binding is skipped for a null or empty list. Otherwise position must be inside the list
        // bounds.
        if (holder != null && mDatas != null && mDatas.size() > 0)
            holder.onBind(container.getContext(), position, mDatas.get(position));
        return view;
    }
}
