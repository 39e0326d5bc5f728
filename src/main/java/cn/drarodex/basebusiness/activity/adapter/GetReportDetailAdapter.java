/*
 * Renders the result lines of a report, one ReportDetail.DetailBean per row: check item, reference
 * range, unit, result value and trend status. convert applies the same rule to each of the five
 * fields, writing the text when present and an empty string otherwise.
 */
package cn.drarodex.basebusiness.activity.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.domain.ReportDetail;
import cn.drarodex.core.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GetReportDetailAdapter extends BaseQuickAdapter<ReportDetail.DetailBean, BaseViewHolder> {

    public GetReportDetailAdapter(@Nullable List<ReportDetail.DetailBean> data) {
        super(R.layout.m_base_item_get_report_detail_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportDetail.DetailBean item) {
        // Item and reference are cleared to "" when blank.
        if (!StringUtils.isStrEmpty(item.getItem())) {
            helper.setText(R.id.tvCheckItem, item.getItem());
        } else {
            helper.setText(R.id.tvCheckItem, "");
        }
        if (!StringUtils.isStrEmpty(item.getReference())) {
            helper.setText(R.id.tvReferRange, item.getReference());
        } else {
            helper.setText(R.id.tvReferRange, "");
        }

        // Unit, result and trend follow the same pattern. Each of the five views is written on
        // every bind, so none keeps text from a recycled row.
        if (!StringUtils.isStrEmpty(item.getUnit())) {
            helper.setText(R.id.tvUnit, item.getUnit());
        } else {
            helper.setText(R.id.tvUnit, "");
        }

        if (!StringUtils.isStrEmpty(item.getResult())) {
            helper.setText(R.id.tvResult, item.getResult());
        } else {
            helper.setText(R.id.tvResult, "");
        }

        // The trend value goes into tvStatus, and an empty trend leaves the status blank.
        if (!StringUtils.isStrEmpty(item.getTrend())) {
            helper.setText(R.id.tvStatus, item.getTrend());
        } else {
            helper.setText(R.id.tvStatus, "");
        }
    }
}
