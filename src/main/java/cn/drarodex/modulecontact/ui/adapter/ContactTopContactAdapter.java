/*
 * Shows the followed contacts as a flat list, using the same layout and binding as the section
 * adapter's contact rows. Each row shows the name, department, admin name or title, avatar and a
 * follow button whose text and style depend on whether a follow time is set. Clicks on the
 * department, the button or the row are sent on as child clicks.
 */
package cn.drarodex.modulecontact.ui.adapter;

import android.widget.ImageView;

import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.domain.ContactInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 关注的联系人列表
 */

public class ContactTopContactAdapter extends BaseQuickAdapter<ContactInfo, BaseViewHolder> {

    public ContactTopContactAdapter(List<ContactInfo> data) {
        // This shares the contact row layout of the admin section adapter, so the view ids below
        // must match that layout.
        super(R.layout.m_contact_item_contact_search_by_admin_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactInfo item) {
        helper.setText(R.id.tvContactName, item.getContactName())
                .setText(R.id.tvDepartmentName, item.getDepartmentName());
        // A non-empty admin name wins and is wrapped in 『』 brackets; otherwise the title name
        // fills the same view.
        if (StringUtils.isNotEmpty(item.getAdminName())) {
            helper.setText(R.id.tvAdminName, StringUtils.concat("『", item.getAdminName(), "』"));
        } else {
            helper.setText(R.id.tvAdminName, item.getTitleName());
        }
        ImageView ivImg = helper.getView(R.id.ivContactImg);
        ImageLoader.with(mContext, item.getContactUrl(),ivImg);
        // A non-empty follow time marks the contact as followed, so the button reads 取消 and
        // unfollows; otherwise it reads 收藏. Both branches restyle the view because holders are
        // recycled.
        if (StringUtils.isNotEmpty(item.getFollowTime())) {
            helper.setText(R.id.tvFollow, "取消")
                    .setTextColor(R.id.tvFollow, BaseUtils.getResColor(R.color.m_contact_light_red))
                    .setBackgroundRes(R.id.tvFollow, R.drawable.m_contact_circle_white_light_red);
        } else {
            helper.setText(R.id.tvFollow, "收藏")
                    .setTextColor(R.id.tvFollow, BaseUtils.getResColor(R.color.m_contact_gray_d))
                    .setBackgroundRes(R.id.tvFollow, R.drawable.m_contact_circle_white_gray_d);
        }
        // Unlike the admin section adapter, the department name here is also a click target.
        helper.addOnClickListener(R.id.tvDepartmentName).addOnClickListener(R.id.tvFollow).addOnClickListener(R.id.rlContactInfo);
    }
}
