/*
 * Binds each auxiliary exam catalog entry to a single-text row that shows its MC value.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.AuxiliaryExamCatalog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AuxiliayExamCatalogAdapter extends BaseQuickAdapter<AuxiliaryExamCatalog, BaseViewHolder> {

    public AuxiliayExamCatalogAdapter(@Nullable List<AuxiliaryExamCatalog> data) {
        super(R.layout.m_med_item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuxiliaryExamCatalog item) {
        helper.setText(R.id.tvContent, item.getMC());
    }
}
