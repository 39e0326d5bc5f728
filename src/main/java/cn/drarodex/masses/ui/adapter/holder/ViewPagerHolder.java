package cn.drarodex.masses.ui.adapter.holder;

import android.content.Context;
import android.view.View;

/**
 * 暴露接口供外部实现
 *
 */
public interface ViewPagerHolder<T>{
    /**
     * 创建View对象
     *
     */
    View createView(Context context);

    /**
     * 绑定数据
     *
     */
    void onBind(Context context, int position, T data);
}
