/*
 * Supplies a picker wheel adapter over a plain object array with a fixed style: theme colour taken
 * from the module's base colour resource and wheel text size 28. The type parameter plays no part
 * in the shown code.
 */
package cn.drarodex.module_greenchannel.ui.activity;

import android.content.Context;

import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.module_greenchannel.R;

import com.jzxiang.pickerview.adapters.ArrayWheelAdapter;
import com.jzxiang.pickerview.config.PickerConfig;

public class ArrayWheelAdapterConfig<T> extends ArrayWheelAdapter {

    public ArrayWheelAdapterConfig(Context context, Object[] items) {
        super(context, items);
    }

    @Override
    public PickerConfig getConfig() {

        // A new config is built on each call, so nothing a caller changes on it carries over to
        // the next call.
        PickerConfig config = new PickerConfig();
        config.mThemeColor = BaseUtils.getResColor(R.color.m_gc_app_base_color);
        config.mWheelTVSize = 28;

        return config;
    }

}
