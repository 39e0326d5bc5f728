/*
 * Wraps ARouter navigation by path, with one optional extra. Module service lookups throw
 * ServiceNotFoundException instead of returning null.
 */
package cn.drarodex.basebusiness.utils;

import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouterUtils {
    //封装arouter方法
    public static void start(String routerPath) {
        ARouter.getInstance().build(routerPath).navigation();
    }

    /**
     * Each overload attaches a single typed extra under key before navigating; use the Bundle
     * overload for several extras.
     */
    public static void start(String routerPath ,String key,String value) {
        ARouter.getInstance().build(routerPath).withString(key,value).navigation();
    }

    public static void start(String routerPath ,String key,int value) {
        ARouter.getInstance().build(routerPath).withInt(key,value).navigation();
    }

    public static void start(String routerPath ,String key,Parcelable value) {
        ARouter.getInstance().build(routerPath).withParcelable(key,value).navigation();
    }

    public static void start(String routerPath,Bundle bundle) {
        ARouter.getInstance().build(routerPath).with(bundle).navigation();
    }



    /**
     * 该方法获取模块提供的service接口
     */
    public static <T> T getModuleService(Class<? extends T> clazz){
        // A null result means no provider was registered for clazz, so it fails fast rather than
        // handing null to the caller.
        T result = ARouter.getInstance().navigation(clazz);
        if (result == null) {
            throw new ServiceNotFoundException("未找到服务："+clazz.getSimpleName()+"请确定是否已实现该服务，并正确配置路由");
        }
        return result;
    }

    public static <T> T getModuleService(String   path){
        // The cast is unchecked, so a route whose target is of another type fails only where the
        // caller assigns the result.
        T result = (T)ARouter.getInstance().build(path).navigation();
        if (result == null) {
            throw new ServiceNotFoundException("未找到服务："+path+"请确定是否已实现该服务，并正确配置路由");
        }
        return result;
    }


}
