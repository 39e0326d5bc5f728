/*
 * Binds a sectioned list of orders for the check-in screen: header rows show the section text,
 * while order rows show the customer, a gender label coloured by gender, location details, a
 * status and a 签到 button. Clicks on the button go to the base adapter's child click listener. The
 * class also acts as a SectionIndexer, so a side letter bar can jump to the first header whose
 * first letter matches the touched character.
 */
package cn.drarodex.module_logistics.ui.adapter.room;

import android.support.annotation.Nullable;
import android.widget.SectionIndexer;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.room.MyOrderSection;
import cn.drarodex.module_logistics.domain.room.OrderInfo;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import java.util.List;

public class CheckInInfoAdapter extends BaseSectionQuickAdapter<MyOrderSection, BaseViewHolder> implements SectionIndexer {


    public CheckInInfoAdapter(@Nullable List<MyOrderSection> data) {
        super(R.layout.m_log_item_check_in, R.layout.m_log_my_book_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyOrderSection item) {
        helper.setText(R.id.user_name, item.header);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyOrderSection item) {
        OrderInfo info = item.t;
        helper.setText(R.id.tv_user_name, info.getCustmerName());
        // Putting the constant first makes a null gender fall through to the pink branch; only an
        // exact 男 match gets tobbar_colors.
        if ("男".equals(info.getCustomerGender())) {
            helper.setTextColor(R.id.tv_user_sex, mContext.getResources().getColor(R.color.tobbar_colors));
        } else {
            helper.setTextColor(R.id.tv_user_sex, mContext.getResources().getColor(R.color.m_log_pink));
        }
        helper.setText(R.id.tv_user_sex, info.getCustomerGender());

        // Each of the three location views is written on every path, with an empty string when the
        // value is missing or the order is in another state, so a recycled row never keeps the
        // previous order's text.
        if (info.getState() == OrderInfo.REST_ROOM_STATE_CHECK_IN || info.getState() == OrderInfo.REST_ROOM_STATE_CHECK_OUT) {
            if (StringUtils.isNotEmpty(info.getBedType())) {
                helper.setText(R.id.tv_bed_type, info.getBedType());
            } else {
                helper.setText(R.id.tv_bed_type, "");
            }
            if (StringUtils.isNotEmpty(info.getRoomName())) {
                helper.setText(R.id.tv_room_name, info.getRoomName() + "房");
            } else {
                helper.setText(R.id.tv_room_name, "");
            }
            if (StringUtils.isNotEmpty(info.getBedName())) {
                helper.setText(R.id.tv_bed_name, info.getBedName() + "床");
            } else {
                helper.setText(R.id.tv_bed_name, "");
            }
        } else {
            helper.setText(R.id.tv_bed_name, "");
            helper.setText(R.id.tv_room_name, "");
            helper.setText(R.id.tv_bed_type, "");
        }
        EasySwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_container);
        // Left swipe is set per row from the order, so only rows whose order allows it can open
        // the swipe menu.
        swipeMenuLayout.setCanLeftSwipe(info.getCanLeftSwipe());
        helper.setText(R.id.tv_status, info.getSwitchStatus());
        helper.setTextColor(R.id.tv_status, info.getSwitchStatusColor());
        helper.setText(R.id.tv_check, "签到");
        helper.addOnClickListener(R.id.tv_check);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * Scans the data in order for the first header whose upper-cased first character equals
     * sectionIndex and returns the index after it; e.g. headers "a…" at 0 and "B…" at 3 give 1 for
     * 'A', 4 for 'B', and -1 for 'Z'.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // '!' marks the top of the list
        if (sectionIndex == '!') {
            return 0;
        } else {
            for (int i = 0; i < getItemCount(); i++) {
                MyOrderSection item = getData().get(i);
                // Skipping rows without header text keeps charAt(0) from running on an empty
                // string.
                if (StringUtils.isStrEmpty(item.header)) {
                    continue;
                }
                String firstName = item.header.toUpperCase();
                char firstChar = firstName.charAt(0);
                if (firstChar == sectionIndex) {
                    return i + 1;
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }
}
