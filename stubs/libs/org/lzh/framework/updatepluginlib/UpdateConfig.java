/** Stand-in for UpdatePlugin 2.x (not served by any registry here): only the members this app calls. */
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.CheckWorker;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;
import org.lzh.framework.updatepluginlib.base.UpdateParser;

/** The shared settings of update checks. */
public final class UpdateConfig {
    private static final UpdateConfig DEFAULT = new UpdateConfig();

    private String url;
    private Class<? extends CheckWorker> checkWorker = CheckWorker.class;
    private CheckNotifier checkNotifier;
    private InstallNotifier installNotifier;
    private UpdateParser updateParser;

    private UpdateConfig() {
    }

    public static UpdateConfig getConfig() {
        ActivityTracker.register();
        return DEFAULT;
    }

    public UpdateConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateConfig setCheckWorker(Class<? extends CheckWorker> checkWorker) {
        this.checkWorker = checkWorker;
        return this;
    }

    public UpdateConfig setCheckNotifier(CheckNotifier checkNotifier) {
        this.checkNotifier = checkNotifier;
        return this;
    }

    public UpdateConfig setInstallNotifier(InstallNotifier installNotifier) {
        this.installNotifier = installNotifier;
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Class<? extends CheckWorker> getCheckWorker() {
        return checkWorker;
    }

    public CheckNotifier getCheckNotifier() {
        return checkNotifier;
    }

    public InstallNotifier getInstallNotifier() {
        return installNotifier;
    }

    public UpdateParser getUpdateParser() {
        return updateParser;
    }
}
