/*
 * Binds departments, parent or child, into the shared simple row, with the name as title and the
 * department ID in tvId.
 */
package cn.drarodex.module_healthbk.adapter;

import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.HealthDepartment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 科室列表（大科室、子科室）
 */
public class HealthDepartmentAdapter extends BaseQuickAdapter<HealthDepartment, BaseViewHolder> {

    public HealthDepartmentAdapter(List<HealthDepartment> data) {
        super(R.layout.m_bk_item_healthbk_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthDepartment item) {
        // Hides the icon, which this list does not use; tvId keeps the ID beside the visible name.
        helper.setGone(R.id.ivIcon, false);
        helper.setText(R.id.tvJKBK, item.getKSMC());
        helper.setText(R.id.tvId, item.getKSID());
    }
}
