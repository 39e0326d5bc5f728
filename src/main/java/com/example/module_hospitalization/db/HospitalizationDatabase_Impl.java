/*
 * Room's implementation of HospitalizationDatabase: it creates, validates and clears the Surgery
 * table and gives out a single DAO. createOpenHelper plugs a RoomOpenHelper delegate at schema
 * version 1 into the SQLite helper built from the configuration. Room runs createAllTables on a
 * new file, validateMigration after migrations and onOpen on every open. The identity hash stored
 * in room_master_table is compared with the one passed to RoomOpenHelper to spot a schema
 * mismatch. The invalidation tracker and clearAllTables both name Surgery as the only table.
 */
package com.example.module_hospitalization.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.example.module_hospitalization.db.dao.HospitalizationDao;
import com.example.module_hospitalization.db.dao.HospitalizationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class HospitalizationDatabase_Impl extends HospitalizationDatabase {
  /**
   * Volatile, paired with the synchronized block in hospitalizationDao, so one DAO is built and
   * shared.
   */
  private volatile HospitalizationDao _hospitalizationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // BQID is a non-null integer primary key and every other column is nullable text. This
        // must match the column map in validateMigration exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Surgery` (`BQID` INTEGER NOT NULL, `BRBH` TEXT, `BQMC` TEXT, `BMDM` TEXT, `CW` TEXT, `XM` TEXT, `SSSMC` TEXT, `SSJMC` TEXT, `SSZT` TEXT, `NSSSJ` TEXT, PRIMARY KEY(`BQID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps exactly one hash row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e30c7d9b198c4dc08147a2e692ccb2f4\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only Surgery and keeps room_master_table.
        _db.execSQL("DROP TABLE IF EXISTS `Surgery`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker is set up and before user
        // callbacks run, so both work with an open database.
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
        final HashMap<String, TableInfo.Column> _columnsSurgery = new HashMap<String, TableInfo.Column>(10);
        // The last argument gives the column's position in the primary key. 1 means BQID is the
        // first key column, and 0 means a column is not part of the key.
        _columnsSurgery.put("BQID", new TableInfo.Column("BQID", "INTEGER", true, 1));
        _columnsSurgery.put("BRBH", new TableInfo.Column("BRBH", "TEXT", false, 0));
        _columnsSurgery.put("BQMC", new TableInfo.Column("BQMC", "TEXT", false, 0));
        _columnsSurgery.put("BMDM", new TableInfo.Column("BMDM", "TEXT", false, 0));
        _columnsSurgery.put("CW", new TableInfo.Column("CW", "TEXT", false, 0));
        _columnsSurgery.put("XM", new TableInfo.Column("XM", "TEXT", false, 0));
        _columnsSurgery.put("SSSMC", new TableInfo.Column("SSSMC", "TEXT", false, 0));
        _columnsSurgery.put("SSJMC", new TableInfo.Column("SSJMC", "TEXT", false, 0));
        _columnsSurgery.put("SSZT", new TableInfo.Column("SSZT", "TEXT", false, 0));
        _columnsSurgery.put("NSSSJ", new TableInfo.Column("NSSSJ", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurgery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurgery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurgery = new TableInfo("Surgery", _columnsSurgery, _foreignKeysSurgery, _indicesSurgery);
        final TableInfo _existingSurgery = TableInfo.read(_db, "Surgery");
        // Any difference in column names, types, nullability, keys or indices throws, and the
        // database does not open.
        if (! _infoSurgery.equals(_existingSurgery)) {
          throw new IllegalStateException("Migration didn't properly handle Surgery(com.example.module_hospitalization.domain.Surgery).\n"
                  + " Expected:\n" + _infoSurgery + "\n"
                  + " Found:\n" + _existingSurgery);
        }
      }
    }, "e30c7d9b198c4dc08147a2e692ccb2f4", "c224cc22bcc8563a7ba98eb2547cf7ab");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the builder decides which SQLite helper is
    // used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Surgery");
  }

  @Override
  public void clearAllTables() {
    // Room's thread check runs before any rows are removed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Surgery`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so the write-ahead log is flushed into the main file.
      // VACUUM runs only outside a transaction, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HospitalizationDao hospitalizationDao() {
    // Double-checked: the fast path skips locking once the DAO exists, and the second null check
    // inside the lock stops two threads from each building one.
    if (_hospitalizationDao != null) {
      return _hospitalizationDao;
    } else {
      synchronized(this) {
        if(_hospitalizationDao == null) {
          _hospitalizationDao = new HospitalizationDao_Impl(this);
        }
        return _hospitalizationDao;
      }
    }
  }
}
