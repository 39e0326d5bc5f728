/*
 * Lists DocDepartment items in one row layout, writing each item's name into tvDepartName.
 * BaseQuickAdapter calls convert for every row it binds, and the constructor's list may be null.
 */
package cn.drarodex.basebusiness.activity.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.domain.DocDepartment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DocDepartmentAdapter extends BaseQuickAdapter<DocDepartment, BaseViewHolder> {

    public DocDepartmentAdapter(@Nullable List<DocDepartment> data) {
        super(R.layout.m_base_item_doctor_department_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocDepartment item) {
        helper.setText(R.id.tvDepartName, item.getName());
    }
}
