/*
 * Binds each auxiliary exam project to a row showing its item name, its price and its quantity,
 * with a checkbox that follows the item's checked flag.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.AuxiliaryExamProject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AuxiliaryExamProjectAdapter extends BaseQuickAdapter<AuxiliaryExamProject, BaseViewHolder> {

    public AuxiliaryExamProjectAdapter(@Nullable List<AuxiliaryExamProject> data) {
        super(R.layout.m_med_row_auxiliaryexarm_project, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuxiliaryExamProject item) {
        // The quantity is prefixed with "*  ", so SL 2 shows as "*  2". Appending "" turns the
        // price into text.
        helper.setText(R.id.tvItemName, item.getXMMC())
            .setText(R.id.tvPrice, item.getDJ() + "")
            .setText(R.id.tvCount, "*  " + item.getSL());
        // The checkbox is reset from the model on each bind, so a recycled row never shows the
        // previous item's selection.
        CheckBox cbItemSelect = helper.getView(R.id.cbItemSelect);
        cbItemSelect.setChecked(item.isChecked());
    }
}
