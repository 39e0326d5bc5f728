package cn.drarodex.masses;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric makes a new Application for each test but keeps static fields for the whole run. Before each test's
 * Application is created, this puts the statics the app keeps back to a fresh process's state: ARouter's tables and
 * init flags, RxJava's schedulers (so no timer of an earlier test's screens fires into this one), and the object
 * references the app caches in statics (databases, the signed-in user, the event bus, the current activity). Registered in META-INF/services.
 */
public final class AppResetPlugin implements TestEnvironmentLifecyclePlugin {
    /** Classes whose static object references are cleared before each test (a class not in the build is skipped). */
    private static final String[] STATIC_HOLDERS = {
            "com.squareup.leakcanary.internal.LeakCanaryInternals",
            "cn.drarodex.core.base.BaseActivity",
            "cn.drarodex.core.utils.RxBus",
            "cn.drarodex.basebusiness.db.BaseDatabase",
            "cn.drarodex.masses.base.BaseApp",
            "cn.drarodex.masses.db.AppDatabase",
            "cn.drarodex.masses.data.UserData",
            "cn.drarodex.module_hub.UserData",
            "cn.drarodex.modulecontact.db.ContactDatabase",
            "cn.drarodex.module_logistics.db.LogisticsDatabase",
            "cn.drarodex.module_logistics.data.MealData",
            "cn.drarodex.module_communication.db.DoctorChatDatabase",
            "cn.drarodex.module_communication.db.MassChatDatabase",
            "cn.drarodex.module_greenchannel.db.GreenChannelDatabase",
            "cn.drarodex.module_old.m_sharecar.data.ShareCarData",
    };

    private static final sun.misc.Unsafe UNSAFE = ReflectionHelpers.getStaticField(sun.misc.Unsafe.class, "theUnsafe");

    @Override
    public void onSetupApplicationState() {
        String p = "com.alibaba.android.arouter.";
        ReflectionHelpers.setStaticField(load(p + "launcher.ARouter"), "hasInit", false);
        ReflectionHelpers.setStaticField(load(p + "launcher._ARouter"), "hasInit", false);
        ReflectionHelpers.setStaticField(load(p + "launcher._ARouter"), "debuggable", false);
        ReflectionHelpers.setStaticField(load(p + "core.InterceptorServiceImpl"), "interceptorHasInit", false);
        ReflectionHelpers.callStaticMethod(load(p + "core.Warehouse"), "clear");
        // timers and background work that the previous test's screens left running
        ReflectionHelpers.callStaticMethod(load("io.reactivex.schedulers.Schedulers"), "shutdown");
        ReflectionHelpers.callStaticMethod(load("io.reactivex.schedulers.Schedulers"), "start");
        // a new process builds a new HTTP client, whose TokenInterceptor counts the 606 answers afresh
        Class<?> client = loadIfUsed("cn.drarodex.basebusiness.net.BaseApiClient");
        if (client != null) {
            ReflectionHelpers.setStaticField(client, "retrofit", null);
        }
        for (String name : STATIC_HOLDERS) {
            Class<?> c;
            try {
                c = Class.forName(name, false, AppResetPlugin.class.getClassLoader());
            } catch (ClassNotFoundException notInBuild) {
                continue;
            }
            if (UNSAFE.shouldBeInitialized(c)) {
                continue; // never used yet: nothing cached
            }
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    try {
                        f.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new LinkageError(name, e);
                    }
                }
            }
        }
    }

    /** The class if the run has used it already (its statics may hold something), else null. */
    private static Class<?> loadIfUsed(String name) {
        try {
            Class<?> c = Class.forName(name, false, AppResetPlugin.class.getClassLoader());
            return UNSAFE.shouldBeInitialized(c) ? null : c;
        } catch (ClassNotFoundException notInBuild) {
            return null;
        }
    }

    static Class<?> load(String name) {
        try {
            return Class.forName(name, true, AppResetPlugin.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new LinkageError(name, e);
        }
    }
}
