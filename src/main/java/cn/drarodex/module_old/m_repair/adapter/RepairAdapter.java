/*
 * Adapts a list of image paths for a list or grid view, loading each path into its row's image
 * with Glide. An entry equal to ADD_IMAGE is shown as the add-picture drawable instead of being
 * loaded as a path.
 */
package cn.drarodex.module_old.m_repair.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.COBaseAdapter;
import cn.drarodex.module_old.base.ViewUtil;

import com.bumptech.glide.Glide;

import java.util.List;

public class RepairAdapter extends COBaseAdapter<String> {

    public RepairAdapter(List<String> datas) {
        super(datas);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        // Rows are inflated once and then reused through the holder stored in the tag.
        if (convertView == null) {
            convertView = ViewUtil.buildView(R.layout.m_old_gv_repair_itme);
            itemHolder = new ItemHolder();
            itemHolder.imageView = (ImageView)convertView.findViewById(R.id.imgRepair);
            convertView.setTag(itemHolder);

        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        String filePath = getData(position);

        if (filePath.equals("ADD_IMAGE")) {
            // Glide requests are tied to BaseActivity.currentActivity rather than to the parent
            // view's context.
            Glide.with(BaseActivity.currentActivity).
                    load(R.drawable.m_old_ic_addpic).into(itemHolder.imageView);
        } else {
            Glide.with(BaseActivity.currentActivity).
                    load(filePath).into(itemHolder.imageView);
        }

        return convertView;
    }


    private class ItemHolder {
        ImageView imageView;
    }
}
