/*
 * Holds one card entry as five strings plus a selection flag. The strings are stored and returned
 * unchanged, and the flag defaults to false.
 */
package cn.drarodex.masses.domain;

//获取院内账户类实体
public class UnBindCard {

    private String cardNum;
    private String userName;
    private String cardTel;
    private String carType;
    private String cardAttribute;
    /**
     * The accessors isChecked and setChecked name this as the property checked, while
     * reflection-based mappers that read fields see the name isChecked.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Parameter checked differs from the field name isChecked, so the assignment needs no this.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardTel() {
        return cardTel;
    }

    public void setCardTel(String cardTel) {
        this.cardTel = cardTel;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCardAttribute() {
        return cardAttribute;
    }

    public void setCardAttribute(String cardAttribute) {
        this.cardAttribute = cardAttribute;
    }
}
