/*
 * Describes one user as an order refers to them: a numeric id, display name, gender, image URL and
 * a py string, all stored as given without checks.
 */
package cn.drarodex.module_logistics.domain.room;

/**
 * A user named by an order (customer, booking or cancelling operator).
 */
public class OrderUserInfo {
    /**
     * Defaults to 0 when never set, and nothing here tells that apart from a real id of 0.
     */
    private int userId;
    private String name;
    private String gender;
    private String imgUrl;
    private String py;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }
}
