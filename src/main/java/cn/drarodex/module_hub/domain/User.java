/*
 * Room entity mapped to the table User: each of the thirteen fields becomes a column of the same
 * name, with userid as the int primary key. Room reads and writes the private fields through the
 * public getters and setters, and builds rows with the implicit no-argument constructor. The
 * twelve String columns are nullable, and a new User holds null in each of them and 0 in userid.
 */
package cn.drarodex.module_hub.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * 登录用户（masses AppDatabase 的 User 表，列与 UserDao_Impl 一致）
 */
@Entity(tableName = "User")
public class User {
    /**
     * autoGenerate is not set, so the caller must set userid before an insert; two Users with the
     * same userid collide on this key, and the result then depends on the insert's conflict
     * strategy.
     */
    @PrimaryKey
    private int userid;
    private String mail;
    private String idcard;
    private String name;
    private String alias;
    private String phone;
    private String remark;
    private String state;
    private String address;
    private String birthday;
    private String gender;
    private String imgUrl;
    private String attach;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }
}
