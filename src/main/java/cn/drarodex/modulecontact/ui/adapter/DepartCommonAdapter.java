/*
 * Shows common phone entries as rows with a name and one phone number, without click targets of
 * its own.
 */
package cn.drarodex.modulecontact.ui.adapter;

import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.domain.DepartmentCommon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通讯录：常用联系方式列表
 */

public class DepartCommonAdapter extends BaseQuickAdapter<DepartmentCommon.CommonPhonelistBean, BaseViewHolder> {

    public DepartCommonAdapter(List<DepartmentCommon.CommonPhonelistBean> data) {
        // Items are the nested phone-entry type of DepartmentCommon, not the department itself.
        super(R.layout.m_contact_item_department_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentCommon.CommonPhonelistBean item) {
        // Both values are set as they are, with no empty check, so an empty phone leaves the field
        // blank rather than hidden.
        helper.setText(R.id.tvDepartName, item.getName());
        helper.setText(R.id.tvPhone1, item.getPhone());
    }
}
