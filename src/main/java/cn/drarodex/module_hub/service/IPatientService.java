/*
 * ARouter IProvider; setPatient passes a String and the caller's Context to the implementation.
 */
package cn.drarodex.module_hub.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 打开病人就诊记录（由医疗模块实现）
 */
public interface IPatientService extends IProvider {
    void setPatient(String data, Context context);
}
