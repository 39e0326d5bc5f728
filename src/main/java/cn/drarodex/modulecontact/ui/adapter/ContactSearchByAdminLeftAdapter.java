/*
 * Lists the categories in the left column. The category marked as selected is shown with its
 * marker visible, the base text colour and a white background, and every other category is greyed
 * out.
 */
package cn.drarodex.modulecontact.ui.adapter;

import android.support.v4.content.ContextCompat;

import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.domain.ContactAdmin;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通讯录：通讯录（根据工作栏目）左侧工作栏目列表适配器
 */

public class ContactSearchByAdminLeftAdapter extends BaseQuickAdapter<ContactAdmin, BaseViewHolder> {

    /**
     * All rows share one layout, and the list passed in becomes the adapter's data.
     */
    public ContactSearchByAdminLeftAdapter(List<ContactAdmin> data) {
        super(R.layout.m_contact_item_contact_search_by_admin_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactAdmin item) {
        helper.setText(R.id.tvName, item.getAdminName());
        // Both branches set the marker, text colour and background so that a recycled row never
        // keeps the selected styling; setGone(true) shows the marker and setGone(false) removes it
        // from layout.
        if (item.isSelected()) { // 选中状态
            helper.setGone(R.id.tvSelected, true)
                    .setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.m_contact_app_base_color))
                    .setBackgroundColor(R.id.llBG, ContextCompat.getColor(mContext, R.color.white));
        } else { // 未选中状态
            helper.setGone(R.id.tvSelected, false)
                    .setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.m_contact_gray_9))
                    .setBackgroundColor(R.id.llBG, ContextCompat.getColor(mContext, R.color.m_contact_gray_c));
        }
    }
}
