/*
 * Declares a LifecycleRegistryOwner whose getLifecycle method hands back null instead of a
 * registry object.
 */
package cn.drarodex.modulecontact.ui.view;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.support.annotation.NonNull;

public class MyView2 implements LifecycleRegistryOwner {

    @NonNull
    @Override
    public LifecycleRegistry getLifecycle() {
        return null;
    }
}
