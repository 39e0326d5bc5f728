/*
 * Groups operation codes for flow steps, a message code, the server's current time and a list of
 * Dropdown entries into one object. All values are stored as given; the codes are plain strings,
 * and no fixed set of values is checked here.
 */
package cn.drarodex.module_greenchannel.domain;

import java.util.List;

public class UserBaseInfo {
    private String patNextStepCode;//进入下一步操作
    private String patEndStepCode;//流程结束操作
    private String xhdPatEndStepCode;//溶栓流程结束操作
    private String xtPatEndSepCode;//取消栓塞流程操作
    private String xtOprativeCompletioneCode;//取消操术流程结束操作
    private String nczSendMsgCode;//订阅明细变更消息发送
    /**
     * Kept as a string, not parsed; comparing it with device time needs the caller to parse it
     * first.
     */
    private String currServerTime;//当前服务器时间
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<Dropdown> dropdownList;//下拉信息列表

    public String getCurrServerTime() {
        return currServerTime;
    }

    public void setCurrServerTime(String currServerTime) {
        this.currServerTime = currServerTime;
    }

    public String getPatNextStepCode() {
        return patNextStepCode;
    }

    public void setPatNextStepCode(String patNextStepCode) {
        this.patNextStepCode = patNextStepCode;
    }

    public String getPatEndStepCode() {
        return patEndStepCode;
    }

    public void setPatEndStepCode(String patEndStepCode) {
        this.patEndStepCode = patEndStepCode;
    }

    public String getXhdPatEndStepCode() {
        return xhdPatEndStepCode;
    }

    public void setXhdPatEndStepCode(String xhdPatEndStepCode) {
        this.xhdPatEndStepCode = xhdPatEndStepCode;
    }

    public String getNczSendMsgCode() {
        return nczSendMsgCode;
    }

    public void setNczSendMsgCode(String nczSendMsgCode) {
        this.nczSendMsgCode = nczSendMsgCode;
    }

    public List<Dropdown> getDropdownList() {
        return dropdownList;
    }

    public void setDropdownList(List<Dropdown> dropdownList) {
        this.dropdownList = dropdownList;
    }
}
