/*
 * Binds first-aid topics into the shared simple row, showing getJJMC as the title and keeping
 * getJJZSID in tvId.
 */
package cn.drarodex.module_healthbk.adapter;

import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.HealthFirstaidClassDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 急救知识列表
 */
public class HealthFirstaidClassAdapter extends BaseQuickAdapter<HealthFirstaidClassDetail, BaseViewHolder> {

    public HealthFirstaidClassAdapter(List<HealthFirstaidClassDetail> data) {
        super(R.layout.m_bk_item_healthbk_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthFirstaidClassDetail item) {
        // Hides the icon, which this list does not use; tvId holds the topic ID next to the
        // visible name.
        helper.setGone(R.id.ivIcon, false);
        helper.setText(R.id.tvJKBK, item.getJJMC());
        helper.setText(R.id.tvId, item.getJJZSID());
    }
}
