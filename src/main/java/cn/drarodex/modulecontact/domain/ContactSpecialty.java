/*
 * Room entity storing at most one specialty text per person, keyed by rykid.
 * insertDoctorInfoByRykid uses REPLACE, so caching again for the same rykid overwrites the earlier
 * info.
 */
package cn.drarodex.modulecontact.domain;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * 人员 特长信息
 * 每个人员 可能拥有 特长信息 或无
 *
 */
@Entity
public class ContactSpecialty {
    //人员主键
    @PrimaryKey
    private Integer rykid;

    //特长信息
    private String info;


    public Integer getRykid() {
        return rykid;
    }

    public void setRykid(Integer rykid) {
        this.rykid = rykid;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
