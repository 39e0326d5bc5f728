/*
 * Room database implementation behind DoctorChatDatabase, holding the ChatRecord and ChatMessage
 * tables. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and checks the
 * schema at version 4. On open, the delegate stores the database and starts the invalidation
 * tracker over both tables before running registered callbacks. The chatRecordDao and
 * chatMessageDao accessors each build their DAO once, bound to this instance, and clearAllTables
 * empties both tables in one transaction before compacting the file.
 */
package cn.drarodex.module_communication.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import cn.drarodex.module_communication.db.dao.ChatMessageDao;
import cn.drarodex.module_communication.db.dao.ChatMessageDao_DoctorChatDatabase_Impl;
import cn.drarodex.module_communication.db.dao.ChatRecordDao;
import cn.drarodex.module_communication.db.dao.ChatRecordDao_DoctorChatDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class DoctorChatDatabase_Impl extends DoctorChatDatabase {
  /**
   * Volatile so that the unlocked null check in chatRecordDao sees a DAO published by another
   * thread under the lock; it is written only there.
   */
  private volatile ChatRecordDao _chatRecordDao;

  private volatile ChatMessageDao _chatMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 is the schema version handed to RoomOpenHelper. The first hash after the delegate
    // is the same string createAllTables writes into room_master_table, which lets an opened file
    // be matched to this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // tabId is an AUTOINCREMENT key, so SQLite assigns it on insert and does not reuse a
        // removed value. Every INTEGER column here is NOT NULL, while the TEXT columns accept
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatRecord` (`tabId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `YSXM` TEXT, `KSMC` TEXT, `URL` TEXT, `BRBH` TEXT, `JLID` INTEGER NOT NULL, `JLSJ` TEXT, `BT` TEXT, `NR` TEXT, `YSYHID` INTEGER NOT NULL, `SFHF` TEXT, `SFWD` INTEGER NOT NULL, `ZHHFSJ` TEXT, `GBZXSJ` TEXT, `BRXM` TEXT, `BRXB` TEXT, `BRNL` TEXT)");
        // Allows at most one ChatRecord row per (BRBH, JLID) pair. SQLite counts nulls as
        // distinct, so two rows with null BRBH and JLID 7 do not clash. The statement lacks IF NOT
        // EXISTS, so it expects a database without this index.
        _db.execSQL("CREATE UNIQUE INDEX `index_ChatRecord_BRBH_JLID` ON `ChatRecord` (`BRBH`, `JLID`)");
        // HFID is a plain INTEGER primary key without AUTOINCREMENT, so the caller's value is kept
        // and two messages with the same HFID cannot both be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`HFID` INTEGER NOT NULL, `BRBH` TEXT, `JLID` INTEGER NOT NULL, `HFSJ` TEXT, `text` TEXT, `YSYHID` INTEGER NOT NULL, `XM` TEXT, `URL` TEXT, `VoiceLen` INTEGER NOT NULL, `MediaType` TEXT, `isRead` TEXT, `messageId` INTEGER NOT NULL, `datetime` TEXT, `headImg` TEXT, `QZTC` INTEGER NOT NULL, `status` TEXT, PRIMARY KEY(`HFID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row, even if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3622b046aa771f49f147d1f2ff5b057f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `ChatRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was registered, hence the guard; callbacks run in
        // list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and callbacks run, so any of them that go back
        // through this database instance find it open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table (column type, NOT NULL flag and primary-key
        // position) and compares it to what TableInfo.read finds in the file. Any difference
        // throws, printing both shapes. For example, a migration that left JLID nullable fails the
        // equals check.
        final HashMap<String, TableInfo.Column> _columnsChatRecord = new HashMap<String, TableInfo.Column>(18);
        // Position 1 marks tabId as the first and only key column; 0 means the column is not in
        // the key.
        _columnsChatRecord.put("tabId", new TableInfo.Column("tabId", "INTEGER", true, 1));
        _columnsChatRecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsChatRecord.put("YSXM", new TableInfo.Column("YSXM", "TEXT", false, 0));
        _columnsChatRecord.put("KSMC", new TableInfo.Column("KSMC", "TEXT", false, 0));
        _columnsChatRecord.put("URL", new TableInfo.Column("URL", "TEXT", false, 0));
        _columnsChatRecord.put("BRBH", new TableInfo.Column("BRBH", "TEXT", false, 0));
        _columnsChatRecord.put("JLID", new TableInfo.Column("JLID", "INTEGER", true, 0));
        _columnsChatRecord.put("JLSJ", new TableInfo.Column("JLSJ", "TEXT", false, 0));
        _columnsChatRecord.put("BT", new TableInfo.Column("BT", "TEXT", false, 0));
        _columnsChatRecord.put("NR", new TableInfo.Column("NR", "TEXT", false, 0));
        _columnsChatRecord.put("YSYHID", new TableInfo.Column("YSYHID", "INTEGER", true, 0));
        _columnsChatRecord.put("SFHF", new TableInfo.Column("SFHF", "TEXT", false, 0));
        _columnsChatRecord.put("SFWD", new TableInfo.Column("SFWD", "INTEGER", true, 0));
        _columnsChatRecord.put("ZHHFSJ", new TableInfo.Column("ZHHFSJ", "TEXT", false, 0));
        _columnsChatRecord.put("GBZXSJ", new TableInfo.Column("GBZXSJ", "TEXT", false, 0));
        _columnsChatRecord.put("BRXM", new TableInfo.Column("BRXM", "TEXT", false, 0));
        _columnsChatRecord.put("BRXB", new TableInfo.Column("BRXB", "TEXT", false, 0));
        _columnsChatRecord.put("BRNL", new TableInfo.Column("BRNL", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatRecord = new HashSet<TableInfo.Index>(1);
        // The expected index is unique and lists BRBH before JLID, matching the CREATE UNIQUE
        // INDEX in createAllTables.
        _indicesChatRecord.add(new TableInfo.Index("index_ChatRecord_BRBH_JLID", true, Arrays.asList("BRBH","JLID")));
        final TableInfo _infoChatRecord = new TableInfo("ChatRecord", _columnsChatRecord, _foreignKeysChatRecord, _indicesChatRecord);
        final TableInfo _existingChatRecord = TableInfo.read(_db, "ChatRecord");
        if (! _infoChatRecord.equals(_existingChatRecord)) {
          throw new IllegalStateException("Migration didn't properly handle ChatRecord(cn.drarodex.module_communication.domain.ChatRecord).\n"
                  + " Expected:\n" + _infoChatRecord + "\n"
                  + " Found:\n" + _existingChatRecord);
        }
        // ChatMessage is checked the same way, with HFID as key and no index or foreign key
        // expected.
        final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(16);
        _columnsChatMessage.put("HFID", new TableInfo.Column("HFID", "INTEGER", true, 1));
        _columnsChatMessage.put("BRBH", new TableInfo.Column("BRBH", "TEXT", false, 0));
        _columnsChatMessage.put("JLID", new TableInfo.Column("JLID", "INTEGER", true, 0));
        _columnsChatMessage.put("HFSJ", new TableInfo.Column("HFSJ", "TEXT", false, 0));
        _columnsChatMessage.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsChatMessage.put("YSYHID", new TableInfo.Column("YSYHID", "INTEGER", true, 0));
        _columnsChatMessage.put("XM", new TableInfo.Column("XM", "TEXT", false, 0));
        _columnsChatMessage.put("URL", new TableInfo.Column("URL", "TEXT", false, 0));
        _columnsChatMessage.put("VoiceLen", new TableInfo.Column("VoiceLen", "INTEGER", true, 0));
        _columnsChatMessage.put("MediaType", new TableInfo.Column("MediaType", "TEXT", false, 0));
        _columnsChatMessage.put("isRead", new TableInfo.Column("isRead", "TEXT", false, 0));
        _columnsChatMessage.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0));
        _columnsChatMessage.put("datetime", new TableInfo.Column("datetime", "TEXT", false, 0));
        _columnsChatMessage.put("headImg", new TableInfo.Column("headImg", "TEXT", false, 0));
        _columnsChatMessage.put("QZTC", new TableInfo.Column("QZTC", "INTEGER", true, 0));
        _columnsChatMessage.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMessage = new TableInfo("ChatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final TableInfo _existingChatMessage = TableInfo.read(_db, "ChatMessage");
        if (! _infoChatMessage.equals(_existingChatMessage)) {
          throw new IllegalStateException("Migration didn't properly handle ChatMessage(cn.drarodex.module_communication.domain.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
      }
    }, "3622b046aa771f49f147d1f2ff5b057f", "84f216e9c73ce6c69c7fa5fe4a925df1");
    // The helper opens the file named in the configuration and routes create, upgrade and open
    // events through _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both table names are watched, so writes to either one reach observers registered on that
    // table.
    return new InvalidationTracker(this, "ChatRecord","ChatMessage");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, since deleting and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. If the second one throws, endTransaction rolls back
      // the first as well, because setTransactionSuccessful was never reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ChatRecord`");
      _db.execSQL("DELETE FROM `ChatMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages into the main file,
      // and then VACUUM shrinks it. SQLite rejects VACUUM inside a transaction, so it is skipped
      // when a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChatRecordDao chatRecordDao() {
    // Double-checked locking: the fast path returns without locking, and the synchronized block
    // makes concurrent first calls share one ChatRecordDao_DoctorChatDatabase_Impl.
    if (_chatRecordDao != null) {
      return _chatRecordDao;
    } else {
      synchronized(this) {
        if(_chatRecordDao == null) {
          _chatRecordDao = new ChatRecordDao_DoctorChatDatabase_Impl(this);
        }
        return _chatRecordDao;
      }
    }
  }

  @Override
  public ChatMessageDao chatMessageDao() {
    // Same lazy pattern for the message DAO, guarded by the same lock on this instance.
    if (_chatMessageDao != null) {
      return _chatMessageDao;
    } else {
      synchronized(this) {
        if(_chatMessageDao == null) {
          _chatMessageDao = new ChatMessageDao_DoctorChatDatabase_Impl(this);
        }
        return _chatMessageDao;
      }
    }
  }
}
