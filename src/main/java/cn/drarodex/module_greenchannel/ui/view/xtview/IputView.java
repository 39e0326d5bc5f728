/*
 * Carries one input result from a dialog to its callback: the item code, up to two values, an
 * operation type and a toast flag. Each constructor sets only the fields it takes, leaving the
 * rest null or false until a setter fills them.
 */
package cn.drarodex.module_greenchannel.ui.view.xtview;

import cn.drarodex.core.utils.StringUtils;

public class IputView {
    String itemCode;
    String value1, value2, opType;
    boolean isShowToast;

    public boolean isShowToast() {
        return isShowToast;
    }

    public void setShowToast(boolean showToast) {
        isShowToast = showToast;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public IputView() {
    }

    public IputView(String itemCode, String value1, String value2, String opType, boolean isShowToast) {
        this.itemCode = itemCode;
        this.value1 = value1;
        this.value2 = value2;
        this.opType = opType;
        this.isShowToast = isShowToast;
    }

    public IputView(String itemCode, String value1, String value2) {
        this.itemCode = itemCode;
        this.value1 = value1;
        this.value2 = value2;
    }

    public IputView(String itemCode, String value1) {
        this.itemCode = itemCode;
        this.value1 = value1;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * Null and empty values both read back as "", so callers need no null check; getValue2 follows
     * the same rule.
     */
    public String getValue1() {
        return StringUtils.isNotEmpty(value1) ? value1 : "";
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return StringUtils.isNotEmpty(value2) ? value2 : "";
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
}
