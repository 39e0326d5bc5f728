/*
 * Room entity for the comm_guahao_ren table, keyed by name and phone together. The same name can
 * appear with several phones and the same phone with several names; gender is not part of the key.
 */
package cn.drarodex.masses.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.support.annotation.NonNull;

/**
 * 常用预约人（姓名+电话）
 */
@Entity(tableName = "comm_guahao_ren", primaryKeys = {"name", "phone"})
public class CommGuaHao {
    @NonNull
    private String name;
    @NonNull
    private String phone;
    private String gender;

    // Room builds rows with this no-argument constructor and the setters.
    public CommGuaHao() {
    }

    // @Ignore hides this constructor from Room, so Room has only one constructor to use; it is for
    // code that creates entries directly.
    @Ignore
    public CommGuaHao(String name, String phone, String gender) {
        this.name = name;
        this.phone = phone;
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
