/*
 * Application class for the contact module: on creation it runs CoreApp's setup first, then
 * initializes ZXing's display settings with this context.
 */
package cn.drarodex.modulecontact.base;

import cn.drarodex.core.base.CoreApp;
import cn.drarodex.modulecontact.db.ContactDatabase;

import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class BaseApp_Contact extends CoreApp {
    private static ContactDatabase db;

    private static boolean debug = true;

    @Override
    public void onCreate() {
        super.onCreate();

        //如果要在自己的主项目工程下，要改成自己的上下文引用
        ZXingLibrary.initDisplayOpinion(this);
    }

}
