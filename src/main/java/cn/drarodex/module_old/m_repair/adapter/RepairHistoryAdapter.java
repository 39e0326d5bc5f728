/*
 * Binds each RepairHistory to a row showing its number, handler, state name, description and apply
 * time. The phone and delete buttons are shown or hidden per record and registered as child
 * clicks, which the hosting activity handles.
 */
package cn.drarodex.module_old.m_repair.adapter;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_repair.domain.RepairHistory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RepairHistoryAdapter extends BaseQuickAdapter<RepairHistory, BaseViewHolder> {
    public RepairHistoryAdapter(List<RepairHistory> data) {
        super(R.layout.m_old_repair_history_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairHistory repairHistory) {
        //        申报单编号
        helper.setText(R.id.tvRepairNO, "NO:" + repairHistory.getTASKID())
                .setText(R.id.tvServerMan, "受理人：" + repairHistory.getACCEPTNAME());
        //        联系电话
        if (StringUtils.isNotEmpty(repairHistory.getACCEPTPHONE())) {
            // With BaseQuickAdapter, setGone(id, true) makes the view visible, so the phone button
            // appears only when a number is present.
            helper.setGone(R.id.imgBtnPhone, true);
        } else {
            helper.setGone(R.id.imgBtnPhone, false);
        }

        //        状态
        String state = repairHistory.getZTBZ();

        if (!ViewUtil.isStrEmpty(state)) {
            // Only records whose ZTBZ is "1" show the delete button.
            if (state.equals("1")) {
                helper.setGone(R.id.imgbtn_delete, true);
            } else {
                helper.setGone(R.id.imgbtn_delete, false);
            }
            helper.setText(R.id.tvState, repairHistory.getZTMC());
        }
        helper.setText(R.id.tvState, repairHistory.getZTMC())
                .setText(R.id.tvRepartContext, repairHistory.getRWMS())
                .setText(R.id.tvApplyTime, "申请时间:" + repairHistory.getSBSJ())
                .addOnClickListener(R.id.imgbtn_delete)
                .addOnClickListener(R.id.imgBtnPhone);
    }
}
