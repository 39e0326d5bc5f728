/*
 * Binds drug notes into the two-line row, with getBT as the title and getCJSJ on the second line.
 */
package cn.drarodex.module_healthbk.adapter;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.HealthDrugInstructionDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 用药须知列表：标题和发布时间
 */
public class HealthDrugInstructionAdapter extends BaseQuickAdapter<HealthDrugInstructionDetail, BaseViewHolder> {

    public HealthDrugInstructionAdapter(List<HealthDrugInstructionDetail> data) {
        super(R.layout.m_bk_item_healthbk_two_line, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthDrugInstructionDetail item) {
        helper.setText(R.id.tvItemTitle, item.getBT());
        // The second line is hidden when getCJSJ is empty, so a note without it shows as a
        // one-line row; the text is still set either way.
        helper.setGone(R.id.tvItemDesc, StringUtils.isNotEmpty(item.getCJSJ()));
        helper.setText(R.id.tvItemDesc, item.getCJSJ());
    }
}
