/*
 * Carries a list of ExecRecord rows as one value; the list reference is stored and returned as
 * given, so holders share it and may see null.
 */
package cn.drarodex.module_greenchannel.domain;

import java.util.List;

public class DetailInfoByNetEvent {
    private List<ExecRecord> recordList;

    public DetailInfoByNetEvent(List<ExecRecord> recordList) {
        this.recordList = recordList;
    }

    public List<ExecRecord> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<ExecRecord> recordList) {
        this.recordList = recordList;
    }
}
