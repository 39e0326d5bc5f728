/*
 * Binds each Menu to the item layout by setting its title text, loading its icon through
 * ImageLoader, and attaching a badge to the icon view at its top end corner with a small upward
 * offset.
 */
package cn.drarodex.basebusiness.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.ImageView;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.domain.Menu;
import cn.drarodex.core.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MyMenuAdapter extends BaseQuickAdapter<Menu, BaseViewHolder> {
    private Context context;

    public MyMenuAdapter(Context context, @Nullable List<Menu> data) {
        super(R.layout.m_base_item_menu, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Menu menu) {
        helper.setText(R.id.tvMenuTitle, menu.getMenuName());
        ImageView imageView = helper.getView(R.id.ivMenuImg);
        ImageLoader.with(context, menu.getIconName(), imageView);
        //消息数量的红点
        QBadgeView qBadgeView = new QBadgeView(context);
        Badge badge = qBadgeView.bindTarget(helper.getView(R.id.ivMenuImg));
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setBadgeTextSize(10, true);
        badge.setGravityOffset(0, -3, true);
    }
}
