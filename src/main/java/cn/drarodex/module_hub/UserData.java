/*
 * Gives static access to the current user's data. Each getter looks up the module service
 * registered under RouterStore.USER_SERVICE through RouterUtils, casts it to IUserService and
 * returns that service's value, so the answer always comes from the service at the time of the
 * call. The setters write only to this class's static fields, which the getters do not read.
 */
package cn.drarodex.module_hub;

import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.module_hub.domain.CardInfo;
import cn.drarodex.module_hub.domain.Staff;
import cn.drarodex.module_hub.domain.User;
import cn.drarodex.module_hub.service.IUserService;
import cn.drarodex.basebusiness.utils.RouterUtils;

public class UserData {
    private static Staff staff;
    private static BaseUser baseUser;
    private static User user;
    private static CardInfo cardInfo;
    private static String brbh;
    private static String brxm;

    /**
     * The cast throws ClassCastException if the registered service is not an IUserService, and a
     * null lookup result makes the call throw NullPointerException.
     */
    public static Staff getStaff() {
        IUserService service = (IUserService) RouterUtils.getModuleService(RouterStore.USER_SERVICE);
        return service.getStaff();
    }

    /**
     * Stores into the static field only; getStaff still returns the service's value, not this one.
     */
    public static void setStaff(Staff staff) {
        UserData.staff = staff;
    }

    public static BaseUser getBaseUser() {
        IUserService service = (IUserService) RouterUtils.getModuleService(RouterStore.USER_SERVICE);
        return service.getBaseUser();
    }

    public static void setBaseUser(BaseUser baseUser) {
        UserData.baseUser = baseUser;
    }

    public static User getUser() {
        IUserService service = (IUserService) RouterUtils.getModuleService(RouterStore.USER_SERVICE);
        return service.getUser();
    }


    public static CardInfo getCardInfo() {
        IUserService service = (IUserService) RouterUtils.getModuleService(RouterStore.USER_SERVICE);
        return service.getCardInfo();

    }

    public static String getBrbh() {
        IUserService service = (IUserService) RouterUtils.getModuleService(RouterStore.USER_SERVICE);
        return service.getBrbh();
    }

    public static String getBrxm() {
        IUserService service = (IUserService) RouterUtils.getModuleService(RouterStore.USER_SERVICE);
        return service.getBrxm();
    }

}
