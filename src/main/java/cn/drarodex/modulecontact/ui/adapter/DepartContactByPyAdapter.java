/*
 * Shows a department's contacts grouped under header rows, such as letter headers, and implements
 * SectionIndexer so an index bar can jump to a section. Headers are bound by convertHead, and
 * contacts are bound by convert exactly as in the flat department adapter. getPositionForSection
 * scans the data for the first header whose upper-cased first character equals the given code;
 * getSections and getSectionForPosition return fixed values.
 */
package cn.drarodex.modulecontact.ui.adapter;

import android.widget.ImageView;
import android.widget.SectionIndexer;

import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.SectionedContact;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通讯录：按拼音科室联系人列表
 */

public class DepartContactByPyAdapter extends BaseSectionQuickAdapter<SectionedContact, BaseViewHolder> implements SectionIndexer {

    /**
     * The first layout is used for contact rows and the second for header rows.
     */
    public DepartContactByPyAdapter(List<SectionedContact> list) {
        super(R.layout.m_contact_item_depart_contact_list, R.layout.m_contact_item_list_header, list);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionedContact item) {
        // Header items only set their header text.
        helper.setText(R.id.tvDepartHeader, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionedContact item) {
        // Contact items carry their ContactInfo in the field t.
        ContactInfo contactInfo = item.t;
        ImageView img = helper.getView(R.id.img);
        ImageLoader.with(mContext, contactInfo.getContactUrl(),img);

        helper.setText(R.id.tvContactName, contactInfo.getContactName());

        // The job line prefers the admin name and falls back to the title name; with neither, the
        // view is removed from layout.
        if (!StringUtils.isStrEmpty(contactInfo.getAdminName())) {
            helper.setGone(R.id.tvJobTitle, true);
            helper.setText(R.id.tvJobTitle, contactInfo.getAdminName());
        } else if (!StringUtils.isStrEmpty(contactInfo.getTitleName())) {
            helper.setGone(R.id.tvJobTitle, true);
            helper.setText(R.id.tvJobTitle, contactInfo.getTitleName());
        } else {
            helper.setGone(R.id.tvJobTitle, false);
        }
        // An empty short phone uses setGone, so its space is freed.
        if (!StringUtils.isStrEmpty(contactInfo.getShortPhone())) {
            helper.setGone(R.id.tvTel1, true);
            helper.setText(R.id.tvTel1, contactInfo.getShortPhone());
        } else {
            helper.setGone(R.id.tvTel1, false);
        }
        // An empty long phone uses setVisible(false), so its space is kept.
        if (!StringUtils.isStrEmpty(contactInfo.getPhone())) {
            helper.setVisible(R.id.tvTel2, true);
            helper.setText(R.id.tvTel2, contactInfo.getPhone());
        } else {
            helper.setVisible(R.id.tvTel2, false);
        }
        // An empty department name is removed from layout, so its click target is gone too.
        if (!StringUtils.isStrEmpty(contactInfo.getDepartmentName())) {
            helper.setGone(R.id.tvLowerDepart, true);
            helper.setText(R.id.tvLowerDepart, contactInfo.getDepartmentName());
        } else {
            helper.setGone(R.id.tvLowerDepart, false);
        }
        // Child ids separate a department tap from the two phone taps in the item-child listener.
        helper.addOnClickListener(R.id.tvLowerDepart)
                .addOnClickListener(R.id.tvTel1)
                .addOnClickListener(R.id.tvTel2);
    }

    @Override
    public Object[] getSections() {
        // No section objects are offered; callers use getPositionForSection with a character code.
        return new Object[0];
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // A sectionIndex of 33 returns 0 directly without scanning.
        if (sectionIndex == 33) {
            return 0;
        }

        for (int i = 0; i < getItemCount(); i++) {
            SectionedContact sc = getData().get(i);
            if (StringUtils.isStrEmpty(sc.header)) {
                continue;
            }
            // For example, with data ["A" header, contact, contact, "B" header, …], passing 66
            // matches index 3 and returns 4. Lower-case headers still match because they are
            // upper-cased first.
            if (sc.header.toUpperCase().charAt(0) == sectionIndex) {
                return i + 1;
            }
        }
        // A value of -1 means no header matched, so callers must check for it before scrolling.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Always 0 whatever the position.
        return 0;
    }
}
