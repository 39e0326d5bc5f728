/*
 * Shows each SmallDepartment's name in the shared item_common row's name view, the same layout and
 * view id that MyDoctorAdapter uses.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.SmallDepartment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 二级科室适配器
 */
public class SmallDepartmentAdapter extends BaseQuickAdapter<SmallDepartment, BaseViewHolder> {
    public SmallDepartmentAdapter(@Nullable List<SmallDepartment> data) {
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallDepartment item) {
        helper.setText(R.id.name, item.getName());
    }

}
