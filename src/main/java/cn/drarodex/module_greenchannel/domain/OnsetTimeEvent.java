/*
 * Carries one onset time as a raw string; no format or null check is applied on construction or
 * when set.
 */
package cn.drarodex.module_greenchannel.domain;

public class OnsetTimeEvent {
    private String onsetTime;

    public OnsetTimeEvent(String onsetTime) {
        this.onsetTime = onsetTime;
    }

    public String getOnsetTime() {
        return onsetTime;
    }

    public void setOnsetTime(String onsetTime) {
        this.onsetTime = onsetTime;
    }
}
