/*
 * Shows a list of departments where a single row, chosen by index, is drawn as selected.
 * selectedPosition starts at 0, so the first row is selected until a caller changes it.
 */
package cn.drarodex.masses.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.BigDepartment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 大科室列表选中效果
 */
public class BigDepartmentAdapter extends BaseQuickAdapter<BigDepartment, BaseViewHolder> {

    private int selectedPosition = 0;
    private Context mContext;

    public BigDepartmentAdapter(Context context, @Nullable List<BigDepartment> data) {
        super(R.layout.yuyue_department_row, data);
        mContext = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; rows are redrawn with it when the caller next notifies the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, BigDepartment item) {
        holder.setText(R.id.tvName, item.getName());
        // The selected row gets app base color text on white and the other rows black text on
        // gray, with true passed to setGone for ivHead on the selected row and false elsewhere.
        if (holder.getAdapterPosition() == getSelectedPosition()) {
            holder.setGone(R.id.ivHead, true)
                    .setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.app_base_color))
                    .setBackgroundColor(R.id.llFrame, ContextCompat.getColor(mContext, R.color.white));
        } else {
            holder.setGone(R.id.ivHead, false)
                    .setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.black))
                    .setBackgroundColor(R.id.llFrame, ContextCompat.getColor(mContext, R.color.gray_e));
        }
    }
}
