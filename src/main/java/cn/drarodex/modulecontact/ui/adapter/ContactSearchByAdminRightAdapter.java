/*
 * Shows the right-hand contact list, grouped under section header rows, and implements
 * SectionIndexer so that an index bar can jump to a letter. Header items are bound by convertHead
 * and contact items by convert. Only getPositionForSection does real work: it scans the data for
 * the first header starting with the given character. getSections and getSectionForPosition return
 * fixed values.
 */
package cn.drarodex.modulecontact.ui.adapter;

import android.widget.ImageView;
import android.widget.SectionIndexer;

import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.SectionedContact;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通讯录：根据工作栏目右侧联系人数据列表
 */

public class ContactSearchByAdminRightAdapter extends BaseSectionQuickAdapter<SectionedContact, BaseViewHolder> implements SectionIndexer {

    /**
     * The first layout is used for contact rows and the second for section header rows.
     */
    public ContactSearchByAdminRightAdapter(List<SectionedContact> list) {
        super(R.layout.m_contact_item_contact_search_by_admin_right, R.layout.m_contact_item_list_header, list);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionedContact item) {
        // Header items carry only their header text; their contact field is not read.
        helper.setText(R.id.tvDepartHeader, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionedContact item) {
        // Contact items carry their ContactInfo in the field t.
        ContactInfo contactInfo = item.t;
        helper.setText(R.id.tvContactName, contactInfo.getContactName())
                .setText(R.id.tvDepartmentName, contactInfo.getDepartmentName());
        // A non-empty admin name is shown inside 『』 brackets; otherwise the title name is shown.
        if (StringUtils.isNotEmpty(contactInfo.getAdminName())) {
            helper.setText(R.id.tvAdminName, StringUtils.concat("『", contactInfo.getAdminName(), "』"));
        } else {
            helper.setText(R.id.tvAdminName, contactInfo.getTitleName());
        }
        ImageView ivImg = helper.getView(R.id.ivContactImg);
        ImageLoader.with(mContext, contactInfo.getContactUrl(),ivImg);
        // A non-empty follow time means the contact is already followed, so the button reads 取消 in
        // red and unfollows; otherwise it reads 收藏 in grey. Both branches restyle the button
        // because rows are recycled.
        if (StringUtils.isNotEmpty(contactInfo.getFollowTime())) {
            helper.setText(R.id.tvFollow, "取消")
                    .setTextColor(R.id.tvFollow, BaseUtils.getResColor(R.color.m_contact_light_red))
                    .setBackgroundRes(R.id.tvFollow, R.drawable.m_contact_circle_white_light_red);
        } else {
            helper.setText(R.id.tvFollow, "收藏")
                    .setTextColor(R.id.tvFollow, BaseUtils.getResColor(R.color.m_contact_gray_d))
                    .setBackgroundRes(R.id.tvFollow, R.drawable.m_contact_circle_white_gray_d);
        }
        // Follow-button taps and row taps reach the item-child click listener under different view
        // ids.
        helper.addOnClickListener(R.id.tvFollow).addOnClickListener(R.id.rlContactInfo);
    }

    @Override
    public Object[] getSections() {
        // With no section objects, an index bar cannot ask for sections through this adapter;
        // callers pass character codes to getPositionForSection directly.
        return new Object[0];
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // A sectionIndex of 33 is special-cased to return position 0 without scanning.
        if (sectionIndex == 33) {
            return 0;
        }
        for (int i = 0; i < getItemCount(); i++) {
            SectionedContact sc = getData().get(i);
            if (StringUtils.isStrEmpty(sc.header)) {
                continue;
            }
            // The first character of the upper-cased header is compared with sectionIndex as a
            // char code, so callers pass an upper-case letter. For example, with headers "a" at
            // index 0 and "b" at index 3, passing 66 matches index 3 and returns 4, the position
            // one past that header item.
            if (sc.header.toUpperCase().charAt(0) == sectionIndex) {
                return i + 1;
            }
        }
        // A value of -1 means no header starts with that character, so callers must check for it
        // before scrolling.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Always 0 whatever the position.
        return 0;
    }
}
