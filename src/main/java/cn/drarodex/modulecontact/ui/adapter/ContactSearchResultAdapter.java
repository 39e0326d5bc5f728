/*
 * Shows a flat list of contact search results, using the same row layout and binding as the
 * contact rows of the mixed search adapter. Each row shows the name and department, shows or hides
 * the two phone fields, loads the avatar and registers four child click targets.
 */
package cn.drarodex.modulecontact.ui.adapter;

import android.widget.ImageView;

import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.domain.ContactInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通讯录搜索结果
 */

public class ContactSearchResultAdapter extends BaseQuickAdapter<ContactInfo, BaseViewHolder> {

    /**
     * This reuses the contact row layout that the mixed search adapter registers for its contact
     * type, so the view ids below must stay the same in both.
     */
    public ContactSearchResultAdapter(List<ContactInfo> data) {
        super(R.layout.m_contact_item_contact_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactInfo item) {
        // Logs every bind, so this fires once for each row that is bound while scrolling.
        LogUtils.d(TAG, "ContactSearchResultAdapter convert ");
        helper.setText(R.id.tvName, item.getContactName()); // 联系人名称
        helper.setText(R.id.tvBMMC, item.getDepartmentName()); // 联系人科室
        // Visibility is set in both branches so that a recycled row never shows an earlier
        // contact's number. An empty phone becomes invisible and keeps its space.
        if (!StringUtils.isStrEmpty(item.getPhone())) {
            helper.setVisible(R.id.tvLPhone, true);
            helper.setText(R.id.tvLPhone, item.getPhone());
        } else {
            helper.setVisible(R.id.tvLPhone, false);
        }
        // The short phone is handled like the long phone, with its own view.
        if (!StringUtils.isStrEmpty(item.getShortPhone())) {
            helper.setVisible(R.id.tvSPhone, true);
            helper.setText(R.id.tvSPhone, item.getShortPhone());
        } else {
            helper.setVisible(R.id.tvSPhone, false);
        }
        // The avatar URL goes to the shared loader, which fills this image view.
        ImageView img = helper.getView(R.id.ivImg);
        ImageLoader.with(mContext, item.getContactUrl(),img);
        // The four child ids let the listener tell a tap on the row, the department, the long
        // phone or the short phone apart.
        helper.addOnClickListener(R.id.llSearchContactInfo)
                .addOnClickListener(R.id.tvBMMC)
                .addOnClickListener(R.id.tvLPhone)
                .addOnClickListener(R.id.tvSPhone);
    }
}
