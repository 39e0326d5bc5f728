/*
 * Binds each assay project to a row showing its name, its price and a checkbox, and tints the name
 * with a color computed from the LDH field. The checkbox is set from the item's flag on every
 * bind, so the selection lives in the model and not in the recycled view.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.AssayProject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AssayItmeProjectAdapter extends BaseQuickAdapter<AssayProject, BaseViewHolder> {
    public AssayItmeProjectAdapter(@Nullable List<AssayProject> data) {
        super(R.layout.m_med_row_assay_project, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssayProject item) {
        helper.setText(R.id.tvItemName, item.getMC())
                .setText(R.id.tvPrice, item.getDJ() + "");
        CheckBox cbItemSelect = helper.getView(R.id.cbItemSelect);
        cbItemSelect.setChecked(item.isChecked());

        // An empty LDH counts as 0. Any other value must parse as an integer, or parseInt throws
        // NumberFormatException.
        int num = 0;
        if (StringUtils.isStrEmpty(item.getLDH())) {
            num = 0;
        } else {
            num = Integer.parseInt(item.getLDH());
        }

        // Each channel is a multiple of 51 taken mod 255. For example, num 2 gives rgb(153, 102,
        // 102), while 0 and 5 both give black.
        int r = 51 * Math.abs(10 - num) % 255;
        int g = 51 * num % 255;
        int b = 51 * num % 255;
        helper.setTextColor(R.id.tvItemName, Color.rgb(r, g, b));
    }
}
