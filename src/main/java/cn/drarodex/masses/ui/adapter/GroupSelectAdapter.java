/*
 * Acts as a spinner or list adapter that shows each group's name from a list of
 * ScanLoginGroup.GroupListBean. It inflates spinner_item_group rows and reuses any row passed back
 * as convertView. A ViewHolder kept in the row's tag saves a second findViewById.
 */
package cn.drarodex.masses.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.ScanLoginGroup;

import java.util.List;

/**
 * 选择人群适配器
 */

public class GroupSelectAdapter extends BaseAdapter {
    private Context ctx;
    private List<ScanLoginGroup.GroupListBean> dataList;

    public GroupSelectAdapter(Context ctx, List<ScanLoginGroup.GroupListBean> dataList) {
        this.ctx = ctx;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
        return dataList.size();
    }

    @Override
    public ScanLoginGroup.GroupListBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;
        if (convertView == null) {
            rowView = View.inflate(ctx, R.layout.spinner_item_group, null);
            viewHolder = new ViewHolder(rowView);
        } else {
            rowView = convertView;
        }
        // Both branches read the holder from the tag. New rows get it from the ViewHolder
        // constructor, which tags the row with itself.
        viewHolder = (ViewHolder) rowView.getTag();
        ScanLoginGroup.GroupListBean scanLoginGroup = getItem(position);
        viewHolder.tvDroup.setText(scanLoginGroup.getGroupName());
        return rowView;
    }

    class ViewHolder {
        TextView tvDroup;

        public ViewHolder(View rowView) {
            tvDroup = (TextView) rowView.findViewById(R.id.tv_content);
            // Tagging here is what lets getView recover the holder from a recycled row.
            rowView.setTag(this);
        }
    }
}
