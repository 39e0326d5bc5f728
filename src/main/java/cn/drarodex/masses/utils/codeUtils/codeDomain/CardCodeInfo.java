/*
 * Holds the four string fields of a visiting-card QR payload and renders them as one
 * caret-delimited string. Setters fill the fields, and toString produces the scannable text. The
 * FieldSort numbers on the fields follow the same order in which toString writes them.
 */
package cn.drarodex.masses.utils.codeUtils.codeDomain;

/**
 * 就诊卡二维码（系统码类型 3）：有效期时间戳、卡号、姓名、卡数据
 */
public class CardCodeInfo {
    @FieldSort(no = 0)
    private String timeStamp;
    @FieldSort(no = 1)
    private String cardNum;
    @FieldSort(no = 2)
    private String cardName;
    @FieldSort(no = 3)
    private String cardData;

    public CardCodeInfo() {
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    /**
     * 二维码内容："13^" 加上按 FieldSort 顺序以 "^" 相连的字段
     */
    @Override
    public String toString() {
        // Each null field becomes an empty segment, so there are always four separators; e.g.
        // timeStamp "T", cardNum null, cardName "N" and cardData "D" give 13^T^^N^D.
        return "13^" + (timeStamp == null ? "" : timeStamp) + "^" + (cardNum == null ? "" : cardNum) + "^" + (cardName == null ? "" : cardName) + "^" + (cardData == null ? "" : cardData);
    }
}
