/*
 * ARouter IProvider with a single method that takes a result String.
 */
package cn.drarodex.module_hub.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 处理扫码结果（由主模块实现）
 */
public interface IStartCodeHandleService extends IProvider {
    void startService(String result);
}
