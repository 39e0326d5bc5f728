/*
 * Holds a health card's rykid and name as plain strings, set together by the constructor and
 * changeable through the setters.
 */
package cn.drarodex.core.model;

/**
 * 居民健康卡信息
 */

public class CardInfo {

    /**
     * rykid
     */
    private String rykid;

    /**
     * name
     */
    private String name;


    /**
     * Parameter rykId is stored in field rykid; as the only constructor, it needs both values up
     * front.
     */
    public CardInfo(String rykId, String name) {
        this.rykid = rykId;
        this.name = name;
    }

    public String getRykid() {
        return rykid;
    }

    public void setRykid(String rykid) {
        this.rykid = rykid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
