/*
 * Binds Surgery records to detail rows that show five text fields from each record. Each text view
 * is set on every bind, with an empty string when the value is empty, so rows reused by the
 * RecyclerView never keep text from a previous record.
 */
package com.example.module_hospitalization.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.core.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.module_hospitalization.R;
import com.example.module_hospitalization.domain.Surgery;

import java.util.List;

public class SurgeryAdapter extends BaseQuickAdapter<Surgery, BaseViewHolder> {
    public SurgeryAdapter(@Nullable List<Surgery> data) {
        super(R.layout.m_hos_item_surgery_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Surgery item) {
        if (StringUtils.isNotEmpty(item.getSSZT())) {
            helper.setText(R.id.tvSSZT, item.getSSZT());
        } else {
            helper.setText(R.id.tvSSZT, "");
        }
        if (StringUtils.isNotEmpty(item.getXM())) {
            helper.setText(R.id.tvXM, item.getXM());
        } else {
            helper.setText(R.id.tvXM, "");
        }
        if (StringUtils.isNotEmpty(item.getCW())) {
            // The CW value gets the suffix 床, so "12" is shown as "12床".
            helper.setText(R.id.tvCW, item.getCW() + "床");
        } else {
            helper.setText(R.id.tvCW, "");
        }
        if (StringUtils.isNotEmpty(item.getSSSMC())) {
            helper.setText(R.id.tvSSSMC, item.getSSSMC());
        } else {
            helper.setText(R.id.tvSSSMC, "");
        }
        if (StringUtils.isNotEmpty(item.getSSJMC())) {
            helper.setText(R.id.tvSSJMC, item.getSSJMC());
        } else {
            helper.setText(R.id.tvSSJMC, "");
        }
    }
}
