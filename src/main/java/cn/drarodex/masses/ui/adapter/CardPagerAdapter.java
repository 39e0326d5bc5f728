/*
 * Pages through CardInfo items, by default as an endless loop that reports a large fixed page
 * count and maps each page back onto the data by remainder.
 */
package cn.drarodex.masses.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.drarodex.masses.ui.adapter.holder.ViewPagerHolderCreator;
import cn.drarodex.module_hub.domain.CardInfo;

import java.util.List;

public class CardPagerAdapter extends CommonViewPagerAdapter<CardInfo> {

    boolean mIsLoop = true;

    public CardPagerAdapter(List<CardInfo> views, ViewPagerHolderCreator holderCreator) {
        super(views, holderCreator);
    }

    @Override
    public int getCount() {
        return mIsLoop ? 32767 : mDatas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = position;
        if (mIsLoop) {
            // For example, with 3 cards page 7 maps to card 1; setLoop(false) limits the count to
            // the data size and uses positions as given.
            realPosition = position % mDatas.size();
        }
        View item = getView(realPosition, null, container);
        container.addView(item);
        return item;
    }

    public void setLoop(boolean loop) {
        mIsLoop = loop;
    }
}
