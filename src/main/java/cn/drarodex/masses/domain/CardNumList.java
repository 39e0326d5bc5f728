/*
 * Wraps a list of UnBindCard entries in a single field, so one object carries the whole card list.
 */
package cn.drarodex.masses.domain;

import java.util.List;

//获取院内账户类实体
public class CardNumList {
    /**
     * Stays null until the setter runs; the getter returns the stored list itself, so changes made
     * through it show up here.
     */
    private List<UnBindCard> cardNumList;

    public List<UnBindCard> getCardNumList() {
        return cardNumList;
    }

    public void setCardNumList(List<UnBindCard> cardNumList) {
        this.cardNumList = cardNumList;
    }
}
