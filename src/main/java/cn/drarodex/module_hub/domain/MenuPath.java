/*
 * Pairs a module code, required at construction, with a path that stays null until setMkPath
 * assigns one.
 */
package cn.drarodex.module_hub.domain;

public class MenuPath {
    private String mkdm;
    private String mkPath;

    public MenuPath(String mkdm) {
        this.mkdm = mkdm;
    }

    public String getMkdm() {
        return mkdm;
    }

    public void setMkdm(String mkdm) {
        this.mkdm = mkdm;
    }

    public String getMkPath() {
        return mkPath;
    }

    public void setMkPath(String mkPath) {
        this.mkPath = mkPath;
    }
}
