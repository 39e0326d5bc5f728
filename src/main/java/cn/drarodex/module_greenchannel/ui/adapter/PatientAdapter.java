/*
 * Binds emergency patients to swipeable rows showing the same patient fields as the history list,
 * and tracks which row currently has its delete action swiped open. Each bind installs a swipe
 * listener on the row's SwipeLayout. When a row starts opening, whichever other row is recorded as
 * open is closed first, and getNowOpen exposes the recorded holder. Taps on the row body and on
 * the delete button are registered as child clicks for the host to handle.
 */
package cn.drarodex.module_greenchannel.ui.adapter;

import android.view.View;

import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.AppContants;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.ui.view.SwipeLayout;
import cn.drarodex.module_greenchannel.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 急救患者列表的适配器
 */
public class PatientAdapter extends BaseQuickAdapter<PatientBaseInfo, BaseViewHolder> {

    /**
     * Scratch reference shared by every bind and every listener; it holds the most recently
     * looked-up SwipeLayout, not any particular row's.
     */
    private SwipeLayout swipeLayout;
    // 右滑出现删除按钮后的Holder
    private BaseViewHolder nowOpen = null;

    public PatientAdapter(List<PatientBaseInfo> data) {
        super(R.layout.m_gc_item_patient, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, PatientBaseInfo patient) {
        // 入院时间
        holder.setText(R.id.tvAdmissionTime, StringUtils.concat("入院时间：", patient.getArriveHospTime()))
                // 姓名
                .setText(R.id.tvPatName, StringUtils.getStrNoNull(patient.getPatName()))
                // 性别/年龄
                .setText(R.id.tvSexAge, MyUtils.formatDataWithSep("  ", patient.getPatSex(),
                        MyUtils.getAgeByBirth(patient.getPatBirthDate()) + "岁"));
        if ("胸痛".equals(patient.getDiseaseCode())) {
            holder.setImageResource(R.id.ivDiseaseType, R.drawable.m_gc_icon_heart)
                    .setText(R.id.tvDiseaseType, "胸 痛");
        } else if ("脑卒中".equals(patient.getDiseaseCode())) {
            holder.setImageResource(R.id.ivDiseaseType, R.drawable.m_gc_icon_brain)
                    .setText(R.id.tvDiseaseType, "脑卒中");
        } else if ("消化道".equals(patient.getDiseaseCode())) {
            holder.setImageResource(R.id.ivDiseaseType, R.drawable.m_gc_icon_stomach)
                    .setText(R.id.tvDiseaseType, "消化道");
        }
        if (AppContants.QJZK_COMPLETED.equals(patient.getState())) {
            holder.setBackgroundColor(R.id.llDiseaseType, BaseUtils.getResColor(R.color.gray_a))
                    .setText(R.id.tvState, "已完成")
                    .setTextColor(R.id.tvState, BaseUtils.getResColor(R.color.m_gc_gray_b))
                    .setBackgroundRes(R.id.tvState, R.drawable.m_gc_circle3_white_gray_c);
        } else {
            holder.setBackgroundColor(R.id.llDiseaseType, BaseUtils.getResColor(R.color.m_gc_red))
                    .setText(R.id.tvState, "急救中")
                    .setTextColor(R.id.tvState, BaseUtils.getResColor(R.color.m_gc_light_red))
                    .setBackgroundRes(R.id.tvState, R.drawable.m_gc_circle3_white_light_red);
        }
        // 侧滑监听
        swipeLayout = (SwipeLayout) holder.getConvertView().findViewById(R.id.swipe);
        // The listener captures this row's holder, which is why holder is declared final.
        swipeLayout.setOnOnSwipeListener(new SwipeLayout.OnSwipeListener() {
            @Override
            public void onStartOpen() {
                // When a different row starts opening, the recorded row is reached through its
                // holder's view and closed, and the record is cleared before onOpen stores the new
                // holder.
                if (nowOpen != null && nowOpen != holder) {
                    View convertView = nowOpen.getConvertView();
                    swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
                    swipeLayout.close();
                    nowOpen = null;
                }
            }

            @Override
            public void onStartClose() {
            }

            @Override
            public void onOpen() {
                // The open row is recorded only once the swipe has fully opened, not when it
                // starts.
                nowOpen = holder;
            }

            @Override
            public void onClose() {
                // The record is cleared only if it is this row, so a late close from another row
                // does not erase the current one.
                if (nowOpen == holder) nowOpen = null;
            }
        });
        // Both views report through BaseQuickAdapter's child click listener, where the row tap and
        // the delete tap are told apart by view id.
        holder.addOnClickListener(R.id.rlPatient)
                .addOnClickListener(R.id.tvDelPat);
    }

    /**
     * Returns the holder of the row recorded as open, or null when none is recorded.
     */
    public BaseViewHolder getNowOpen() {
        return nowOpen;
    }
}
