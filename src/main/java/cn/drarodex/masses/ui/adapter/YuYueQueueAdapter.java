/*
 * Binds each YuYueQueue entry to an item_yuyue_queue_row row: queue number, patient name and a
 * status text whose colour follows the status. Each of the three fields is set to the value or to
 * an empty string, so a recycled row never keeps the previous entry's text.
 */
package cn.drarodex.masses.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.YuYueQueue;
import cn.drarodex.module_old.base.ViewUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 预约队列列表适配器
 */
public class YuYueQueueAdapter extends BaseQuickAdapter<YuYueQueue, BaseViewHolder> {

    public YuYueQueueAdapter(@Nullable List<YuYueQueue> data) {
        super(R.layout.item_yuyue_queue_row, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, YuYueQueue item) {
        // Concatenating with "" turns the number into text for the view.
        String s = item.getYyxh() + "";
        if (!ViewUtil.isStrEmpty(s)) {
            holder.setText(R.id.tvYYXH, s);
        } else {
            holder.setText(R.id.tvYYXH, "");
        }

        s = item.getBrxm();
        if (!ViewUtil.isStrEmpty(s)) {
            holder.setText(R.id.tvBRXM, s);
        } else {
            holder.setText(R.id.tvBRXM, "");
        }

        // The same local s is reused for all three fields, so each check tests the field just
        // read.
        s = item.getZtbz();
        if (!ViewUtil.isStrEmpty(s)) {
            holder.setText(R.id.tvZTBZ, s);

            // 等待 is green and 已呼叫 orange; any other non-empty status is grey.
            if (s.equals("等待")) {
                holder.setTextColor(R.id.tvZTBZ, ContextCompat.getColor(mContext,R.color.s_green_normal));
            } else if (s.equals("已呼叫")) {
                holder.setTextColor(R.id.tvZTBZ, ContextCompat.getColor(mContext,R.color.q_orange_normal));
            } else {
                holder.setTextColor(R.id.tvZTBZ, ContextCompat.getColor(mContext,R.color.font_gray));
            }
        } else {
            // An empty status clears the text only and does not set a colour.
            holder.setText(R.id.tvZTBZ, "");
        }
    }

}
