/*
 * Event object carrying a single int type chosen at construction, which setType can change
 * afterwards.
 */
package cn.drarodex.module_greenchannel.domain.event;

/**
 * 胸痛页面刷新事件：type 1 请求重新加载，type 2 加载结束
 */
public class EventXtRefresh {
    private int type;

    public EventXtRefresh(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
