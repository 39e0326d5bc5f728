/*
 * Shows saved registrants as rows with name, phone and a gender-coloured marker. Taps on the
 * delete button go to the owner's child-click listener. The adapter keeps the Context it was built
 * with so it can hide that button when it is hosted by the appointment history screen.
 */
package cn.drarodex.masses.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.CommGuaHao;
import cn.drarodex.masses.ui.activity.YuYueHistoryActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 常用挂号人adapter
 */

public class CommYuYueAdapter extends BaseQuickAdapter<CommGuaHao, BaseViewHolder> {

    /**
     * Compared by reference against YuYueHistoryActivity.currentActivity in convert.
     */
    private Context context;

    public CommYuYueAdapter(Context context, @Nullable List<CommGuaHao> data) {
        super(R.layout.item_comm_guahao, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommGuaHao item) {
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvPhone, item.getPhone());
        // Only the exact text "男" gets sex_m_color. Every other value, including an empty string,
        // gets sex_f_color.
        if (item.getGender().equals("男")) {

            helper.setBackgroundRes(R.id.ivSex, R.color.sex_m_color);
        } else {

            helper.setBackgroundRes(R.id.ivSex, R.color.sex_f_color);

        }
        // Registers imbDelete so that its clicks reach the adapter's OnItemChildClickListener
        // instead of the row click.
        helper.addOnClickListener(R.id.imbDelete);

        // Reference equality: the delete button is hidden only when this adapter was built with
        // the very activity instance currently stored there.
        if (context == YuYueHistoryActivity.currentActivity) {
            helper.setVisible(R.id.imbDelete, false);
        }
    }
}
