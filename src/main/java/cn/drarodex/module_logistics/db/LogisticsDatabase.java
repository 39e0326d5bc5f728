package cn.drarodex.module_logistics.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import cn.drarodex.core.base.CoreApp;
import cn.drarodex.module_logistics.db.dao.LogisticsDao;
import cn.drarodex.module_logistics.db.dao.RoomOrderDao;
import cn.drarodex.module_logistics.db.dao.RoomTimeInfoDao;
import cn.drarodex.module_logistics.domain.Address;
import cn.drarodex.module_logistics.domain.WardInfo;
import cn.drarodex.module_logistics.domain.room.OrderInfo;
import cn.drarodex.module_logistics.domain.room.RoomInfo;
import cn.drarodex.module_logistics.domain.room.RoomTimeInfo;

/**
 * Local cache of the logistics module: canteen addresses, wards, rooms, room orders and the room
 * booking settings. Only server copies live here, so an older schema is simply dropped.
 */
@Database(entities = {Address.class, RoomInfo.class, OrderInfo.class, RoomTimeInfo.class, WardInfo.class}, version = 7)
public abstract class LogisticsDatabase extends RoomDatabase {
    private static final String DB_NAME = "logistics.db";
    // volatile makes other threads see the instance only once it is fully built.
    private static volatile LogisticsDatabase instance;

    public static LogisticsDatabase getInstance() {
        if (instance == null) {
            synchronized (LogisticsDatabase.class) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }

    private static LogisticsDatabase create() {
        // Main-thread queries are allowed: the screens read the newest update time and the local
        // orders on the UI thread.
        return Room.databaseBuilder(CoreApp.getAppContext(), LogisticsDatabase.class, DB_NAME)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
    }

    public abstract LogisticsDao logisticsDao();

    public abstract RoomOrderDao roomOrderDao();

    public abstract RoomTimeInfoDao roomTimeInfoDao();
}
