/*
 * Exposes the signed-in user's data from UserData through the IUserService interface, registered
 * with ARouter under "/user/service" so other modules can reach it by path. The plain getters
 * return UserData's values as they are. getBrbh and getBrxm pull the card number and holder name
 * out of the card info, and userExit hands off to ExitAccount.
 */
package cn.drarodex.masses.service.moduleservice;

import android.content.Context;

import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.utils.ExitAccount;
import cn.drarodex.module_hub.domain.CardInfo;
import cn.drarodex.module_hub.domain.Staff;
import cn.drarodex.module_hub.domain.User;
import cn.drarodex.module_hub.service.IUserService;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/user/service")
public class UserService implements IUserService {
    @Override
    public void init(Context context) {

    }

    @Override
    public BaseUser getBaseUser() {
        return UserData.getBaseUser();
    }

    @Override
    public Staff getStaff() {
        return UserData.getStaff();
    }

    @Override
    public User getUser() {
        return UserData.getUser();
    }

    @Override
    public CardInfo getCardInfo() {
        return UserData.getCardInfo();
    }

    @Override
    public String getBrbh() {
        // Starts as an empty string, so callers get "" rather than null when no card info is
        // loaded; getBrxm follows the same rule for the name.
        String cardNum = "";
        if (UserData.getCardInfo() != null) {
            cardNum = UserData.getCardInfo().getCardNum();
        }
        return cardNum;
    }

    @Override
    public String getBrxm() {
        String userName = "";
        if (UserData.getCardInfo() != null) {
            userName = UserData.getCardInfo().getUserName();
        }
        return userName;
    }

    @Override
    public void userExit(Context context) {
        ExitAccount.exitAccount(context);
    }

}
