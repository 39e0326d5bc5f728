/*
 * Local Room store for the green-channel module's patient base info, item config and execution
 * records, opened lazily as one shared instance. getInstance creates it on the first call, under a
 * class lock, from the application context. Callers reach the data through the two DAO accessors.
 */
package cn.drarodex.module_greenchannel.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import cn.drarodex.core.base.CoreApp;
import cn.drarodex.module_greenchannel.db.dao.GreenChannelDao;
import cn.drarodex.module_greenchannel.db.dao.XtzxDao;
import cn.drarodex.module_greenchannel.domain.ExecRecord;
import cn.drarodex.module_greenchannel.domain.ItemConfig;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;

/**
 * 绿色通道本地库：病人基本信息、项目配置、执行记录
 */
@Database(entities = {PatientBaseInfo.class, ItemConfig.class, ExecRecord.class}, version = 6)
public abstract class GreenChannelDatabase extends RoomDatabase {
    private static final String DB_NAME = "green_channel.db";

    // Declared volatile to pair with the double check below, so no thread sees a half-built
    // database.
    private static volatile GreenChannelDatabase instance;

    public static GreenChannelDatabase getInstance() {
        if (instance == null) {
            synchronized (GreenChannelDatabase.class) {
                if (instance == null) {
                    // The destructive fallback clears all three tables whenever the version
                    // changes without a migration, and main-thread queries are allowed.
                    instance = Room.databaseBuilder(CoreApp.getAppContext(), GreenChannelDatabase.class, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }

    public abstract GreenChannelDao greenChannelDao();

    public abstract XtzxDao xtzxDao();
}
