/*
 * Room entity for a canteen delivery address. Room maps each private field to a column of the same
 * name through the public getters and setters, so a new column needs both a field and a matching
 * getter and setter pair.
 */
package cn.drarodex.module_logistics.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Canteen delivery address, cached in the Address table; typeId and area pick it in the address picker.
 */
@Entity
public class Address {
    @PrimaryKey
    private int id;
    private String address;
    private String updateTime;
    private String area;
    /**
     * typeId and area are text, so matching them against a selected type or area is a string
     * equality test with equals, not a numeric comparison.
     */
    private String typeId;
    private String breakFast;
    private String lunch;
    private String dinner;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getBreakFast() {
        return breakFast;
    }

    public void setBreakFast(String breakFast) {
        this.breakFast = breakFast;
    }

    public String getLunch() {
        return lunch;
    }

    public void setLunch(String lunch) {
        this.lunch = lunch;
    }

    public String getDinner() {
        return dinner;
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }
}
