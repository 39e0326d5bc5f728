/*
 * Shows a department's contacts as a flat list, with avatar, name, job line, two phone fields and
 * the contact's department. Every optional field is shown only when it is non-empty. Taps on the
 * department and the two phone fields are sent on as child clicks.
 */
package cn.drarodex.modulecontact.ui.adapter;

import android.widget.ImageView;

import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.domain.ContactInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通讯录：科室联系人列表
 */

public class DepartContactAdapter extends BaseQuickAdapter<ContactInfo, BaseViewHolder> {

    /**
     * This shares its row layout with the pinyin section adapter, whose contact binding matches
     * this one.
     */
    public DepartContactAdapter(List<ContactInfo> data) {
        super(R.layout.m_contact_item_depart_contact_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactInfo item) {
        // The avatar is loaded first, before any text is bound.
        ImageView img = helper.getView(R.id.img);
        ImageLoader.with(mContext, item.getContactUrl(),img);

        helper.setText(R.id.tvContactName, item.getContactName());

        // The job line prefers the admin name and falls back to the title name; with neither it is
        // removed from layout. For example, an empty admin name with title "X" shows "X".
        if (!StringUtils.isStrEmpty(item.getAdminName())) {
            helper.setGone(R.id.tvJobTitle, true);
            helper.setText(R.id.tvJobTitle, item.getAdminName());
        } else if (!StringUtils.isStrEmpty(item.getTitleName())) {
            helper.setGone(R.id.tvJobTitle, true);
            helper.setText(R.id.tvJobTitle, item.getTitleName());
        } else {
            helper.setGone(R.id.tvJobTitle, false);
        }

        // The short phone uses setGone, so an empty value frees its space.
        if (!StringUtils.isStrEmpty(item.getShortPhone())) {
            helper.setGone(R.id.tvTel1, true);
            helper.setText(R.id.tvTel1, item.getShortPhone());
        } else {
            helper.setGone(R.id.tvTel1, false);
        }
        // The long phone uses setVisible instead, so an empty value leaves a blank gap of the same
        // size.
        if (!StringUtils.isStrEmpty(item.getPhone())) {
            helper.setVisible(R.id.tvTel2, true);
            helper.setText(R.id.tvTel2, item.getPhone());
        } else {
            helper.setVisible(R.id.tvTel2, false);
        }
        // An empty department name removes that view, which then also cannot receive the click
        // registered below.
        if (!StringUtils.isStrEmpty(item.getDepartmentName())) {
            helper.setGone(R.id.tvLowerDepart, true);
            helper.setText(R.id.tvLowerDepart, item.getDepartmentName());
        } else {
            helper.setGone(R.id.tvLowerDepart, false);
        }
        // Each child id lets the listener tell a department tap from a tap on either phone number.
        helper.addOnClickListener(R.id.tvLowerDepart)
                .addOnClickListener(R.id.tvTel1)
                .addOnClickListener(R.id.tvTel2);
    }
}
