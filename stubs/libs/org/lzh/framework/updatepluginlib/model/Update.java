/** Stand-in for UpdatePlugin 2.x (not served by any registry here): only the members this app calls. */
package org.lzh.framework.updatepluginlib.model;

/** What the update address says of the newest version (filled by the app's UpdateParser, e.g. with Gson). */
public class Update {
    private int versionCode;
    private String versionName;
    private String updateUrl;
    private String updateContent;
    private boolean forced;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public boolean isForced() {
        return forced;
    }
}
