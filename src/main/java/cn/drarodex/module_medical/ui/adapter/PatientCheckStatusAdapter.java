/*
 * Lists the check states for selection, one row per entry of Status.getStatuList() showing its
 * common name. It uses the same row layout and tag-stored ViewHolder as the room list, with the
 * right icon hidden.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.Status;

import java.util.List;

public class PatientCheckStatusAdapter extends BaseAdapter {

    /**
     * Taken once when the adapter is built; the adapter never reloads it.
     */
    private List<Status> dataList = Status.getStatuList();
    private Context ctx;

    public PatientCheckStatusAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Status getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.m_med_item_common, null);
            holder = new ViewHolder(convertView);
        }

        // Works for a new view as well, because the ViewHolder constructor already set the tag.
        holder = (ViewHolder)convertView.getTag();

        // Each row's label comes from getNameCommon.
        holder.tvStatus.setText(getItem(position).getNameCommon());
        holder.ivRight.setVisibility(View.GONE);
        return convertView;
    }


    class ViewHolder {

        TextView tvStatus;

        ImageView ivRight;

        public ViewHolder(View view) {
            tvStatus = (TextView) view.findViewById(R.id.tvContent);
            ivRight = (ImageView) view.findViewById(R.id.m_medImageview);
            view.setTag(this);
        }

    }

}
