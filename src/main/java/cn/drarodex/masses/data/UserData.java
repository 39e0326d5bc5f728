/*
 * Holds the current session's user, hospital card, doctor and password-reset values in static
 * fields shared by the whole process. The user, card and doctor getters load lazily: while a field
 * is null they read it from a database DAO or from stored JSON and keep the result. The setters
 * only replace the cached value and write nothing back.
 */
package cn.drarodex.masses.data;

import android.arch.lifecycle.MutableLiveData;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.masses.db.AppDatabase;
import cn.drarodex.module_hub.domain.CardInfo;
import cn.drarodex.module_hub.domain.Staff;
import cn.drarodex.module_hub.domain.User;

import java.util.Date;

public class UserData {

    private static BaseUser baseUser;
    // 已登录用户信息
    private static User user;
    // 忘记密码，获取验证码的时间
    private static Date getYZMDateTime;

    // 院内卡
    private static CardInfo cardInfo;

    // 医生信息
    private static Staff staff;
    private static MutableLiveData<Staff> liveStaff;
    private static String isForgetAccPwd;
    public static BaseUser getBaseUser() {
        // A null result from the DAO is not cached, so each later call queries again until a
        // record exists.
        if (baseUser == null) {
            baseUser = BaseDatabase.getInstance().baseUserDao().getBaseUser();
        }

        return baseUser;
    }

    public static void setBaseUser(BaseUser baseUser) {
        UserData.baseUser = baseUser;
    }

    public static User getUser() {
        if (user == null) {
            user = AppDatabase.getInstance().userDao().getUser();
        }
        return user;
    }

    public static void setUser(User user) {
        // Passing null clears the cache, so the next getUser reloads from the database.
        UserData.user = user;
    }

    public static Date getGetYZMDateTime() {
        // There is no lazy load here, so this stays null until setGetYZMDateTime is called.
        return getYZMDateTime;
    }

    public static void setGetYZMDateTime(Date getYZMDateTime) {
        UserData.getYZMDateTime = getYZMDateTime;
    }

    public static CardInfo getCardInfo() {
        if (cardInfo == null) {
            // Parses the JSON string stored under the "cardInfo" preference key into a CardInfo.
            cardInfo = JsonUtils.getJsonObject(SPUtils.getAsString("cardInfo"), CardInfo.class);
        }
        return cardInfo;
    }

    public static void setCardInfo(CardInfo cardInfo) {
        UserData.cardInfo = cardInfo;
    }

    public static Staff getStaff() {
        if (staff == null) {
            staff = AppDatabase.getInstance().userDao().getStaff();
        }
        return staff;
    }

    public static void setStaff(Staff staff) {
        UserData.staff = staff;
    }

    public static String getIsForgetAccPwd() {
        return isForgetAccPwd;
    }

    public static void setIsForgetAccPwd(String isForgetAccPwd) {
        UserData.isForgetAccPwd = isForgetAccPwd;
    }

}
