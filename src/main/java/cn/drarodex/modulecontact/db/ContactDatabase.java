/*
 * Room database for the contact module's cached tables. getInstance returns one shared instance
 * per process, and the database exposes two DAOs. The first call builds it with the application
 * context, so CoreApp must already hold that context. Because destructive fallback is enabled and
 * no migrations are added, raising the version number wipes the cached tables instead of migrating
 * them.
 */
package cn.drarodex.modulecontact.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import cn.drarodex.core.base.CoreApp;
import cn.drarodex.modulecontact.db.dao.ContactDao;
import cn.drarodex.modulecontact.db.dao.DepartmentDao;
import cn.drarodex.modulecontact.domain.ContactInfo;
import cn.drarodex.modulecontact.domain.ContactSpecialty;
import cn.drarodex.modulecontact.domain.Department;
import cn.drarodex.modulecontact.domain.DepartmentCommon;
import cn.drarodex.modulecontact.domain.DepartmentInfo;
import cn.drarodex.modulecontact.domain.DepartmentInfoApi;
import cn.drarodex.modulecontact.domain.DepartmentTab;

/**
 * 通讯录缓存库（人员、科室、科室分类、常用电话、部门详情、人员特长）
 */
@Database(entities = {ContactInfo.class, DepartmentInfo.class, DepartmentTab.class, Department.class,
        DepartmentCommon.class, DepartmentInfoApi.class, ContactSpecialty.class}, version = 10)
public abstract class ContactDatabase extends RoomDatabase {
    private static final String DB_NAME = "contact.db";
    // volatile makes the double-checked lock in getInstance hand a fully built instance to other
    // threads.
    private static volatile ContactDatabase instance;

    public static ContactDatabase getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two databases.
            synchronized (ContactDatabase.class) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }

    private static ContactDatabase create() {
        // 缓存数据可重新拉取：版本不符时重建；界面线程里有同步查询
        return Room.databaseBuilder(CoreApp.getAppContext(), ContactDatabase.class, DB_NAME)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
    }

    public abstract ContactDao contactDao();

    public abstract DepartmentDao departmentDao();
}
