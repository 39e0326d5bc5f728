/*
 * Binds each AllReport to a report list row, filling the exam type, patient name, report date and
 * exam name.
 */
package cn.drarodex.basebusiness.activity.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.domain.AllReport;
import cn.drarodex.core.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GetAllReportAdapter extends BaseQuickAdapter<AllReport, BaseViewHolder> {

    public GetAllReportAdapter(@Nullable List<AllReport> data) {
        super(R.layout.m_base_item_get_all_report_list_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllReport item) {
        // Each field is written when isStrEmpty finds text, and set to "" otherwise. The explicit
        // else is needed because recycled row views keep the previous item's text. For example, an
        // item with a blank report date shows an empty tvDate even if the reused row last showed
        // another date.
        if (!StringUtils.isStrEmpty(item.getExamType())) {
            helper.setText(R.id.tvType, item.getExamType());
        } else {
            helper.setText(R.id.tvType, "");
        }

        if (!StringUtils.isStrEmpty(item.getPatientName())) {
            helper.setText(R.id.tvName, item.getPatientName());
        } else {
            helper.setText(R.id.tvName, "");
        }

        if (!StringUtils.isStrEmpty(item.getReportDate())) {
            helper.setText(R.id.tvDate, item.getReportDate());
        } else {
            helper.setText(R.id.tvDate, "");
        }

        if (!StringUtils.isStrEmpty(item.getExamName())) {
            helper.setText(R.id.tvReportName, item.getExamName());
        } else {
            helper.setText(R.id.tvReportName, "");
        }
    }
}
