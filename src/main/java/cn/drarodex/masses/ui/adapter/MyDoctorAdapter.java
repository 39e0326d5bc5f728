/*
 * Shows each MyConstantDoctor as one line of the shared item_common layout, putting getXm() into
 * its name view; SmallDepartmentAdapter fills the same layout and view id.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.MyConstantDoctor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的医生适配器
 */
public class MyDoctorAdapter extends BaseQuickAdapter<MyConstantDoctor, BaseViewHolder> {
    public MyDoctorAdapter(@Nullable List<MyConstantDoctor> data) {
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyConstantDoctor item) {
        helper.setText(R.id.name, item.getXm());
    }
}
