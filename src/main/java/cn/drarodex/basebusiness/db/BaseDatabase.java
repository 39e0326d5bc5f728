/*
 * Defines the app's Room database over eight entity tables at schema version 6, built once on the
 * first getInstance call with the application context and a name from a string resource. Upgrades
 * from version 4 or 5 keep data by adding columns. Any other version gap drops and recreates the
 * tables. The abstract DAO getters give access to the tables through that single instance.
 */
package cn.drarodex.basebusiness.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.db.dao.BaseUserDao;
import cn.drarodex.basebusiness.db.dao.GetReportDao;
import cn.drarodex.basebusiness.db.dao.MenuDao;
import cn.drarodex.basebusiness.db.dao.MessageDao;
import cn.drarodex.basebusiness.db.dao.YHGTDepartmentDao;
import cn.drarodex.basebusiness.domain.AllReport;
import cn.drarodex.basebusiness.domain.BaseUser;
import cn.drarodex.basebusiness.domain.DocDepartment;
import cn.drarodex.basebusiness.domain.Menu;
import cn.drarodex.basebusiness.domain.Message;
import cn.drarodex.basebusiness.domain.Report;
import cn.drarodex.basebusiness.domain.ReportDetail;
import cn.drarodex.basebusiness.domain.TejianImgUrl;
import cn.drarodex.core.base.CoreApp;
import cn.drarodex.core.utils.BaseUtils;

/**
 * Any change to these entities needs a version bump and a matching Migration, or existing data is
 * dropped on upgrade.
 */
@Database(entities = {BaseUser.class, Message.class, Menu.class, Report.class, AllReport.class, ReportDetail.class, TejianImgUrl.class, DocDepartment.class}, version = 6)
@TypeConverters({MessageExtConverter.class, ReportDetailConverter.class})
public abstract class BaseDatabase extends RoomDatabase {
    public static final String TABLE_MESSAGE = "message";

    // The field is volatile so the double-checked lock in getInstance never lets another thread
    // see a half-built instance.
    private static volatile BaseDatabase instance;
    private static final String DB_NAME = BaseUtils.getResStr(R.string.m_base_db_name);

    public static BaseDatabase getInstance() {
        if (instance == null) {
            synchronized (BaseDatabase.class) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }

    private static BaseDatabase create() {

        // A version 4 database runs both migrations in order up to 6. allowMainThreadQueries lets
        // DAO calls run on the UI thread without Room throwing.
        return Room.databaseBuilder(CoreApp.getAppContext(),
                BaseDatabase.class, DB_NAME).addMigrations(MIGRATION_4_5, MIGRATION_5_6)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries().build();
    }

    //不适用才调用destructive migration
    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Rows that already exist get a null cardNum.
            database.execSQL("ALTER TABLE Message ADD COLUMN cardNum TEXT");
        }
    };
    static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // NOT NULL needs the DEFAULT so existing rows get 0. The column must also match the
            // Menu entity, because Room checks the schema after migrating.
            database.execSQL("ALTER TABLE Menu ADD COLUMN permission INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Menu ADD COLUMN flag TEXT");
        }
    };

    //<editor-fold desc="dao">
    public abstract BaseUserDao baseUserDao();

    // Room generates the implementation of each DAO getter, bound to this database.
    public abstract MessageDao messageDao();

    public abstract MenuDao menuDao();

    public abstract GetReportDao getReportDao();

    public abstract YHGTDepartmentDao getDepartmentDao();
//</editor-fold>
}
