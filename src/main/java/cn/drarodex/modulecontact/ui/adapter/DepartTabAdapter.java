/*
 * Binds department tab entries to a fixed row layout and marks one row as selected by comparing
 * its adapter position with currentTabKey. Callers change the key through setCurrentTabKey and
 * must refresh the adapter themselves, because the setter only stores the value.
 */
package cn.drarodex.modulecontact.ui.adapter;

import android.support.v4.content.ContextCompat;

import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.domain.DepartmentTab;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DepartTabAdapter extends BaseQuickAdapter<DepartmentTab, BaseViewHolder>{


    /**
     * Position of the selected tab. It starts at 0, so the first row is highlighted until a caller
     * sets another key.
     */
    private int currentTabKey = 0;

    public DepartTabAdapter(List<DepartmentTab> data) {
        super(R.layout.m_contact_item_contact_search_by_admin_left, data);
    }

    public int getCurrentTabKey() {
        return currentTabKey;
    }

    public void setCurrentTabKey(int currentTabKey) {
        this.currentTabKey = currentTabKey;
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentTab item) {
        helper.setText(R.id.tvName, item.getTypeName());
        // setGone shows the view when its flag is true, so the selected row shows tvSelected with
        // base-colour text on a white background, and every other row hides it and uses grey.
        if (currentTabKey == helper.getPosition()){
            helper.setGone(R.id.tvSelected,true)
                .setTextColor(R.id.tvName, ContextCompat.getColor(mContext,R.color.m_contact_app_base_color))
                .setBackgroundColor(R.id.llBG, ContextCompat.getColor(mContext,R.color.white));
        }else {
            helper.setGone(R.id.tvSelected,false)
                .setTextColor(R.id.tvName, ContextCompat.getColor(mContext,R.color.m_contact_gray_8))
                .setBackgroundColor(R.id.llBG, ContextCompat.getColor(mContext,R.color.m_contact_gray_d));
        }
    }
}
