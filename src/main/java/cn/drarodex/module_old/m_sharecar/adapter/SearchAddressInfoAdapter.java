/*
 * Shows each Baidu map search PoiInfo from the list as a row with its name and its address.
 * getView inflates a row only when no recycled view is given and keeps the row's two TextViews in
 * an ItemHolder set as the view tag. It then reads both fields straight from the PoiInfo at that
 * position.
 */
package cn.drarodex.module_old.m_sharecar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.COBaseAdapter;
import cn.drarodex.module_old.base.ViewUtil;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class SearchAddressInfoAdapter extends COBaseAdapter<PoiInfo> {

    public SearchAddressInfoAdapter(List<PoiInfo> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Held in a local rather than a field, because each call either creates a holder or reads
        // it back from the recycled view's tag.
        ItemHolder itemHolder;

        if (convertView == null) {
            convertView = ViewUtil.buildView(R.layout.m_old_lx_list_address_row);
            itemHolder = new ItemHolder();
            itemHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            itemHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        String strName = getData(position).name;
        // Empty name or address fields are shown as blank.
        if (!ViewUtil.isStrEmpty(strName)) {
            itemHolder.tvName.setText(strName);
        } else {
            itemHolder.tvName.setText("");
        }
        String strAddress = getData(position).address;
        if (!ViewUtil.isStrEmpty(strAddress)) {
            itemHolder.tvAddress.setText(strAddress);
        } else {
            itemHolder.tvAddress.setText("");
        }

        return convertView;
    }

    private class ItemHolder {
        TextView tvName;
        TextView tvAddress;
    }
}
