/*
 * Room database for patient-side chat records and messages, stored in its own file apart from the
 * doctor-side database even though it uses the same two entity classes. getInstance creates it
 * once from the application context and returns that single instance, through which the record and
 * message DAOs are reached.
 */
package cn.drarodex.module_communication.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import cn.drarodex.core.base.CoreApp;
import cn.drarodex.module_communication.db.dao.ChatMessageDao;
import cn.drarodex.module_communication.db.dao.ChatRecordDao;
import cn.drarodex.module_communication.domain.ChatMessage;
import cn.drarodex.module_communication.domain.ChatRecord;

/**
 * 患者端（群）聊天记录与消息（MassChatDatabase_Impl 为其实现）
 */
@Database(entities = {ChatRecord.class, ChatMessage.class}, version = 4)
public abstract class MassChatDatabase extends RoomDatabase {
    private static final String DB_NAME = "mass_chat.db";
    // Declared volatile so that the unsynchronized first null check in getInstance cannot observe
    // a partly constructed database.
    private static volatile MassChatDatabase instance;

    public static MassChatDatabase getInstance() {
        if (instance == null) {
            synchronized (MassChatDatabase.class) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }

    private static MassChatDatabase create() {
        // Raising the version without a migration wipes and recreates the tables, and queries are
        // permitted on the main thread.
        return Room.databaseBuilder(CoreApp.getAppContext(), MassChatDatabase.class, DB_NAME)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
    }

    public abstract ChatRecordDao chatRecordDao();

    public abstract ChatMessageDao chatMessageDao();
}
