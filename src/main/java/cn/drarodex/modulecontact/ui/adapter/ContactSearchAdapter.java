/*
 * Shows contact search results as a mixed list of header, department and contact rows, each with
 * its own layout. The constructor maps each item type to its layout, and convert switches on the
 * holder's view type to fill that layout. Department rows are built as HTML text, and contact rows
 * show or hide their phone fields. Clicks on child views are registered here and delivered to
 * whatever item-child click listener the owning screen sets on the adapter.
 */
package cn.drarodex.modulecontact.ui.adapter;

import android.text.Html;
import android.widget.ImageView;

import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.domain.ContactMultiItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通讯录搜索结果
 */

public class ContactSearchAdapter extends BaseMultiItemQuickAdapter<ContactMultiItem, BaseViewHolder> {

    /**
     * Each type constant must be registered here before the list is shown; a row whose item type
     * has no registered layout cannot be inflated.
     */
    public ContactSearchAdapter(List<ContactMultiItem> data) {
        super(data);
        addItemType(ContactMultiItem.ITEM_HEAD, R.layout.m_contact_item_head);
        addItemType(ContactMultiItem.ITEM_DEPARTMENT, R.layout.m_contact_item_department);
        addItemType(ContactMultiItem.ITEM_CONTACT, R.layout.m_contact_item_contact_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactMultiItem item) {
        // The view type comes from the item's type, so it always matches one of the three layouts
        // registered in the constructor.
        switch (helper.getItemViewType()) {
            case ContactMultiItem.ITEM_HEAD: // 头部
                helper.setText(R.id.tvHeader, item.getHeadContent());
                break;
            case ContactMultiItem.ITEM_DEPARTMENT: // 科室信息
                // A department with a non-null, non-empty higher department shows two lines: the
                // parent name, then the department name smaller in the second colour. Otherwise it
                // shows only its own name in one colour.
                if (item.getDepartmentInfo().getHigherDepartmentName() != null &&
                        !item.getDepartmentInfo().getHigherDepartmentName().isEmpty()) {
                    String lDepart = StringUtils.concat("<font color='#222222'>", item.getDepartmentInfo().getHigherDepartmentName(),
                            "</font><br><font color='#777777'>", "<small>", item.getDepartmentInfo().getDepartmentName(), "</small>", "</font>");
                    // Html.fromHtml turns the font, br and small tags into styled text, so the
                    // names are placed into the markup unescaped.
                    helper.setText(R.id.tvDepart, Html.fromHtml(lDepart));
                } else {
                    String lDepart = StringUtils.concat("<font color='#222222'>", item.getDepartmentInfo().getDepartmentName(), "</font>");
                    helper.setText(R.id.tvDepart, Html.fromHtml(lDepart));
                }
                // The whole department row is clickable through this child id, which the
                // visit-record adapter also uses.
                helper.addOnClickListener(R.id.llVisitRecordInfo);
                break;
            case ContactMultiItem.ITEM_CONTACT: // 联系人信息
                helper.setText(R.id.tvName, item.getContactInfo().getContactName());
                helper.setText(R.id.tvBMMC, item.getContactInfo().getDepartmentName()); // 联系人科室
                // Both branches set visibility because holders are recycled; without the else, a
                // phone shown for an earlier item would stay visible. setVisible(false) leaves the
                // view invisible, so it keeps its space.
                if (!StringUtils.isStrEmpty(item.getContactInfo().getPhone())) {
                    helper.setVisible(R.id.tvLPhone, true);
                    helper.setText(R.id.tvLPhone, item.getContactInfo().getPhone());
                } else {
                    helper.setVisible(R.id.tvLPhone, false);
                }
                if (!StringUtils.isStrEmpty(item.getContactInfo().getShortPhone())) {
                    helper.setVisible(R.id.tvSPhone, true);
                    helper.setText(R.id.tvSPhone, item.getContactInfo().getShortPhone());
                } else {
                    helper.setVisible(R.id.tvSPhone, false);
                }
                // The avatar URL is passed straight to the shared image loader, which fills the
                // row's image view.
                ImageView ivHead = helper.getView(R.id.ivImg);
                ImageLoader.with(mContext, item.getContactInfo().getContactUrl(),ivHead);
                // Four child ids are registered so the listener can tell a tap on the row, the
                // department, the long phone or the short phone apart by view id.
                helper.addOnClickListener(R.id.llSearchContactInfo)
                        .addOnClickListener(R.id.tvBMMC)
                        .addOnClickListener(R.id.tvLPhone)
                        .addOnClickListener(R.id.tvSPhone);
                break;
            default:
                // Any other view type is an unregistered item type and fails immediately.
                throw new UnsupportedOperationException();
        }
    }
}
