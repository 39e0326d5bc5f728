/*
 * Holds one meal type's id, name and order window, all as text from the server.
 */
package cn.drarodex.module_logistics.domain;

/**
 * Order window of one meal type; timeFrame reads like "6-10".
 */
public class MealTime {
    private String typeId;
    private String typeName;
    /**
     * Raw text; any check of the current hour against it must split and parse it first, for
     * example "6-10" into 6 and 10.
     */
    private String timeFrame;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTimeFrame() {
        return timeFrame;
    }

    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }
}
