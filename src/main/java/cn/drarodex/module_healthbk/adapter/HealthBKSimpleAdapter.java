/*
 * Binds the fixed menu entries, each with an optional icon and a title, into the shared simple
 * row.
 */
package cn.drarodex.module_healthbk.adapter;

import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.HealthBKData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 健康百科固定菜单：图标（资源为 0 时不显示）和标题；点击时按 tvJKBK 的文字分派
 */
public class HealthBKSimpleAdapter extends BaseQuickAdapter<HealthBKData, BaseViewHolder> {

    public HealthBKSimpleAdapter(List<HealthBKData> data) {
        super(R.layout.m_bk_item_healthbk_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthBKData item) {
        // The icon is shown only for a non-zero resource, and only then is the image set.
        helper.setGone(R.id.ivIcon, item.getImgRes() != 0);
        if (item.getImgRes() != 0) {
            helper.setImageResource(R.id.ivIcon, item.getImgRes());
        }
        helper.setText(R.id.tvJKBK, item.getTitle());
        // Blanks tvId, since these entries carry no ID.
        helper.setText(R.id.tvId, "");
    }
}
