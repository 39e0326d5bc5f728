/*
 * Binds body parts into the shared simple row, showing getBWMC as the title and keeping getBWID in
 * tvId.
 */
package cn.drarodex.module_healthbk.adapter;

import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.domain.HealthDiseaseBodyPart;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 身体部位列表
 */
public class HealthDiseaseBodyPartsAdapter extends BaseQuickAdapter<HealthDiseaseBodyPart, BaseViewHolder> {

    public HealthDiseaseBodyPartsAdapter(List<HealthDiseaseBodyPart> data) {
        super(R.layout.m_bk_item_healthbk_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthDiseaseBodyPart item) {
        // Hides the icon, which this list does not use; tvId holds the part ID beside the visible
        // name.
        helper.setGone(R.id.ivIcon, false);
        helper.setText(R.id.tvJKBK, item.getBWMC());
        helper.setText(R.id.tvId, item.getBWID());
    }
}
