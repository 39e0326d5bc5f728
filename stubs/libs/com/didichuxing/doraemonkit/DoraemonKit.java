/** Stand-in for DoraemonKit (not served by any registry here): only the members this app calls. */
package com.didichuxing.doraemonkit;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.IKit;

import java.util.ArrayList;
import java.util.List;

public class DoraemonKit {

    private static final List<IKit> kits = new ArrayList<>();

    /** Keeps the app's kits and lets each one initialise; the floating tool panel is not rebuilt. */
    public static void install(Application app, List<IKit> selfKits) {
        kits.clear();
        if (selfKits == null) {
            return;
        }
        kits.addAll(selfKits);
        for (IKit kit : kits) {
            kit.onAppInit(app);
        }
    }
}
