/*
 * Binds ExecutableBean items to the common xtzx row with the same name, badge and colour logic as
 * the fill-in adapter. It differs in three ways: the row background is set from touch drawables,
 * there is an extra checkbox-time type, and a final branch covers every other type. Name and
 * status badge are set first, then value colour and background from the value and entry time, then
 * the button text by item type, with currYMD passed to DateUtils.getShowTime.
 */
package cn.drarodex.module_greenchannel.ui.adapter;

import android.support.annotation.Nullable;

import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.AppContants;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.domain.ExecutableBean;
import cn.drarodex.module_greenchannel.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Adapter for the m_gc_xtzx_item_common row layout; currYMD is fixed at construction.
 */
public class XtzxCommonShowAdapter extends BaseQuickAdapter<ExecutableBean, BaseViewHolder> {
    private String currYMD;

    public XtzxCommonShowAdapter(@Nullable List<ExecutableBean> data, String currYMD) {
        super(R.layout.m_gc_xtzx_item_common, data);
        this.currYMD = currYMD;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExecutableBean item) {
        if (item == null || helper == null) return;
        // 设置名字
        helper.setText(R.id.tvName, item.getName());
        // 设置状态
        if ("完成".equals(item.getState())) {
            helper.setText(R.id.tvState, item.getState())
                    .setBackgroundColor(R.id.tvState, BaseUtils.getResColor(R.color.green));
        } else {
            helper.setText(R.id.tvState, item.getExecutor())
                    .setBackgroundColor(R.id.tvState, BaseUtils.getResColor(R.color.m_gc_red));
        }
        // 设置值的颜色、背景
        if (StringUtils.isNotEmpty(item.getValue())) {
            String currServerTime = MyUtils.getCurrServerTime();
            // Blue text with the m_gc_touch_f background needs both a value and an entry time no
            // more than 2 from the current time by DateUtils.differDateTime; otherwise the row
            // gets touch_bg.
            if (StringUtils.isNotEmpty(item.getTime()) &&
                    DateUtils.differDateTime(currServerTime, item.getTime()) <= 2) { // 只计算值的录入时间，创建时间不参与颜色显示
                // 录入时间在2日内，蓝色
                helper.setTextColor(R.id.btnValue, BaseUtils.getResColor(R.color.m_gc_blue));
                helper.setBackgroundRes(R.id.rlBG, R.drawable.m_gc_touch_f);
            } else {
                // 录入时间没有或者在2天前，灰色
                helper.setTextColor(R.id.btnValue, BaseUtils.getResColor(R.color.m_gc_gray_4));
                helper.setBackgroundRes(R.id.rlBG, R.drawable.touch_bg);
            }
        } else {
            // An empty value gets the same gray text and touch_bg background as a stale one.
            helper.setTextColor(R.id.btnValue, BaseUtils.getResColor(R.color.m_gc_gray_4));
            helper.setBackgroundRes(R.id.rlBG, R.drawable.touch_bg);
        }
        // 设置按钮的值
        if ("0".equals(item.getType())) {
            // 时间选择
            if (StringUtils.isNotEmpty(item.getValue())) {
                helper.setText(R.id.btnValue, DateUtils.getShowTime(item.getValue(), currYMD));
            } else {
                helper.setText(R.id.btnValue, "请选择时间");
            }
        } else if (AppContants.EXECUTE_TYPE_CHECKKBOX_TIME.equals(item.getType())) {
            // 时间选择
            if (StringUtils.isNotEmpty(item.getValue())) { // Value如果为"Value=2017-11-10 12:10:05(执行人：患者本人/经过(遵嘱执行))"
                // For a value shaped like the example above, split[0] is the stamp 2017-11-10
                // 12:10:05, which is trimmed and formatted, and split[1] is 执行人：患者本人/经过, appended
                // after a restored '('.
                String[] split = item.getValue().split("\\(");
                // A value with no '(' splits into a single part and shows 数据错误.
                if (split != null && split.length >= 2) {
                    helper.setText(R.id.btnValue, DateUtils.getShowTime(split[0].trim(), currYMD) + "(" + split[1]);
                } else {
                    helper.setText(R.id.btnValue, "数据错误");
                }
            } else {
                helper.setText(R.id.btnValue, "请选择时间");
            }
        } else if ("1".equals(item.getType())) {
            if (StringUtils.isNotEmpty(item.getValue())) { // Value如果为"2017-11-10 12:10:05执行人：患者本人"，
                String value1 = "";
                String value2 = "";
                // A value of 19 characters or fewer is not split, so getShowTime gets an empty
                // string and nothing is appended.
                if (item.getValue().length() > 19) {
                    value1 = item.getValue().substring(0, 19);
                    value2 = item.getValue().substring(19);
                }
                helper.setText(R.id.btnValue, DateUtils.getShowTime(value1, currYMD) + value2);
            } else {
                helper.setText(R.id.btnValue, "点击并刷一卡通");
            }
        } else {
            // Every remaining type, including radio, NIHSS and drug-use, shows the stored value as
            // it is, or 无 when it is empty.
            if (StringUtils.isNotEmpty(item.getValue())) {
                helper.setText(R.id.btnValue, item.getValue());
            } else {
                helper.setText(R.id.btnValue, "无");
            }
        }
    }
}
