/*
 * Adapts a list of recordings for a list view, showing each one's duration rounded to whole
 * seconds and sizing its bar between 15% and 60% of the screen width in proportion to the time.
 * Rows are reused through the holder stored in the view tag.
 */
package cn.drarodex.module_old.m_repair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.COBaseAdapter;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_repair.domain.RecordFile;

import java.util.List;

public class RecordAdapter extends COBaseAdapter<RecordFile> {
    private Context mContext;
    private int mMaxItemWidth;
    private int mMinItemWidth;

    public RecordAdapter(List<RecordFile> datas, Context context){
        super(datas);
        this.mContext = context;
        // Both bounds are computed once from the screen width at construction, e.g. 648 and 162
        // pixels on a 1080-pixel screen.
        mMaxItemWidth = (int)(ToolUtils.getScreenWidth(mContext)*0.6f);
        mMinItemWidth = (int)(ToolUtils.getScreenWidth(mContext)*0.15f);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;

        // A new row is inflated only when none is recycled; otherwise the holder saved in its tag
        // supplies the text and bar views.
        if (convertView == null) {
            convertView = ViewUtil.buildView(R.layout.m_old_record_row);
            itemHolder = new ItemHolder();
            itemHolder.tvTime = (TextView) convertView.findViewById(R.id.tvRecordLength);
            itemHolder.length = convertView.findViewById(R.id.flRecord);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        RecordFile file = getData(position);
        float timeF = file.getTime();

        if (!ViewUtil.isStrEmpty(""+timeF)) {
            // Rounds to the nearest second, e.g. 12.6 becomes 13, shown with a trailing double
            // quote.
            int seconds = Math.round(timeF);
            itemHolder.tvTime.setText(""+seconds+"\"");
        }
        // On a 1080-pixel screen the minimum is 162 and the maximum 648. A time of 30 gives 162 +
        // 648/60*30 = 486. The result is capped at the maximum, so a time of 60 gives 648.
        int width = Math.min(mMaxItemWidth, mMinItemWidth+(int)(mMaxItemWidth/60f*timeF));
        itemHolder.length.getLayoutParams().width = width;

        return convertView;
    }

    private class ItemHolder {
        TextView tvTime;
        View length;
    }
}
