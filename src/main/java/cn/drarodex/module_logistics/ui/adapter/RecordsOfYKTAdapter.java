/*
 * Adapter for card transaction records: each row gets an icon chosen from keywords in the remark,
 * the remark as title, a shortened time, and an amount signed by operation type.
 */
package cn.drarodex.module_logistics.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.RecordsOfYKT;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecordsOfYKTAdapter extends BaseQuickAdapter<RecordsOfYKT, BaseViewHolder> {

    public RecordsOfYKTAdapter(@Nullable List<RecordsOfYKT> data) {
        super(R.layout.m_log_item_records_ykt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsOfYKT item) {
        String opRecord = item.getRemark();
        // Keywords are tested in order and the first match wins, so a remark with both the
        // restaurant and snack words gets the restaurant icon; no match uses the pay icon.
        if (opRecord.contains("餐厅")) {
            helper.setImageResource(R.id.imgType, R.drawable.m_log_ic_restaurant);
        } else if (opRecord.contains("小吃")) {
            helper.setImageResource(R.id.imgType, R.drawable.m_log_ic_snack);
        } else if (opRecord.contains("超市")) {
            helper.setImageResource(R.id.imgType, R.drawable.m_log_ic_supermarket);
        } else if (opRecord.contains("月补")) {
            helper.setImageResource(R.id.imgType, R.drawable.m_log_ic_recharge);
        } else if (opRecord.contains("预存款转")) {
            helper.setImageResource(R.id.imgType, R.drawable.m_log_ic_change);
        } else {
            helper.setImageResource(R.id.imgType, R.drawable.m_log_ic_pay);
        }
        helper.setText(R.id.tvTitle, item.getRemark())
                .setText(R.id.tvData, item.getOpTime().substring(5, 16));

        // Only opType "2" shows the amount unsigned; every other type gets a leading minus.
        if (!item.getOpType().equals("2")) {
            helper.setText(R.id.tvAmount, "-" + item.getMoney());
        } else {
            helper.setText(R.id.tvAmount, "" + item.getMoney());
        }

    }
}
