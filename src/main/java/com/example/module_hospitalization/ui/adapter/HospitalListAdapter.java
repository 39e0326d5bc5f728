/*
 * Binds inpatient cost entries to list rows showing name, time, quantity with unit, unit price and
 * a computed total. Money values go through MyUtils.getFormatMoney and get the suffix 元. Every
 * text view is set on each bind, with an empty string when its source is empty, so a reused row
 * never shows a previous entry's values.
 */
package com.example.module_hospitalization.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.core.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.module_hospitalization.R;
import com.example.module_hospitalization.domain.InpatientCost;
import com.example.module_hospitalization.utils.MyUtils;

import java.util.List;

public class HospitalListAdapter extends BaseQuickAdapter<InpatientCost, BaseViewHolder> {
    public HospitalListAdapter(@Nullable List<InpatientCost> data) {
        super(R.layout.m_hos_item_hospital_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InpatientCost item) {
        String mc = item.getMc();
        if (!StringUtils.isStrEmpty(mc)) {
            helper.setText(R.id.tvMC, mc);
        } else {
            helper.setText(R.id.tvMC, "");
        }
        String sfsj = item.getSfsj();
        if (!StringUtils.isStrEmpty(sfsj)) {
            helper.setText(R.id.tvSYSJ, sfsj);
        } else {
            helper.setText(R.id.tvSYSJ, "");
        }
        String sl = item.getSl();
        String dw = item.getDw();
        // The unit is appended after a slash, so quantity "2" with unit "box" shows as "2/box".
        if (!StringUtils.isStrEmpty(sl)) {
            helper.setText(R.id.tvSL, sl+"/"+dw);
        } else {
            helper.setText(R.id.tvSL, "");
        }
        String dj = item.getDj();
        if (!StringUtils.isStrEmpty(dj)) {
            // The unit price must parse as a number, because Double.valueOf throws
            // NumberFormatException on non-numeric text.
            helper.setText(R.id.tvDJ, MyUtils.getFormatMoney(Double.valueOf(dj))+ "元");
            if (!StringUtils.isStrEmpty(sl)) {
                // The total uses the absolute quantity, so price 15.5 with quantity -2 shows a
                // positive 31 rather than -31.
                Double zje = Double.valueOf(dj) * Math.abs(Double.valueOf(sl));
                helper.setText(R.id.tvZJE, MyUtils.getFormatMoney(zje)+ "元");
            } else {
                helper.setText(R.id.tvZJE, "");
            }
        } else {
            // Without a unit price neither price nor total can be shown, so both are cleared in
            // one chained call.
            helper.setText(R.id.tvDJ, "").setText(R.id.tvZJE, "");
        }
    }
}
