package cn.drarodex.module_logistics.event;

/**
 * Posted after a patient order is placed or cancelled, so the ward list reloads that ward.
 */
public class EventWardId {
    private int wardId;

    public EventWardId(int wardId) {
        this.wardId = wardId;
    }

    public int getWardId() {
        return wardId;
    }

    public void setWardId(int wardId) {
        this.wardId = wardId;
    }
}
