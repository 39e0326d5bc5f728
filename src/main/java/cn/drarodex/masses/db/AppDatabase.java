/*
 * Room database with nine entity tables at schema version 8; StringConverter handles field types
 * that Room cannot store directly. Instances are not built here: getInstance returns the one held
 * by BaseApp. The three abstract methods return the DAOs that Room generates. Changing any listed
 * entity's columns needs a higher version, or Room rejects the existing file when it opens.
 */
package cn.drarodex.masses.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import cn.drarodex.masses.base.BaseApp;
import cn.drarodex.masses.db.dao.CardInfoDao;
import cn.drarodex.masses.db.dao.UserDao;
import cn.drarodex.masses.db.dao.YuYueDao;
import cn.drarodex.masses.domain.BigDepartment;
import cn.drarodex.masses.domain.CommGuaHao;
import cn.drarodex.masses.domain.MyConstantDoctor;
import cn.drarodex.masses.domain.MyDoctor;
import cn.drarodex.masses.domain.SmallDepartment;
import cn.drarodex.masses.domain.YuYueResult;
import cn.drarodex.module_hub.domain.CardInfo;
import cn.drarodex.module_hub.domain.Staff;
import cn.drarodex.module_hub.domain.User;

/**
 * 本地数据库"wadb"，由 BaseApp 创建
 */
@Database(entities = {User.class, CardInfo.class, Staff.class, BigDepartment.class, SmallDepartment.class,
        MyDoctor.class, CommGuaHao.class, YuYueResult.class, MyConstantDoctor.class}, version = 8)
@TypeConverters({StringConverter.class})
public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase getInstance() {
        // Delegates to BaseApp, so the database exists only after the application has created it.
        return BaseApp.getAppDateBase();
    }

    public abstract YuYueDao yuYueDao();

    public abstract UserDao userDao();

    public abstract CardInfoDao cardInfoDao();
}
