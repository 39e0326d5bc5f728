/*
 * Abstract factory whose subclasses supply the ViewPagerHolder for pager pages.
 */
package cn.drarodex.masses.ui.adapter.holder;

public abstract class ViewPagerHolderCreator<VH extends ViewPagerHolder> {
    //创建ViewHolder的实例
    public abstract VH createViewHolder();
}
