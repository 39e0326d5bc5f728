/*
 * Binds the rows of an assay result table, showing item name, result, unit and tip from each
 * JYJGBean and leaving a field blank where it is empty. A row named 项目名称 is drawn in black as a
 * header line. Every other row gets back the layout's original text colours, which are read once
 * from the first bound row and reused.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.BacteriaAssayDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InspectionResultAdapter extends BaseQuickAdapter<BacteriaAssayDetail.JYJGBean, BaseViewHolder> {

    /**
     * Order matters: index i here matches index i in defaultColors.
     */
    private final int[] textIds = {R.id.tvInspectItem, R.id.tvResult, R.id.tvUnit, R.id.tvTip};
    /**
     * Null until the first bind; after that it holds one ColorStateList for each entry of textIds.
     */
    private ColorStateList[] defaultColors;

    public InspectionResultAdapter(List<BacteriaAssayDetail.JYJGBean> data) {
        super(R.layout.m_med_item_inspection_report_common_assay_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BacteriaAssayDetail.JYJGBean item) {

        if (item != null) {
            if (StringUtils.isNotEmpty(item.getMC())) {
                helper.setText(R.id.tvInspectItem, item.getMC());
            } else {
                helper.setText(R.id.tvInspectItem, "");
            }

            if (StringUtils.isNotEmpty(item.getJG())) {
                helper.setText(R.id.tvResult, item.getJG());
            } else {
                helper.setText(R.id.tvResult, "");
            }

            if (StringUtils.isNotEmpty(item.getDW())) {
                helper.setText(R.id.tvUnit, item.getDW());
            } else {
                helper.setText(R.id.tvUnit, "");
            }

            if (StringUtils.isNotEmpty(item.getTS())) {
                helper.setText(R.id.tvTip, item.getTS());
            } else {
                helper.setText(R.id.tvTip, "");
            }

            // Read before any colour is changed in the first bind, so the stored colours are the
            // layout's own. All rows share one layout, so a single set serves every row.
            if (defaultColors == null) {
                defaultColors = new ColorStateList[textIds.length];
                for (int i = 0; i < textIds.length; i++) {
                    TextView tv = helper.getView(textIds[i]);
                    defaultColors[i] = tv.getTextColors();
                }
            }

            // Only the row whose MC is exactly 项目名称 gets its four texts set to black. Other rows
            // get the layout's original text colours back.
            if ("项目名称".equals(item.getMC())) {
                helper.setTextColor(R.id.tvInspectItem, Color.BLACK);
                helper.setTextColor(R.id.tvResult, Color.BLACK);
                helper.setTextColor(R.id.tvUnit, Color.BLACK);
                helper.setTextColor(R.id.tvTip, Color.BLACK);
            } else {
                // Restoring is needed because a recycled row may have been turned black by an
                // earlier 项目名称 row.
                for (int i = 0; i < textIds.length; i++) {
                    TextView tv = helper.getView(textIds[i]);
                    tv.setTextColor(defaultColors[i]);
                }
            }

        }
    }

}
