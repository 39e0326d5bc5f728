/*
 * Plain mutable bean for one car's details, made only of getters and setters with no checks;
 * unlike CarRelease and CityBean it does not implement Parcelable, so it cannot be written into an
 * Android Parcel as it stands.
 */
package cn.drarodex.module_old.m_sharecar.domain;

public class CarInfo {
    private String Car_plate;//车牌
    private int Seat;//座位数量
    private int rykid;//人员编号
    private String Brand;//品牌
    private String Model;//车型
    private String Color;//颜色
    private String ImgUrl;//车辆照片
    private String Remark;//车辆特征
    /**
     * Stored as free text; no code here limits it to particular values.
     */
    private String aliPay;//阿里或微信

    public int getRykid() {
        return rykid;
    }

    public void setRykid(int rykid) {
        this.rykid = rykid;
    }

    public String getCar_plate() {
        return Car_plate;
    }

    public void setCar_plate(String car_plate) {
        Car_plate = car_plate;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public int getSeat() {
        return Seat;
    }

    /**
     * Any int is stored as given, including zero or a negative count; nothing here relates it to
     * the seat figures in CarRelease.
     */
    public void setSeat(int seat) {
        Seat = seat;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAliPay() {
        return aliPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }
}
