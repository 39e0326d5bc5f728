/*
 * Shows each doctor schedule entry as a slot number and an optional time.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.DoctorArrange;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 医生排班
 */

public class DoctorArrangeAdapter extends BaseQuickAdapter<DoctorArrange, BaseViewHolder> {

    public DoctorArrangeAdapter(@Nullable List<DoctorArrange> data) {
        super(R.layout.item_doctor_arrange, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorArrange item) {
        int sy = item.getNumber();
        TextView tvHao = (TextView) helper.getView(R.id.tvHao);
        // Numbers above 99 use a smaller text size: 100 gets 12, and 99 gets 15.
        if (sy > 99) tvHao.setTextSize(12);
        else tvHao.setTextSize(15);
        // Converts to a String because TextView.setText(int) would treat the number as a resource
        // id.
        tvHao.setText(sy + "");
        String date = item.getTimePoint();
        if (StringUtils.isNotEmpty(date))
            helper.setText(R.id.tvDate, date);
    }
}
