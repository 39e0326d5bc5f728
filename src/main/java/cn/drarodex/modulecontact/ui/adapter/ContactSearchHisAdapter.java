/*
 * Lists past search terms, one text row each, and exposes child clicks on the term itself and on
 * its delete button.
 */
package cn.drarodex.modulecontact.ui.adapter;

import cn.drarodex.modulecontact.R;
import cn.drarodex.modulecontact.domain.ContactSearchInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通讯录搜索历史
 */

public class ContactSearchHisAdapter extends BaseQuickAdapter<ContactSearchInfo, BaseViewHolder> {

    /**
     * All rows use the single search-history layout.
     */
    public ContactSearchHisAdapter(List<ContactSearchInfo> data) {
        super(R.layout.m_contact_item_contact_search_his, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactSearchInfo item) {
        helper.setText(R.id.tvSearchHis, item.getSearchInfo());
        // The screen tells a re-run of the search from a deletion by the clicked view id.
        helper.addOnClickListener(R.id.tvSearchHis)
                .addOnClickListener(R.id.btnDel);
    }
}
