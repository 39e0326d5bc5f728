/*
 * Pairs one selected ItemConfig with a string zsm; both are stored by reference as given, and
 * either may be null.
 */
package cn.drarodex.module_greenchannel.domain;

public class ScanResultEvent {
    private ItemConfig selectBean;
    private String zsm;

    public ScanResultEvent(ItemConfig selectBean, String zsm) {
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
