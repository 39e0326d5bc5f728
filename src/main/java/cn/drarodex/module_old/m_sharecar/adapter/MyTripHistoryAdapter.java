/*
 * Fills a reused trip-history row for each PassengerTrip with route, shortened departure time, an
 * optional remark and a status label. getView inflates a row only when none is recycled, caching
 * its TextViews in an ItemHolder kept as the view tag. It then writes every field from the item at
 * that position. The status label comes from a fixed table of string codes, and code 2 is resolved
 * through DateUtils.isFinishi30min on the departure time.
 */
package cn.drarodex.module_old.m_sharecar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.COBaseAdapter;
import cn.drarodex.module_old.base.DateUtils;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_sharecar.domain.PassengerTrip;

import java.util.List;

public class MyTripHistoryAdapter extends COBaseAdapter<PassengerTrip> {

    ItemHolder itemHolder = null;

    public MyTripHistoryAdapter(List<PassengerTrip> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = ViewUtil.buildView(R.layout.m_old_lx_trip_history);
            itemHolder = new ItemHolder();
            itemHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            itemHolder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            itemHolder.tvFrom = (TextView) convertView.findViewById(R.id.tvFrom);
            itemHolder.tvTo = (TextView) convertView.findViewById(R.id.tvTo);

            itemHolder.tvRemark = (TextView) convertView.findViewById(R.id.tvRemark);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        PassengerTrip item = getData(position);
        String strFrom = item.getFrom();
        if (!ViewUtil.isStrEmpty(strFrom)) {
            itemHolder.tvFrom.setText(strFrom);
        } else {
            itemHolder.tvFrom.setText("");
        }
        String strTo = item.getTo();
        if (!ViewUtil.isStrEmpty(strTo)) {
            itemHolder.tvTo.setText(strTo);
        } else {
            itemHolder.tvTo.setText("");
        }
        String strGoTime = item.getGoTime();
        if (!ViewUtil.isStrEmpty(strGoTime)) {
            // Same slice as the release list: indexes 5 through 15, eleven characters, which needs
            // a time string of at least 16 characters.
            String strTime = strGoTime.substring(5, 16);
            itemHolder.tvTime.setText(strTime);
        } else {
            itemHolder.tvTime.setText("");
        }
        String strRemark = item.getRemark();
        if (!ViewUtil.isStrEmpty(strRemark)) {
            itemHolder.tvRemark.setVisibility(View.VISIBLE);

            itemHolder.tvRemark.setText(strRemark);
        } else {
            // GONE rather than INVISIBLE lets the row give up the remark line's space when there
            // is no remark.
            itemHolder.tvRemark.setVisibility(View.GONE);
        }

        String state = item.getState();
        // The switch runs only on strings that ViewUtil.isStrEmpty does not report as empty, so an
        // empty code goes to the blank label below.
        if (!ViewUtil.isStrEmpty(state)) {
            // Codes outside the table leave s empty, so the label is cleared; codes 0 and 4 share
            // the same cancelled text.
            String s = "";
            switch (state) {
                case "0":
                    s = "取消";
                    break;
                case "1":
                    s = "待接单";
                    break;
                case "2":
                    // For an accepted trip, the label becomes the finished text when
                    // DateUtils.isFinishi30min returns true for the departure time, and the
                    // accepted text otherwise.
                    if (DateUtils.isFinishi30min(item.getGoTime())) {
                        s = "完成";
                    } else s = "接受";
                    break;
                case "3":
                    s = "拒绝";
                    break;
                case "4":
                    s = "取消";
                    break;
                case "5":
                    s = "完成";
                    break;
                case "9":
                    s = "司机取消";
                    break;
            }
            itemHolder.tvState.setText(s);
        } else {
            itemHolder.tvState.setText("");
        }


        return convertView;
    }

    private class ItemHolder {
        TextView tvTime;
        TextView tvState;
        TextView tvFrom;
        TextView tvTo;
        TextView tvRemark;
    }
}
