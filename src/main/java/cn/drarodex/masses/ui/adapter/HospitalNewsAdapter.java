package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.HospitalDynamic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 医院动态
 */

public class HospitalNewsAdapter extends BaseQuickAdapter<HospitalDynamic, BaseViewHolder> {
    public HospitalNewsAdapter(@Nullable List<HospitalDynamic> data) {
        super(R.layout.item_doctor_department_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalDynamic item) {
        String date = item.getTJSJ();

        // Empty dates and the literal "0001-01-01" show no date. Other values keep their first 10
        // characters, so they need at least that many.
        if (!StringUtils.isStrEmpty(date) && !date.equals("0001-01-01"))
            helper.setText(R.id.tvDate, date.substring(0, 10));
        else
            helper.setText(R.id.tvDate, "");
        helper.setText(R.id.tvDepartName, item.getBT());
    }
}
