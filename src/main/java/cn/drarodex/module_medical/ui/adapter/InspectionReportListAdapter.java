/*
 * Fills each report row with an item name and a labelled, minute-precision report time taken from
 * an InspectionReportList.
 */
package cn.drarodex.module_medical.ui.adapter;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.InspectionReportList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 检验报告页面中 很多个检验项目的 adapter
 */
public class InspectionReportListAdapter extends BaseQuickAdapter<InspectionReportList, BaseViewHolder> {

    public InspectionReportListAdapter(List<InspectionReportList> data) {
        super(R.layout.m_med_item_inspection_report_inspect_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectionReportList item) {

        // The name comes from YZMLMC, then JCLX, then blank. The blank is set so that a recycled
        // row loses its last name.
        if (StringUtils.isNotEmpty(item.getYZMLMC())) {
            helper.setText(R.id.tvInspectionName, item.getYZMLMC());
        } else if (StringUtils.isNotEmpty(item.getJCLX())) {
            helper.setText(R.id.tvInspectionName, item.getJCLX());
        } else {
            helper.setText(R.id.tvInspectionName, "");
        }

        // BGSJ is reformatted from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd HH:mm. Rows whose JCLX is 检验
        // are labelled 审核时间 and all others 报告时间; putting the constant first in equals also handles
        // a null JCLX.
        if (StringUtils.isNotEmpty(item.getBGSJ())) {
            String formatDate = DateUtils.formatDate(item.getBGSJ(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            String time = "报告时间 : " + formatDate;
            if ("检验".equals(item.getJCLX())){
                time = "审核时间 : " + formatDate;
            }
            helper.setText(R.id.tvInspectionDate, time);
        } else {
            helper.setText(R.id.tvInspectionDate, "");
        }
    }


}
