/*
 * Pairs a list of ItemConfig entries with an int position, currPageItem, so a receiver gets both
 * in one object. The list is shared by reference, and currPageItem is never checked against the
 * list size.
 */
package cn.drarodex.module_greenchannel.domain;

import java.util.List;

public class ScanMemberEvent {
    private List<ItemConfig> configList;
    private int currPageItem;

    public ScanMemberEvent(List<ItemConfig> configList, int currPageItem) {
        this.configList = configList;
        this.currPageItem = currPageItem;
    }

    public List<ItemConfig> getConfigList() {
        return configList;
    }

    public void setConfigList(List<ItemConfig> configList) {
        this.configList = configList;
    }

    public int getCurrPageItem() {
        return currPageItem;
    }

    public void setCurrPageItem(int currPageItem) {
        this.currPageItem = currPageItem;
    }
}
