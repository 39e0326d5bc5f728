/*
 * Binds each BaseUser to an item_user_list_login row showing a masked name and the account string.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserListLoginAdapter extends BaseQuickAdapter<BaseUser, BaseViewHolder> {
    public UserListLoginAdapter(@Nullable List<BaseUser> data) {
        super(R.layout.item_user_list_login, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseUser item) {
        // An empty name shows "用户未命名"; otherwise the first character becomes "*", so "ABC" shows
        // "*BC".
        String name = StringUtils.isStrEmpty(item.getName()) ? "用户未命名" : "*" + item.getName().substring(1);
        helper.setText(R.id.tvCheckUserName, name)
                .setText(R.id.tvCheckUserAccount, item.getAccount());

    }
}
