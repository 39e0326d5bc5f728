/*
 * Supplies a BaseQuickAdapter that inflates item_user_select for each User passed in. Its convert
 * writes no view fields, so each row shows the layout as inflated.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.masses.R;
import cn.drarodex.module_hub.domain.User;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LoginUserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    public LoginUserAdapter(@Nullable List<User> data) {
        super(R.layout.item_user_select, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, User user) {
    }
}
