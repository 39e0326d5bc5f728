/*
 * Holder for two int status flags. The values are whatever was set and are not checked here; an
 * unset flag reads as 0.
 */
package cn.drarodex.masses.domain;

/**
 * 无感签到信息：isUnconscious 0 未开通、1 已开通；isFaceInfo 0 无人脸信息、1 有
 */
public class NoSenseSignReturn {
    private int isUnconscious;
    private int isFaceInfo;

    public int getIsUnconscious() {
        return isUnconscious;
    }

    public void setIsUnconscious(int isUnconscious) {
        this.isUnconscious = isUnconscious;
    }

    public int getIsFaceInfo() {
        return isFaceInfo;
    }

    public void setIsFaceInfo(int isFaceInfo) {
        this.isFaceInfo = isFaceInfo;
    }
}
