/*
 * Binds Menu entries to cells, each showing an icon and a title taken straight from the item.
 */
package com.example.module_hospitalization.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.module_hospitalization.R;
import com.example.module_hospitalization.domain.Menu;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<Menu, BaseViewHolder> {
    public MenuAdapter(@Nullable List<Menu> data) {
        super(R.layout.m_hos_item_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Menu item) {
        // getIcon must return a drawable resource id because setImageResource treats the value as
        // one, and the name is set with no empty-string fallback.
        helper.setImageResource(R.id.ivMenuImg, item.getIcon())
                .setText(R.id.tvMenuTitle, item.getName());
    }
}
