/*
 * Shows a menu grid or list where each CommonMenu row displays an icon and a title.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.CommonMenu;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<CommonMenu, BaseViewHolder> {
    public MenuAdapter(@Nullable List<CommonMenu> data) {
        super(R.layout.item_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonMenu item) {
        // getIcon must return a drawable resource id, because setImageResource loads it as a
        // resource.
        helper.setImageResource(R.id.ivMenuImg, item.getIcon())
                .setText(R.id.tvMenuTitle, item.getName());
    }
}
