/*
 * ARouter IProvider through which other modules read the current user as BaseUser, Staff, User and
 * CardInfo objects, get two Strings from getBrbh and getBrxm, and call userExit with a Context.
 */
package cn.drarodex.module_hub.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.module_hub.domain.CardInfo;
import cn.drarodex.module_hub.domain.Staff;
import cn.drarodex.module_hub.domain.User;

/**
 * 当前登录用户信息（由主模块实现）
 */
public interface IUserService extends IProvider {
    BaseUser getBaseUser();

    Staff getStaff();

    User getUser();

    CardInfo getCardInfo();

    String getBrbh();

    String getBrxm();

    void userExit(Context context);
}
