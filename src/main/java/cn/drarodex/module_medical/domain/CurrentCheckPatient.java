/*
 * Holds a check number string and an isDoing flag, both given to the only constructor and
 * changeable later through setters.
 */
package cn.drarodex.module_medical.domain;

public class CurrentCheckPatient {

    private String checkNum;
    private boolean isDoing;

    public CurrentCheckPatient(String checkNum, boolean isDoing) {
        this.checkNum = checkNum;
        this.isDoing = isDoing;
    }

    public String getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }

    public boolean isDoing() {
        return isDoing;
    }

    public void setDoing(boolean doing) {
        isDoing = doing;
    }
}
