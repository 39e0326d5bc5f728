package cn.drarodex.masses;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric makes a new Application for each test but keeps static fields for the whole run. Before each test's
 * Application is created, this puts the statics the app keeps back to a fresh process's state (ARouter's tables and
 * init flags). Registered in META-INF/services.
 */
public final class AppResetPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        String p = "com.alibaba.android.arouter.";
        ReflectionHelpers.setStaticField(load(p + "launcher.ARouter"), "hasInit", false);
        ReflectionHelpers.setStaticField(load(p + "launcher._ARouter"), "hasInit", false);
        ReflectionHelpers.setStaticField(load(p + "launcher._ARouter"), "debuggable", false);
        ReflectionHelpers.setStaticField(load(p + "core.InterceptorServiceImpl"), "interceptorHasInit", false);
        ReflectionHelpers.callStaticMethod(load(p + "core.Warehouse"), "clear");
    }

    static Class<?> load(String name) {
        try {
            return Class.forName(name, true, AppResetPlugin.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new LinkageError(name, e);
        }
    }
}
