/*
 * Binds first-aid categories into the shared simple row, showing getFL as the title and keeping
 * getJJFLID in tvId.
 */
package cn.drarodex.module_healthbk.adapter;

import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.HealthFirstaidMain;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 急救知识分类列表；行内 tvId 存分类 ID，点击时读取
 */
public class HealthFirstaidMainAdapter extends BaseQuickAdapter<HealthFirstaidMain, BaseViewHolder> {

    public HealthFirstaidMainAdapter(List<HealthFirstaidMain> data) {
        super(R.layout.m_bk_item_healthbk_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthFirstaidMain item) {
        // Hides the icon, which this list does not use; the category ID rides along in tvId.
        helper.setGone(R.id.ivIcon, false);
        helper.setText(R.id.tvJKBK, item.getFL());
        helper.setText(R.id.tvId, item.getJJFLID());
    }
}
