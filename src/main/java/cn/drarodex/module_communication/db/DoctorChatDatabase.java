/*
 * Room database for doctor-side chat records and messages, kept as one lazily created process-wide
 * instance. getInstance builds it on first use from the application context and afterwards returns
 * that same object. Its two abstract accessors expose the DAOs.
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
 * 医生端聊天记录与消息（DoctorChatDatabase_Impl 为其实现）
 */
@Database(entities = {ChatRecord.class, ChatMessage.class}, version = 4)
public abstract class DoctorChatDatabase extends RoomDatabase {
    private static final String DB_NAME = "doctor_chat.db";
    // Declared volatile so that the double-checked lock in getInstance sees a fully built instance
    // when another thread publishes it.
    private static volatile DoctorChatDatabase instance;

    public static DoctorChatDatabase getInstance() {
        if (instance == null) {
            synchronized (DoctorChatDatabase.class) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }

    private static DoctorChatDatabase create() {
        // With the destructive fallback, a schema version change that has no migration drops the
        // stored chat data; main-thread queries are allowed, so DAO calls may run on the UI
        // thread.
        return Room.databaseBuilder(CoreApp.getAppContext(), DoctorChatDatabase.class, DB_NAME)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
    }

    public abstract ChatRecordDao chatRecordDao();

    public abstract ChatMessageDao chatMessageDao();
}
