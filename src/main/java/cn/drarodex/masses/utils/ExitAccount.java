/*
 * Signs the user out in a fixed order: wipe the database tables, blank two preference entries,
 * drop the in-memory UserData objects, then start LoginActivity. The database calls run on the
 * calling thread.
 */
package cn.drarodex.masses.utils;

import android.content.Context;
import android.content.Intent;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.db.AppDatabase;
import cn.drarodex.masses.ui.activity.LoginActivity;

/**
 * 退出账号：清除本地保存的登录用户、令牌、个人信息、就诊卡和消息，回到登录页
 */
public class ExitAccount {

    public static void exitAccount(Context context) {
        BaseDatabase.getInstance().baseUserDao().deleteAll();
        BaseDatabase.getInstance().messageDao().deleteAll();
        AppDatabase.getInstance().userDao().deleteAll();
        AppDatabase.getInstance().userDao().deleteAllStaff();
        AppDatabase.getInstance().cardInfoDao().deleteAll();
        SPUtils.putAsString("old_Token", "");
        SPUtils.putAsString("cardInfo", "");
        UserData.setBaseUser(null);
        UserData.setUser(null);
        UserData.setStaff(null);
        UserData.setCardInfo(null);

        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context, such as a broadcast receiver, start the activity.
        // CLEAR_TASK removes every screen left in the old task, so back cannot return to signed-in
        // pages.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
