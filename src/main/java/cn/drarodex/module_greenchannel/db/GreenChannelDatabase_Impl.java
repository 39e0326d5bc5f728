/*
 * Room database implementation for three tables, PatientBaseInfo, ItemConfig and ExecRecord, and
 * for the two DAOs that read them. createOpenHelper builds a RoomOpenHelper at schema version 6.
 * Its delegate creates the tables and records the identity hash on a new file, stores the opened
 * database and starts invalidation tracking on open, and after a migration checks each table's
 * columns against the expected shape, throwing on any mismatch. The invalidation tracker watches
 * the same three table names, clearAllTables empties them in one transaction, and each DAO is
 * created once per database instance on first request.
 */
package cn.drarodex.module_greenchannel.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import cn.drarodex.module_greenchannel.db.dao.GreenChannelDao;
import cn.drarodex.module_greenchannel.db.dao.GreenChannelDao_Impl;
import cn.drarodex.module_greenchannel.db.dao.XtzxDao;
import cn.drarodex.module_greenchannel.db.dao.XtzxDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class GreenChannelDatabase_Impl extends GreenChannelDatabase {
  /**
   * Null until greenChannelDao is first called; volatile so the unlocked read in that method sees
   * a fully published instance.
   */
  private volatile GreenChannelDao _greenChannelDao;

  private volatile XtzxDao _xtzxDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 6 is the schema version; RoomOpenHelper compares the identity hash passed as the
    // third argument with the one stored in room_master_table to decide whether the file's schema
    // matches, and also accepts the legacy hash passed fourth.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // brbh is the only NOT NULL column and the primary key; the other 33 columns are nullable,
        // and all are TEXT except the INTEGER rzid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PatientBaseInfo` (`brbh` TEXT NOT NULL, `rzid` INTEGER, `patName` TEXT, `sfz` TEXT, `patBirthDate` TEXT, `patSex` TEXT, `weight` TEXT, `phone` TEXT, `onsetTime` TEXT, `onsetPlace` TEXT, `isFirstMyHosp` TEXT, `arriveHospTime` TEXT, `arriveHszTime` TEXT, `arriveHospPlace` TEXT, `arriveHospMethod` TEXT, `callAmbulanceTime` TEXT, `arriveAmbulanceTime` TEXT, `diseaseCode` TEXT, `heartRate` TEXT, `sp` TEXT, `dp` TEXT, `so2` TEXT, `temp` TEXT, `breath` TEXT, `gls` TEXT, `isKeepRedNeedle` TEXT, `complication` TEXT, `state` TEXT, `yljcsj` TEXT, `zyrmsj` TEXT, `jdzysj` TEXT, `zycmsj` TEXT, `ysjzsj` TEXT, `empi` TEXT, PRIMARY KEY(`brbh`))");
        // itemCode is the text primary key; pageIndex is the only INTEGER column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ItemConfig` (`itemCode` TEXT NOT NULL, `itemName` TEXT, `itemValType` TEXT, `itemType` TEXT, `itemOperater` TEXT, `pageIndex` INTEGER, PRIMARY KEY(`itemCode`))");
        // recid is a required INTEGER primary key; rzid and opID are nullable integers and the
        // rest are nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExecRecord` (`recid` INTEGER NOT NULL, `rzid` INTEGER, `lsbrbh` TEXT, `itemCode` TEXT, `itemVal` TEXT, `itemVal1` TEXT, `opType` TEXT, `opID` INTEGER, `opName` TEXT, `opTime` TEXT, PRIMARY KEY(`recid`))");
        // Created with IF NOT EXISTS so it survives re-creation, and INSERT OR REPLACE on the
        // fixed id 42 keeps a single row holding the current identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e7d994409a6a98f7478f51b58abcfec4\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables; room_master_table stays, and its hash row is
        // overwritten when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `PatientBaseInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `ItemConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `ExecRecord`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was registered, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before user
        // callbacks run, so both see the open connection.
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
        // Initial capacity 34 matches the column count. In each Column the boolean is NOT NULL and
        // the last int is the position in the primary key: 1 for brbh and 0 for columns outside
        // it.
        final HashMap<String, TableInfo.Column> _columnsPatientBaseInfo = new HashMap<String, TableInfo.Column>(34);
        _columnsPatientBaseInfo.put("brbh", new TableInfo.Column("brbh", "TEXT", true, 1));
        _columnsPatientBaseInfo.put("rzid", new TableInfo.Column("rzid", "INTEGER", false, 0));
        _columnsPatientBaseInfo.put("patName", new TableInfo.Column("patName", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("sfz", new TableInfo.Column("sfz", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("patBirthDate", new TableInfo.Column("patBirthDate", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("patSex", new TableInfo.Column("patSex", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("weight", new TableInfo.Column("weight", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("onsetTime", new TableInfo.Column("onsetTime", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("onsetPlace", new TableInfo.Column("onsetPlace", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("isFirstMyHosp", new TableInfo.Column("isFirstMyHosp", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("arriveHospTime", new TableInfo.Column("arriveHospTime", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("arriveHszTime", new TableInfo.Column("arriveHszTime", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("arriveHospPlace", new TableInfo.Column("arriveHospPlace", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("arriveHospMethod", new TableInfo.Column("arriveHospMethod", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("callAmbulanceTime", new TableInfo.Column("callAmbulanceTime", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("arriveAmbulanceTime", new TableInfo.Column("arriveAmbulanceTime", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("diseaseCode", new TableInfo.Column("diseaseCode", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("heartRate", new TableInfo.Column("heartRate", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("sp", new TableInfo.Column("sp", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("dp", new TableInfo.Column("dp", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("so2", new TableInfo.Column("so2", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("temp", new TableInfo.Column("temp", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("breath", new TableInfo.Column("breath", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("gls", new TableInfo.Column("gls", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("isKeepRedNeedle", new TableInfo.Column("isKeepRedNeedle", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("complication", new TableInfo.Column("complication", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("yljcsj", new TableInfo.Column("yljcsj", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("zyrmsj", new TableInfo.Column("zyrmsj", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("jdzysj", new TableInfo.Column("jdzysj", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("zycmsj", new TableInfo.Column("zycmsj", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("ysjzsj", new TableInfo.Column("ysjzsj", "TEXT", false, 0));
        _columnsPatientBaseInfo.put("empi", new TableInfo.Column("empi", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatientBaseInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatientBaseInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPatientBaseInfo = new TableInfo("PatientBaseInfo", _columnsPatientBaseInfo, _foreignKeysPatientBaseInfo, _indicesPatientBaseInfo);
        // TableInfo.read loads the table's actual columns, foreign keys and indices from the file;
        // equals compares all three, so a renamed column, a changed type or changed nullability
        // makes it fail.
        final TableInfo _existingPatientBaseInfo = TableInfo.read(_db, "PatientBaseInfo");
        if (! _infoPatientBaseInfo.equals(_existingPatientBaseInfo)) {
          // Throwing here stops the database from opening with a schema that differs from the one
          // defined here; the message prints both shapes for comparison.
          throw new IllegalStateException("Migration didn't properly handle PatientBaseInfo(cn.drarodex.module_greenchannel.domain.PatientBaseInfo).\n"
                  + " Expected:\n" + _infoPatientBaseInfo + "\n"
                  + " Found:\n" + _existingPatientBaseInfo);
        }
        // Same check for ItemConfig with its six columns.
        final HashMap<String, TableInfo.Column> _columnsItemConfig = new HashMap<String, TableInfo.Column>(6);
        _columnsItemConfig.put("itemCode", new TableInfo.Column("itemCode", "TEXT", true, 1));
        _columnsItemConfig.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0));
        _columnsItemConfig.put("itemValType", new TableInfo.Column("itemValType", "TEXT", false, 0));
        _columnsItemConfig.put("itemType", new TableInfo.Column("itemType", "TEXT", false, 0));
        _columnsItemConfig.put("itemOperater", new TableInfo.Column("itemOperater", "TEXT", false, 0));
        _columnsItemConfig.put("pageIndex", new TableInfo.Column("pageIndex", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemConfig = new TableInfo("ItemConfig", _columnsItemConfig, _foreignKeysItemConfig, _indicesItemConfig);
        final TableInfo _existingItemConfig = TableInfo.read(_db, "ItemConfig");
        if (! _infoItemConfig.equals(_existingItemConfig)) {
          throw new IllegalStateException("Migration didn't properly handle ItemConfig(cn.drarodex.module_greenchannel.domain.ItemConfig).\n"
                  + " Expected:\n" + _infoItemConfig + "\n"
                  + " Found:\n" + _existingItemConfig);
        }
        // Same check for ExecRecord with its ten columns; recid is the primary key column.
        final HashMap<String, TableInfo.Column> _columnsExecRecord = new HashMap<String, TableInfo.Column>(10);
        _columnsExecRecord.put("recid", new TableInfo.Column("recid", "INTEGER", true, 1));
        _columnsExecRecord.put("rzid", new TableInfo.Column("rzid", "INTEGER", false, 0));
        _columnsExecRecord.put("lsbrbh", new TableInfo.Column("lsbrbh", "TEXT", false, 0));
        _columnsExecRecord.put("itemCode", new TableInfo.Column("itemCode", "TEXT", false, 0));
        _columnsExecRecord.put("itemVal", new TableInfo.Column("itemVal", "TEXT", false, 0));
        _columnsExecRecord.put("itemVal1", new TableInfo.Column("itemVal1", "TEXT", false, 0));
        _columnsExecRecord.put("opType", new TableInfo.Column("opType", "TEXT", false, 0));
        _columnsExecRecord.put("opID", new TableInfo.Column("opID", "INTEGER", false, 0));
        _columnsExecRecord.put("opName", new TableInfo.Column("opName", "TEXT", false, 0));
        _columnsExecRecord.put("opTime", new TableInfo.Column("opTime", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExecRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExecRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExecRecord = new TableInfo("ExecRecord", _columnsExecRecord, _foreignKeysExecRecord, _indicesExecRecord);
        final TableInfo _existingExecRecord = TableInfo.read(_db, "ExecRecord");
        if (! _infoExecRecord.equals(_existingExecRecord)) {
          throw new IllegalStateException("Migration didn't properly handle ExecRecord(cn.drarodex.module_greenchannel.domain.ExecRecord).\n"
                  + " Expected:\n" + _infoExecRecord + "\n"
                  + " Found:\n" + _existingExecRecord);
        }
      }
    }, "e7d994409a6a98f7478f51b58abcfec4", "ce40c2c97e34485ffb700f5405e6f68a");
    // The helper opens the file named in the builder configuration and routes create, upgrade and
    // open events to the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite helper implementation is
    // chosen there, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the created tables; observers registered for them are notified after
    // writes to those tables.
    return new InvalidationTracker(this, "PatientBaseInfo","ItemConfig","ExecRecord");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed in the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so a failure in any of them leaves all three
      // tables as they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PatientBaseInfo`");
      _db.execSQL("DELETE FROM `ItemConfig`");
      _db.execSQL("DELETE FROM `ExecRecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending changes back to the main
      // file; the cursor it returns is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GreenChannelDao greenChannelDao() {
    // The fast path reads the volatile field without locking; the second null check inside the
    // lock stops two threads that both saw null from creating two instances.
    if (_greenChannelDao != null) {
      return _greenChannelDao;
    } else {
      synchronized(this) {
        if(_greenChannelDao == null) {
          _greenChannelDao = new GreenChannelDao_Impl(this);
        }
        return _greenChannelDao;
      }
    }
  }

  @Override
  public XtzxDao xtzxDao() {
    // Same double-checked creation as greenChannelDao, guarded by the same lock on this database
    // object.
    if (_xtzxDao != null) {
      return _xtzxDao;
    } else {
      synchronized(this) {
        if(_xtzxDao == null) {
          _xtzxDao = new XtzxDao_Impl(this);
        }
        return _xtzxDao;
      }
    }
  }
}
