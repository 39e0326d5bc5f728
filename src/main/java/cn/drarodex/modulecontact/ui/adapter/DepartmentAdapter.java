/*
 * Shows departments in a list split by header rows and lets an index bar jump to a header by
 * letter. Each SectionedDepartment is either a header, drawn by convertHead from its header text,
 * or a row wrapping a Department, drawn by convert with its name and one phone line.
 * getPositionForSection scans the data for the first header that starts with the requested letter.
 */
package cn.drarodex.modulecontact.ui.adapter;

import android.widget.SectionIndexer;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.domain.Department;
import cn.drarodex.modulecontact.domain.SectionedDepartment;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DepartmentAdapter extends BaseSectionQuickAdapter<SectionedDepartment, BaseViewHolder> implements SectionIndexer {


    public DepartmentAdapter(List<SectionedDepartment> data) {
        super(R.layout.m_contact_item_department_common, R.layout.m_contact_item_list_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionedDepartment item) {
        helper.setText(R.id.tvDepartHeader, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionedDepartment item) {
        Department department = item.t;
        helper.setText(R.id.tvDepartName, department.getDepartmentName());
        // The phone line is hidden first and shown only when an entry of type "1" exists; if
        // several entries match, the last one's name and number end up in the view.
        if (department.getPhoneList() != null && !department.getPhoneList().isEmpty()) {
            helper.setGone(R.id.tvPhone1, false);
            for (Department.PhoneListBean phoneListBean : department.getPhoneList()) {
                if (phoneListBean.getPhoneType().equals("1")) {
                    helper.setGone(R.id.tvPhone1, true);
                    helper.setText(R.id.tvPhone1, phoneListBean.getPhoneName() + ": " + phoneListBean.getSPhone());
                }
            }
        } else {
            helper.setGone(R.id.tvPhone1, false);
        }

    }

    @Override
    public Object[] getSections() {
        // No section objects are exposed and getSectionForPosition always answers 0, so only the
        // letter-to-position lookup is supported.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // 特殊索引符号，回到列表顶部
        if (sectionIndex==33){
            return 0;
        }

        // Each header is upper-cased and its first char is compared with the section index as a
        // char code, so header "b" matches an index equal to 'B'. Entries whose header is empty
        // are skipped.
        for (int i = 0; i < getItemCount(); i++) {
            SectionedDepartment section = getData().get(i);
            if (StringUtils.isStrEmpty(section.header)){
                continue;
            }
            String sortStr = section.header.toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == sectionIndex) {
                // Returns the row after the matching header, which is the first department under
                // it.
                return i + 1;
            }
        }

        // -1 means no header starts with that letter.
        return -1;

    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }



}
