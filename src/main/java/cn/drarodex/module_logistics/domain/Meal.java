/*
 * Carries one menu dish from the server and also serves as a cart line: the same object keeps how
 * many the user picked and whether it is picked. It is then placed in MealList or PatientMealList
 * to be sent back. Because the cart state lives on the shared object, every holder of the same
 * instance sees a change at once.
 */
package cn.drarodex.module_logistics.domain;

/**
 * One dish of the menu; mealNum and choosed are the cart state kept on the object.
 */
public class Meal {
    private int mealId;
    private String name;
    private String type;
    private String typeName;
    private String content;
    private String imgUrl;
    /**
     * Unit price as a double, so totals built by multiplying and adding it carry binary rounding
     * error.
     */
    private double price;
    /**
     * Only stored here; nothing in this class keeps mealNum at or below maxCount.
     */
    private int maxCount;
    private String lastTime;
    /**
     * Starts at 0 and the setter has no bounds check, so a negative or oversized count is kept
     * exactly as set.
     */
    private int mealNum;
    /**
     * Independent of mealNum: no setter keeps choosed and a nonzero mealNum in step, so callers
     * must update both.
     */
    private boolean choosed;

    public int getMealId() {
        return mealId;
    }

    public void setMealId(int mealId) {
        this.mealId = mealId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getMealNum() {
        return mealNum;
    }

    public void setMealNum(int mealNum) {
        this.mealNum = mealNum;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
