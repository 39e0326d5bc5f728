/*
 * Binds a list of Surgery records to rows that each show one name field. It also registers a child
 * click on each row's container, so the host receives taps through the adapter's item-child click
 * callback.
 */
package com.example.module_hospitalization.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.core.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.module_hospitalization.R;
import com.example.module_hospitalization.domain.Surgery;

import java.util.List;

public class EndemicAdapter extends BaseQuickAdapter<Surgery, BaseViewHolder> {
    public EndemicAdapter(@Nullable List<Surgery> data) {
        super(R.layout.m_hos_item_endemic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Surgery item) {
        // An empty name is written as an empty string instead of being skipped, because a recycled
        // row would otherwise keep the text of an earlier item.
        if (!StringUtils.isStrEmpty(item.getBQMC())) {
            helper.setText(R.id.tvBQMC, item.getBQMC());
        } else {
            helper.setText(R.id.tvBQMC, "");
        }
        helper.addOnClickListener(R.id.llBQMC);

    }
}
