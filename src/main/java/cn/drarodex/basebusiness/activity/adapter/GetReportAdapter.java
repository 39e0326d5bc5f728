/*
 * Shows one row per ReportDetail with its exam id and its note, and the note fills the view named
 * for the report name. BaseQuickAdapter calls convert once for each row it binds, and the
 * constructor's list may be null.
 */
package cn.drarodex.basebusiness.activity.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.domain.ReportDetail;
import cn.drarodex.core.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GetReportAdapter extends BaseQuickAdapter<ReportDetail, BaseViewHolder> {

    public GetReportAdapter(@Nullable List<ReportDetail> data) {
        super(R.layout.m_base_item_get_report_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportDetail item) {
        // Only non-empty values are written. A blank field clears the view.
        if (!StringUtils.isStrEmpty(item.getExamId())) {
            helper.setText(R.id.tvReportId, item.getExamId());
        } else {
            helper.setText(R.id.tvReportId, "");
        }
        // The same text-or-empty rule applies to the note, so a recycled row never keeps a
        // previous report's name.
        if (!StringUtils.isStrEmpty(item.getNote())) {
            helper.setText(R.id.tvReportName, item.getNote());
        } else {
            helper.setText(R.id.tvReportName, "");
        }
    }
}
