/*
 * Room database implementation behind MassChatDatabase, with the same ChatRecord and ChatMessage
 * schema, version and identity hash as DoctorChatDatabase_Impl; only the DAO classes it binds
 * differ. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates the
 * tables. On open, the delegate records the database and starts change tracking before running
 * callbacks. chatRecordDao and chatMessageDao each hand out one lazily built DAO, and
 * clearAllTables wipes both tables atomically and then reclaims file space.
 */
package cn.drarodex.module_communication.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import cn.drarodex.module_communication.db.dao.ChatMessageDao;
import cn.drarodex.module_communication.db.dao.ChatMessageDao_MassChatDatabase_Impl;
import cn.drarodex.module_communication.db.dao.ChatRecordDao;
import cn.drarodex.module_communication.db.dao.ChatRecordDao_MassChatDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class MassChatDatabase_Impl extends MassChatDatabase {
  /**
   * Read without the lock in chatRecordDao and written under it; volatile makes a DAO set by one
   * thread fully visible to the others.
   */
  private volatile ChatRecordDao _chatRecordDao;

  /**
   * Holds the message DAO under the same scheme as _chatRecordDao.
   */
  private volatile ChatMessageDao _chatMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper receives the delegate with schema version 4 plus two hash strings; the first
    // equals the one stored in room_master_table by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Rows get tabId from SQLite on insert because of AUTOINCREMENT. status, JLID, YSYHID and
        // SFWD must be non-null integers, while the TEXT columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatRecord` (`tabId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `YSXM` TEXT, `KSMC` TEXT, `URL` TEXT, `BRBH` TEXT, `JLID` INTEGER NOT NULL, `JLSJ` TEXT, `BT` TEXT, `NR` TEXT, `YSYHID` INTEGER NOT NULL, `SFHF` TEXT, `SFWD` INTEGER NOT NULL, `ZHHFSJ` TEXT, `GBZXSJ` TEXT, `BRXM` TEXT, `BRXB` TEXT, `BRNL` TEXT)");
        // Enforces one ChatRecord per BRBH and JLID combination: a second row with the same
        // non-null BRBH and JLID 3 violates the constraint, while rows with null BRBH never
        // collide. With no IF NOT EXISTS, this must run on a file without the index.
        _db.execSQL("CREATE UNIQUE INDEX `index_ChatRecord_BRBH_JLID` ON `ChatRecord` (`BRBH`, `JLID`)");
        // HFID, the message key, comes from the caller; a repeated HFID hits the primary-key
        // constraint rather than getting a new value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`HFID` INTEGER NOT NULL, `BRBH` TEXT, `JLID` INTEGER NOT NULL, `HFSJ` TEXT, `text` TEXT, `YSYHID` INTEGER NOT NULL, `XM` TEXT, `URL` TEXT, `VoiceLen` INTEGER NOT NULL, `MediaType` TEXT, `isRead` TEXT, `messageId` INTEGER NOT NULL, `datetime` TEXT, `headImg` TEXT, `QZTC` INTEGER NOT NULL, `status` TEXT, PRIMARY KEY(`HFID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single row with a fixed id carries the identity hash; REPLACE overwrites it instead of
        // adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3622b046aa771f49f147d1f2ff5b057f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops just ChatRecord and ChatMessage; the identity table is untouched.
        _db.execSQL("DROP TABLE IF EXISTS `ChatRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Guarded because mCallbacks stays null when none were added; each registered callback
        // gets onCreate in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored on the instance before change tracking starts and callbacks
        // fire, so callbacks that query through this instance work.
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
        // Describes each table as this class expects it and compares that with TableInfo.read on
        // the migrated file; a mismatch aborts with an IllegalStateException showing expected and
        // found. If a migration created BRNL as INTEGER, its type differs from TEXT and this
        // throws.
        final HashMap<String, TableInfo.Column> _columnsChatRecord = new HashMap<String, TableInfo.Column>(18);
        // A primary-key position of 1 makes tabId the sole key column; every other column uses 0.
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
        // Expected index: unique, named as in createAllTables, with columns BRBH then JLID.
        _indicesChatRecord.add(new TableInfo.Index("index_ChatRecord_BRBH_JLID", true, Arrays.asList("BRBH","JLID")));
        final TableInfo _infoChatRecord = new TableInfo("ChatRecord", _columnsChatRecord, _foreignKeysChatRecord, _indicesChatRecord);
        final TableInfo _existingChatRecord = TableInfo.read(_db, "ChatRecord");
        if (! _infoChatRecord.equals(_existingChatRecord)) {
          throw new IllegalStateException("Migration didn't properly handle ChatRecord(cn.drarodex.module_communication.domain.ChatRecord).\n"
                  + " Expected:\n" + _infoChatRecord + "\n"
                  + " Found:\n" + _existingChatRecord);
        }
        // ChatMessage expectations: HFID keyed, no foreign keys, no indices.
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
    // Uses the configured database name and sends lifecycle events to _openCallback; the factory
    // in the configuration creates the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks ChatRecord and ChatMessage so that observers of either table learn of writes to it.
    return new InvalidationTracker(this, "ChatRecord","ChatMessage");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls, because the deletes, checkpoint and VACUUM are blocking disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deletes run in one transaction, so a failure in either leaves both tables as they were;
      // endTransaction in finally commits only after setTransactionSuccessful.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ChatRecord`");
      _db.execSQL("DELETE FROM `ChatMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint flushes the write-ahead log into the database file, and then VACUUM
      // rebuilds it smaller. VACUUM fails inside a transaction, so it runs only when no enclosing
      // transaction remains open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChatRecordDao chatRecordDao() {
    // Returns without locking once built; otherwise the lock ensures two threads calling at once
    // end up with the same ChatRecordDao_MassChatDatabase_Impl.
    if (_chatRecordDao != null) {
      return _chatRecordDao;
    } else {
      synchronized(this) {
        if(_chatRecordDao == null) {
          _chatRecordDao = new ChatRecordDao_MassChatDatabase_Impl(this);
        }
        return _chatRecordDao;
      }
    }
  }

  @Override
  public ChatMessageDao chatMessageDao() {
    // Lazily builds ChatMessageDao_MassChatDatabase_Impl with the same double-checked lock on this
    // instance.
    if (_chatMessageDao != null) {
      return _chatMessageDao;
    } else {
      synchronized(this) {
        if(_chatMessageDao == null) {
          _chatMessageDao = new ChatMessageDao_MassChatDatabase_Impl(this);
        }
        return _chatMessageDao;
      }
    }
  }
}
