/*
 * Wraps a list of Integer ptID values; the setter keeps the caller's list reference, so both share
 * it.
 */
package cn.drarodex.basebusiness.domain;

import java.util.List;

public class MessageIdList {
    private List<Integer> ptIdList;

    public List<Integer> getPtIdList() {
        return ptIdList;
    }

    public void setPtIdList(List<Integer> ptIdList) {
        this.ptIdList = ptIdList;
    }
}
