/*
 * Adapts a list of RepairItem entries for a list view, showing each entry's FWMC text in a single
 * text view. Rows are inflated once and reused through a holder kept in the view's tag.
 */
package cn.drarodex.module_old.m_repair.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.COBaseAdapter;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_repair.domain.RepairItem;

import java.util.List;

public class RepairServerItemAdapter extends COBaseAdapter<RepairItem> {


    public RepairServerItemAdapter(List<RepairItem> datas) {
        super(datas);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        if (convertView == null) {
            convertView = ViewUtil.buildView(R.layout.m_old_lx_list_project_b_row);
            itemHolder = new ItemHolder();
            itemHolder.tvServerName = (TextView)convertView.findViewById(R.id.tv_project_name);
            convertView.setTag(itemHolder);
        } else {
            // A recycled row already carries its holder, so no lookup by ID is repeated.
            itemHolder = (ItemHolder) convertView.getTag();
        }

        RepairItem item = getData(position);
        itemHolder.tvServerName.setText(item.getFWMC());
        return convertView;
    }

    private class ItemHolder {
        TextView tvServerName;
    }
}
