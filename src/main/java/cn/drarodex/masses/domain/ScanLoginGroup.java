/*
 * Holds what a scan-to-login response carries: an app name, a tip string and a list of groups.
 * Each group is a code and display-name pair held in the nested GroupListBean. The class has no
 * logic, and groupList stays null until it is set, so callers must check it before iterating.
 */
package cn.drarodex.masses.domain;

import java.util.List;

/**
 * 扫码登录：系统名称、提示和可选的群组
 */
public class ScanLoginGroup {
    private String appName;
    private String tip;
    private List<GroupListBean> groupList;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupListBean> groupList) {
        this.groupList = groupList;
    }

    /**
     * One selectable group. Code and name are independent strings, and nothing checks that either
     * one is set.
     */
    public static class GroupListBean {
        private String groupCode;
        private String groupName;

        public String getGroupCode() {
            return groupCode;
        }

        public void setGroupCode(String groupCode) {
            this.groupCode = groupCode;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
