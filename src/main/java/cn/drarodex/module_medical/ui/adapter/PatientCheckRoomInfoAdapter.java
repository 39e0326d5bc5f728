/*
 * Feeds check-room names to an AdapterView, one row per CheckRoomInfo in the given list, with the
 * row's right icon hidden. Rows are reused through a ViewHolder that stores itself as the view's
 * tag.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.CheckRoomInfo;

import java.util.List;

public class PatientCheckRoomInfoAdapter extends BaseAdapter {

    /**
     * The caller's list itself; it must be non-null because getCount reads its size.
     */
    private List<CheckRoomInfo> dataList;
    private Context ctx;

    public PatientCheckRoomInfoAdapter(Context ctx, List<CheckRoomInfo> dataList) {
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
        // Ids are just positions, so an id does not follow its room when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.m_med_item_common, null);
            holder = new ViewHolder(convertView);
        }

        // A new view got its tag in the ViewHolder constructor, so this lookup works for new and
        // recycled views alike.
        holder = (ViewHolder) convertView.getTag();

        holder.tvRoom.setText(getItem(position).getRoomName());
        // Hidden on every bind, because the shared m_med_item_common layout includes this image.
        holder.ivRight.setVisibility(View.GONE);
        return convertView;
    }


    class ViewHolder {

        TextView tvRoom;

        ImageView ivRight;

        public ViewHolder(View view) {
            tvRoom = (TextView) view.findViewById(R.id.tvContent);
            ivRight = (ImageView) view.findViewById(R.id.m_medImageview);
            view.setTag(this);
        }

    }
}
