/*
 * Binds each delivery task to a card showing the sending and receiving departments, an item line,
 * the task type, the sender and receiver details and the start time. The delivery status decides
 * which parts of the card are visible. A send button is registered for child clicks on every card.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.DeliveryTask;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DrugDeliveryTaskAdapter extends BaseQuickAdapter<DeliveryTask, BaseViewHolder> {

    public DrugDeliveryTaskAdapter(@Nullable List<DeliveryTask> data) {
        super(R.layout.m_med_item_delivery_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryTask item) {
        helper.setText(R.id.tvSenderDepart, item.getJJRBMMC())
                .setText(R.id.tvReceiveDepart, item.getSDBMMC());
        String itemName = "";
        // The item line takes the form "description quantity*unit（attribute）" when a unit is
        // present, and otherwise drops "*unit". For example, WPMS "gauze", WPSL 2, DW "box" and
        // WPSX "sterile" give "gauze 2*box（sterile）".
        if (StringUtils.isNotEmpty(item.getDW())) {
            itemName = item.getWPMS() + " " + item.getWPSL() + "*" + item.getDW() + "（" + item.getWPSX() + "）";
            helper.setText(R.id.tvItemName, itemName);
        } else {
            itemName = item.getWPMS() + " " + item.getWPSL() + "（" + item.getWPSX() + "）";
            helper.setText(R.id.tvItemName, itemName);
        }

        helper.setText(R.id.tvTaskType, item.getRWLB())
                .setText(R.id.tvSenderName, item.getJJRXM())
                .setText(R.id.tvSenderAddress, item.getJJRDZ())
                .setText(R.id.tvReceiveName, item.getSDBMMC())
                .setText(R.id.tvReceiveAddress, item.getSDDZ());
        String taskTime = item.getKSSJ();
        // Replacing "T" turns an ISO-style start time such as "...T08:30:00" into a
        // space-separated one. A null KSSJ makes replace throw.
        taskTime = taskTime.replace("T", " ");
        helper.setText(R.id.tvTime, taskTime);

        // Taps on btnSend reach the adapter's child-click listener with the row position.
        helper.addOnClickListener(R.id.btnSend);
        //1:正在派送中 其他：已送达
        if (StringUtils.equals("1", item.getPSZT())) {
            helper.setText(R.id.tvStatus, "正在配送中");
            helper.setGone(R.id.tvStatus, false)
                    .setGone(R.id.imgBottom, true)
                    .setGone(R.id.llBtn, true);
        } else {
            helper.setText(R.id.tvStatus, "已送达");
            helper.setGone(R.id.tvStatus, true)
                    .setGone(R.id.imgBottom, false)
                    .setGone(R.id.llBtn, false);
        }
    }
}
