/*
 * Shows recently visited entries as single-line rows in the department row layout, each clickable
 * as a whole.
 */
package cn.drarodex.modulecontact.ui.adapter;

import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.domain.ContactVisitRecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 最近常访问的联系人列表
 */

public class ContactVisitRecordAdapter extends BaseQuickAdapter<ContactVisitRecord, BaseViewHolder> {

    public ContactVisitRecordAdapter(List<ContactVisitRecord> data) {
        // This reuses the department row layout, so the name goes into the same text view that
        // department rows use.
        super(R.layout.m_contact_item_department, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactVisitRecord item) {
        helper.setText(R.id.tvDepart, item.getName());
        // The child id covers the whole row, so the listener receives every tap on an entry under
        // this id.
        helper.addOnClickListener(R.id.llVisitRecordInfo);
    }
}
