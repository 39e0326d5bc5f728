/*
 * Shows department search results in the department row layout. A department with a parent is
 * rendered as two styled HTML lines and one without a parent as a single line.
 */
package cn.drarodex.modulecontact.ui.adapter;

import android.text.Html;

import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.domain.DepartmentInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通讯录搜索结果
 */

public class DepartSearchResultAdapter extends BaseQuickAdapter<DepartmentInfo, BaseViewHolder> {

    /**
     * This reuses the department row layout, so the tvDepart id matches the mixed search adapter's
     * department rows.
     */
    public DepartSearchResultAdapter(List<DepartmentInfo> data) {
        super(R.layout.m_contact_item_department, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentInfo item) {
        // Logs on every bind, once for each row that is bound.
        LogUtils.d(TAG, "DepartSearchResultAdapter convert ");
        // 科室信息
        if (item.getHigherDepartmentName() != null &&
                !item.getHigherDepartmentName().isEmpty()) {
            // With a non-null, non-empty parent name, the parent name comes first, then a line
            // break and the department name in small type in the second colour.
            String lDepart = StringUtils.concat("<font color='#222222'>", item.getHigherDepartmentName(),
                    "</font><br><font color='#777777'>", "<small>", item.getDepartmentName(), "</small>", "</font>");
            helper.setText(R.id.tvDepart, Html.fromHtml(lDepart));
        } else {
            // Without a parent, only the department name is shown in one colour. Unlike the mixed
            // search adapter, no child click is registered here.
            String lDepart = StringUtils.concat("<font color='#222222'>", item.getDepartmentName(), "</font>");
            helper.setText(R.id.tvDepart, Html.fromHtml(lDepart));
        }
    }
}
