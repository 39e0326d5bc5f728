/*
 * ARouter IProvider that returns a HubContactInfo for byRykid, with isUserID passed as given to
 * the implementation.
 */
package cn.drarodex.module_hub.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import cn.drarodex.module_hub.domain.HubContactInfo;

/**
 * 通讯录查询（由通讯录模块实现）
 */
public interface IGetContactService extends IProvider {
    HubContactInfo getContactInfo(String byRykid, boolean isUserID);
}
