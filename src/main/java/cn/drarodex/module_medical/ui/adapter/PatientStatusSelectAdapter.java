/*
 * Feeds a status selection list from the list returned by Status.getStatuList(), and each row
 * shows that status's common name. A row layout is inflated only when no recycled view is passed
 * in. The ViewHolder then stores itself as the view's tag, so later calls reuse the TextView it
 * already looked up.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.Status;

import java.util.List;

public class PatientStatusSelectAdapter extends BaseAdapter {

    private Context ctx;
    /**
     * Filled when the adapter is created; getCount and getItem both read this list, so the rows
     * follow its order.
     */
    private List<Status> dataList = Status.getStatuList();

    public PatientStatusSelectAdapter(Context ctx) {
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
        // The position doubles as the id, since the list does not change after construction.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.m_med_sp_select_item, null);
            // the holder attaches itself as the view's tag
            new ViewHolder(convertView);
        }
        // Any view inflated above already carries its holder, so this cast finds the cached
        // TextView.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvStatus.setText(getItem(position).getNameCommon());
        return convertView;
    }

    class ViewHolder {
        TextView tvStatus;

        public ViewHolder(View convertView) {
            tvStatus = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(this);
        }

    }

}
