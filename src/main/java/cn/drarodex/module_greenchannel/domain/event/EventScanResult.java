/*
 * Pairs a selected ItemConfig with a string value zsm as a mutable event payload; the constructor
 * sets both fields, and the setters can replace either one later.
 */
package cn.drarodex.module_greenchannel.domain.event;

import cn.drarodex.module_greenchannel.domain.ItemConfig;

public class EventScanResult {
    private ItemConfig selectBean;
    private String zsm;

    public EventScanResult(ItemConfig selectBean, String zsm) {
        this.selectBean = selectBean;
        this.zsm = zsm;
    }

    public ItemConfig getSelectBean() {
        return selectBean;
    }

    public void setSelectBean(ItemConfig selectBean) {
        this.selectBean = selectBean;
    }

    public String getZsm() {
        return zsm;
    }

    public void setZsm(String zsm) {
        this.zsm = zsm;
    }
}
