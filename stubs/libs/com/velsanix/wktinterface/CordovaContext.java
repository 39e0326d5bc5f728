/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.velsanix.wktinterface;

import android.content.Context;
import android.content.ContextWrapper;

/** The context the SDK's web pages run in: the host's context. */
public class CordovaContext extends ContextWrapper {
    public CordovaContext(Context base) {
        super(base);
    }
}
