/*
 * Holds an int state and an xPhoneNumber string, exposed through getters and setters with no
 * checks.
 */
package cn.drarodex.module_communication.domain;

public class ConsultState {
    private int state;
    private String xPhoneNumber;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getxPhoneNumber() {
        return xPhoneNumber;
    }

    public void setxPhoneNumber(String xPhoneNumber) {
        this.xPhoneNumber = xPhoneNumber;
    }
}
