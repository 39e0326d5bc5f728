/*
 * Binds each ExecutableBean to one row of the fill-in list: its name, a status badge, and a value
 * button whose colour and text depend on the value, its entry time and the item type. Colours are
 * chosen first from the value and entry time, then the button text is chosen by type, and every
 * time value is formatted through DateUtils.getShowTime together with currYMD.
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
 * 通用填报项的适配器
 */
public class CommonInputAdapter extends BaseQuickAdapter<ExecutableBean, BaseViewHolder> {

    /**
     * Date string handed to DateUtils.getShowTime with every time value; it is set once in the
     * constructor and never changed afterwards.
     */
    private String currYMD;

    public CommonInputAdapter(@Nullable List<ExecutableBean> data, String currYMD) {
        super(R.layout.m_gc_item_common_input, data);
        this.currYMD = currYMD;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExecutableBean item) {
        // Binding is skipped entirely on a null item or holder, so that row's views keep whatever
        // they showed before.
        if (item == null || helper == null) return;
        // 设置名字
        helper.setText(R.id.tvName, item.getName());
        // 设置状态
        if ("完成".equals(item.getState())) {
            helper.setText(R.id.tvState, item.getState())
                    .setBackgroundColor(R.id.tvState, BaseUtils.getResColor(R.color.green));
        } else {
            // Any state other than 完成 shows the executor in the badge instead of the state, on a
            // red background.
            helper.setText(R.id.tvState, item.getExecutor())
                    .setBackgroundColor(R.id.tvState, BaseUtils.getResColor(R.color.m_gc_red));
        }
        // 设置值的颜色
        if (StringUtils.isNotEmpty(item.getValue())) {
            String currServerTime = MyUtils.getCurrServerTime();
            // The blue highlight needs both a value and an entry time with
            // DateUtils.differDateTime against the current time at 2 or less; a value with no
            // entry time falls to the gray branch.
            if (StringUtils.isNotEmpty(item.getTime()) &&
                    DateUtils.differDateTime(currServerTime, item.getTime()) <= 2) { // 只计算值的录入时间，创建时间不参与颜色显示
                // 录入时间在2日内，蓝色
                helper.setTextColor(R.id.btnValue, BaseUtils.getResColor(R.color.m_gc_blue))
                        .setBackgroundColor(R.id.rlBG, BaseUtils.getResColor(R.color.m_gc_flesh));
            } else {
                // 录入时间没有或者在2天前，灰色
                helper.setTextColor(R.id.btnValue, BaseUtils.getResColor(R.color.m_gc_gray_4))
                        .setBackgroundColor(R.id.rlBG, BaseUtils.getResColor(R.color.white));
            }
        } else {
            // An empty value uses the gray text colour and a white rlBG.
            helper.setTextColor(R.id.btnValue, BaseUtils.getResColor(R.color.gray_a))
                    .setBackgroundColor(R.id.rlBG, BaseUtils.getResColor(R.color.white));
        }
        // 设置按钮的值
        if ("0".equals(item.getType())) {
            // 时间选择
            if (StringUtils.isNotEmpty(item.getValue())) {
                helper.setText(R.id.btnValue, DateUtils.getShowTime(item.getValue(), currYMD));
            } else {
                helper.setText(R.id.btnValue, "请选择时间");
            }
        }
        // This if is not chained to the type "0" check above, but the else-if chain starts here;
        // since type "0" matches none of these branches, its button text is set only once.
        if ("1".equals(item.getType())) {
            if (StringUtils.isNotEmpty(item.getValue())) { // value如果为"2017-11-10 12:10:05执行人：患者本人"，
                String value1 = "";
                String value2 = "";
                // Only values longer than 19 characters are split, 19 being the length of a
                // yyyy-MM-dd HH:mm:ss stamp; for a 25-character value, the first 19 go to
                // getShowTime and the remaining 6 are appended as they are. A value of 19
                // characters or fewer leaves both parts empty.
                if (item.getValue().length() > 19) {
                    value1 = item.getValue().substring(0, 19);
                    value2 = item.getValue().substring(19);
                }
                helper.setText(R.id.btnValue, DateUtils.getShowTime(value1, currYMD) + value2);
            } else {
                helper.setText(R.id.btnValue, "点击并刷一卡通");
            }
        }
        else if (AppContants.EXECUTE_TYPE_RADIO.equals(item.getType())) {
            if (StringUtils.isNotEmpty(item.getValue())) {
                helper.setText(R.id.btnValue, item.getValue());
            } else {
                helper.setText(R.id.btnValue, "无");
            }
        }
        else if (AppContants.EXECUTE_TYPE_NIHSS.equals(item.getType())) {
            if (StringUtils.isNotEmpty(item.getValue())) {
                helper.setText(R.id.btnValue, item.getValue());
            } else {
                helper.setText(R.id.btnValue, "无");
            }
        }
        else if (AppContants.EXECUTE_TYPE_USE_DRUG.equals(item.getType())) {
            if (StringUtils.isNotEmpty(item.getValue())) {
                helper.setText(R.id.btnValue, item.getValue());
            } else {
                helper.setText(R.id.btnValue, "无");
            }
        }
    }
}
