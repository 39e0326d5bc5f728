/*
 * Adapts check rooms for a spinner, each row showing the room name in the m_med_sp_select_item
 * layout and reusing views through a tag-stored ViewHolder.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.CheckRoomInfo;

import java.util.List;

public class PatientSpinnerSelectAdapter extends BaseAdapter {


    /**
     * The caller's list; it must be non-null because getCount reads its size.
     */
    private List<CheckRoomInfo> dataList;
    private Context ctx;

    public PatientSpinnerSelectAdapter(Context ctx, List<CheckRoomInfo> dataList) {
        this.dataList = dataList;
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public CheckRoomInfo getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.m_med_sp_select_item, null);
            holder = new ViewHolder(convertView);
        }

        // Valid for a fresh view too, because the ViewHolder constructor stored itself as the tag.
        holder = (ViewHolder) convertView.getTag();

        holder.tvRoom.setText(getItem(position).getRoomName());
        return convertView;
    }


    class ViewHolder {

        TextView tvRoom;

        public ViewHolder(View view) {
            tvRoom = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(this);
        }

    }
}
