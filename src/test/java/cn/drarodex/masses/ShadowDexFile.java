package cn.drarodex.masses;

import dalvik.system.DexFile;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host-side stand-in for the installed APK's dex: ARouter.init lists the dex to find its generated route tables
 * (classes in com.alibaba.android.arouter.routes). Robolectric has no dex, so entries() lists that package from the
 * class directories of the build (target/classes holds the app's tables and arouter-api's own).
 * Declared in robolectric.properties, so the tests and the start both get it.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String ROUTES = "com.alibaba.android.arouter.routes";

    @Implementation
    protected void __constructor__(String fileName) {
        // no native openDexFile
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        List<String> names = new ArrayList<>();
        for (URL dir : Collections.list(ShadowDexFile.class.getClassLoader().getResources(ROUTES.replace('.', '/')))) {
            if (!"file".equals(dir.getProtocol())) continue;
            for (File f : new File(dir.toURI()).listFiles()) {
                String n = f.getName();
                if (n.endsWith(".class")) names.add(ROUTES + "." + n.substring(0, n.length() - ".class".length()));
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
