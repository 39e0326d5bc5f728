/*
 * Binds each CarRelease in the list to a reused ride-posting row showing departure time, route, a
 * seat figure and an optional remark. The constructor fixes releaseType, and getView uses it to
 * choose the seat line: a people icon with the requested head count, or a seat icon with the seats
 * still free. mContext supplies those drawables. Row views are inflated once and their TextViews
 * cached in an ItemHolder stored as the view's tag, so recycled rows skip the findViewById
 * lookups.
 */
package cn.drarodex.module_old.m_sharecar.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.COBaseAdapter;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_sharecar.Constant;
import cn.drarodex.module_old.m_sharecar.domain.CarRelease;

import java.util.List;

public class CarReleaseAdapter extends COBaseAdapter<CarRelease> {

    private Context mContext;
    /**
     * Compared with Constant.RELEASE_TYPE_PASSENGER in getView; every other value is treated as a
     * driver posting.
     */
    private int releaseType;
    ItemHolder itemHolder = null;

    public CarReleaseAdapter(List<CarRelease> list, int releaseType, Context mContext) {
        super(list);

        this.releaseType = releaseType;
        this.mContext = mContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A new row is inflated only when the list hands back no recycled view; the holder set
            // as its tag is what the else branch reads back.
            convertView = ViewUtil.buildView(R.layout.m_old_lx_car_release_row);
            itemHolder = new ItemHolder();

            itemHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            itemHolder.tvSeatNum = (TextView) convertView.findViewById(R.id.tvSeatNum);
            itemHolder.tvFrom = (TextView) convertView.findViewById(R.id.tvFrom);
            itemHolder.tvTo = (TextView) convertView.findViewById(R.id.tvTo);
            itemHolder.tvRemark = (TextView) convertView.findViewById(R.id.tvRemark);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        CarRelease item = getData(position);

        String strFrom = item.getFrom();
        if (!ViewUtil.isStrEmpty(strFrom)) {
            itemHolder.tvFrom.setText(strFrom);
        } else {
            // Empty values still set text explicitly, so a recycled row does not keep the previous
            // item's text.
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
            // Keeps the eleven characters at indexes 5 through 15, so the time string must be at
            // least 16 characters long or substring throws.
            String strTime = strGoTime.substring(5, 16);
            itemHolder.tvTime.setText(strTime);
        } else {
            itemHolder.tvTime.setText("");
        }

        if (releaseType == Constant.RELEASE_TYPE_PASSENGER) {
            //乘客发布

            Drawable drawable = mContext.getResources().getDrawable(R.drawable.m_old_ic_people);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the drawable's
            // minimum size is applied as its bounds first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            itemHolder.tvSeatNum.setCompoundDrawables(drawable, null, null, null);

            int numP = item.getSeat();
            if (ViewUtil.isNotEmpty(numP)) {
                itemHolder.tvSeatNum.setText(numP + "人");
            }
        } else {
            // 司机发布

            Drawable drawable = mContext.getResources().getDrawable(R.drawable.m_old_ic_seat);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            itemHolder.tvSeatNum.setCompoundDrawables(drawable, null, null, null);

            // Free seats are the offered seats minus those already ordered; for example, 4 offered
            // and 1 ordered gives 3.
            int seatCheck = item.getSeat() - item.getOrderSeat();
            if (ViewUtil.isNotEmpty(seatCheck)) {
                itemHolder.tvSeatNum.setText("剩余座位" + seatCheck);
            }
        }


        String strRemark = item.getRemark();
        if (!ViewUtil.isStrEmpty(strRemark)) {
            itemHolder.tvRemark.setVisibility(View.VISIBLE);

            itemHolder.tvRemark.setText(strRemark);
        } else {
            itemHolder.tvRemark.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ItemHolder {
        TextView tvTime;
        TextView tvSeatNum;
        TextView tvFrom;
        TextView tvTo;
        TextView tvRemark;
    }
}
