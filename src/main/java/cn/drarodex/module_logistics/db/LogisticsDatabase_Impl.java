/*
 * Builds and opens the logistics SQLite database through Room, defining five tables: Address,
 * RoomInfo, OrderInfo, RoomTimeInfo and WardInfo. createOpenHelper wraps a RoomOpenHelper delegate
 * that creates, drops and validates those tables, then hands the callback to the configured SQLite
 * helper factory. The open callback stores the database in mDatabase and starts invalidation
 * tracking before the three DAO accessors are used. Each DAO is built lazily, once per database
 * instance. clearAllTables empties every table in one transaction and then compacts the file.
 */
package cn.drarodex.module_logistics.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import cn.drarodex.module_logistics.db.dao.LogisticsDao;
import cn.drarodex.module_logistics.db.dao.LogisticsDao_Impl;
import cn.drarodex.module_logistics.db.dao.RoomOrderDao;
import cn.drarodex.module_logistics.db.dao.RoomOrderDao_Impl;
import cn.drarodex.module_logistics.db.dao.RoomTimeInfoDao;
import cn.drarodex.module_logistics.db.dao.RoomTimeInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class; each table name used in create, drop, validate, invalidation and clear
 * must be kept in step across those methods when a table is added or renamed.
 */
public class LogisticsDatabase_Impl extends LogisticsDatabase {
  /**
   * Cached DAO instance; volatile so a DAO built inside the synchronized block is fully visible to
   * threads that read it on the unsynchronized fast path.
   */
  private volatile LogisticsDao _logisticsDao;

  private volatile RoomOrderDao _roomOrderDao;

  private volatile RoomTimeInfoDao _roomTimeInfoDao;

  /**
   * Called by Room when the database is initialised; the returned helper opens the file lazily and
   * routes create, upgrade and open events through the delegate below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's constructor argument is the schema version; raising it without a matching
    // migration, or without destructive fallback, makes RoomOpenHelper fail on upgrade.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id is NOT NULL; every other Address column is nullable TEXT, which
        // validateMigration mirrors with notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Address` (`id` INTEGER NOT NULL, `address` TEXT, `updateTime` TEXT, `area` TEXT, `typeId` TEXT, `breakFast` TEXT, `lunch` TEXT, `dinner` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomInfo` (`roomId` INTEGER NOT NULL, `roomName` TEXT, `roomType` TEXT, `sort` INTEGER NOT NULL, `state` TEXT, `opTime` TEXT, `BedList` TEXT, PRIMARY KEY(`roomId`))");
        // Integer ids and state are NOT NULL, so the entity fields behind them cannot hold null;
        // the column is spelled custmerName here, and validateMigration expects that exact
        // spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderInfo` (`orderId` INTEGER NOT NULL, `bedId` INTEGER NOT NULL, `bedName` TEXT, `cancelOpId` INTEGER NOT NULL, `cancelOpName` TEXT, `cancelOpTime` TEXT, `custmerName` TEXT, `customerId` INTEGER NOT NULL, `orderDate` TEXT, `orderOpId` INTEGER NOT NULL, `orderOpName` TEXT, `orderOpTime` TEXT, `roomId` INTEGER NOT NULL, `state` INTEGER NOT NULL, `checkinTime` TEXT, `checkoutTime` TEXT, `roomName` TEXT, `roomType` TEXT, `bedType` TEXT, `customerGender` TEXT, `customerImgUrl` TEXT, `customerPy` TEXT, PRIMARY KEY(`orderId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomTimeInfo` (`baseInfoKey` TEXT NOT NULL, `baseInfoValue` TEXT, `remark` TEXT, `updateTime` TEXT, PRIMARY KEY(`baseInfoKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WardInfo` (`departmentId` TEXT NOT NULL, `area` TEXT, `code` TEXT, `name` TEXT, PRIMARY KEY(`departmentId`))");
        // Room's bookkeeping table, holding the identity hash that RoomOpenHelper compares on each
        // open to detect a schema change without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row, overwriting any earlier hash
        // instead of adding a duplicate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f849260ca017ea8b33203902e2e8a3d5\")");
      }

      // Used by RoomOpenHelper for destructive recreation; it drops only the five entity tables,
      // so room_master_table is left in place and rewritten by createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Address`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomTimeInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `WardInfo`");
      }

      // Tables already exist here because RoomOpenHelper runs createAllTables first; this step
      // only notifies any registered callbacks, in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs after creation or migration has finished on every open.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored and the invalidation tracker set up before user callbacks
        // run, so that a callback issuing queries finds a working tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called by RoomOpenHelper after migrations run; it rebuilds the expected schema of each
      // table and compares it with what TableInfo.read finds in the file. The first mismatch
      // throws IllegalStateException, which aborts the open.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity matches the column count, eight for Address.
        final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(8);
        // The Column arguments are name, type, notNull and primary-key position; for example, id
        // with INTEGER, true, 1 means NOT NULL and the first column of the primary key, while 0
        // marks a column outside the key.
        _columnsAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAddress.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsAddress.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0));
        _columnsAddress.put("area", new TableInfo.Column("area", "TEXT", false, 0));
        _columnsAddress.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0));
        _columnsAddress.put("breakFast", new TableInfo.Column("breakFast", "TEXT", false, 0));
        _columnsAddress.put("lunch", new TableInfo.Column("lunch", "TEXT", false, 0));
        _columnsAddress.put("dinner", new TableInfo.Column("dinner", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddress = new TableInfo("Address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
        // Reads the live columns, foreign keys and indices of Address from the opened database.
        final TableInfo _existingAddress = TableInfo.read(_db, "Address");
        // TableInfo equality compares the table name, columns, foreign keys and indices, so an
        // extra index or a changed nullability in the file is also a mismatch; the exception
        // message prints both schemas for comparison.
        if (! _infoAddress.equals(_existingAddress)) {
          throw new IllegalStateException("Migration didn't properly handle Address(cn.drarodex.module_logistics.domain.Address).\n"
                  + " Expected:\n" + _infoAddress + "\n"
                  + " Found:\n" + _existingAddress);
        }
        final HashMap<String, TableInfo.Column> _columnsRoomInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsRoomInfo.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1));
        _columnsRoomInfo.put("roomName", new TableInfo.Column("roomName", "TEXT", false, 0));
        _columnsRoomInfo.put("roomType", new TableInfo.Column("roomType", "TEXT", false, 0));
        // sort is an int column, so it is NOT NULL, unlike the TEXT columns around it.
        _columnsRoomInfo.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        _columnsRoomInfo.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsRoomInfo.put("opTime", new TableInfo.Column("opTime", "TEXT", false, 0));
        _columnsRoomInfo.put("BedList", new TableInfo.Column("BedList", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomInfo = new TableInfo("RoomInfo", _columnsRoomInfo, _foreignKeysRoomInfo, _indicesRoomInfo);
        final TableInfo _existingRoomInfo = TableInfo.read(_db, "RoomInfo");
        if (! _infoRoomInfo.equals(_existingRoomInfo)) {
          throw new IllegalStateException("Migration didn't properly handle RoomInfo(cn.drarodex.module_logistics.domain.room.RoomInfo).\n"
                  + " Expected:\n" + _infoRoomInfo + "\n"
                  + " Found:\n" + _existingRoomInfo);
        }
        // OrderInfo has 22 columns, and all seven INTEGER columns, including the orderId key, are
        // declared NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsOrderInfo = new HashMap<String, TableInfo.Column>(22);
        _columnsOrderInfo.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 1));
        _columnsOrderInfo.put("bedId", new TableInfo.Column("bedId", "INTEGER", true, 0));
        _columnsOrderInfo.put("bedName", new TableInfo.Column("bedName", "TEXT", false, 0));
        _columnsOrderInfo.put("cancelOpId", new TableInfo.Column("cancelOpId", "INTEGER", true, 0));
        _columnsOrderInfo.put("cancelOpName", new TableInfo.Column("cancelOpName", "TEXT", false, 0));
        _columnsOrderInfo.put("cancelOpTime", new TableInfo.Column("cancelOpTime", "TEXT", false, 0));
        _columnsOrderInfo.put("custmerName", new TableInfo.Column("custmerName", "TEXT", false, 0));
        _columnsOrderInfo.put("customerId", new TableInfo.Column("customerId", "INTEGER", true, 0));
        _columnsOrderInfo.put("orderDate", new TableInfo.Column("orderDate", "TEXT", false, 0));
        _columnsOrderInfo.put("orderOpId", new TableInfo.Column("orderOpId", "INTEGER", true, 0));
        _columnsOrderInfo.put("orderOpName", new TableInfo.Column("orderOpName", "TEXT", false, 0));
        _columnsOrderInfo.put("orderOpTime", new TableInfo.Column("orderOpTime", "TEXT", false, 0));
        _columnsOrderInfo.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 0));
        _columnsOrderInfo.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsOrderInfo.put("checkinTime", new TableInfo.Column("checkinTime", "TEXT", false, 0));
        _columnsOrderInfo.put("checkoutTime", new TableInfo.Column("checkoutTime", "TEXT", false, 0));
        _columnsOrderInfo.put("roomName", new TableInfo.Column("roomName", "TEXT", false, 0));
        _columnsOrderInfo.put("roomType", new TableInfo.Column("roomType", "TEXT", false, 0));
        _columnsOrderInfo.put("bedType", new TableInfo.Column("bedType", "TEXT", false, 0));
        _columnsOrderInfo.put("customerGender", new TableInfo.Column("customerGender", "TEXT", false, 0));
        _columnsOrderInfo.put("customerImgUrl", new TableInfo.Column("customerImgUrl", "TEXT", false, 0));
        _columnsOrderInfo.put("customerPy", new TableInfo.Column("customerPy", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderInfo = new TableInfo("OrderInfo", _columnsOrderInfo, _foreignKeysOrderInfo, _indicesOrderInfo);
        final TableInfo _existingOrderInfo = TableInfo.read(_db, "OrderInfo");
        if (! _infoOrderInfo.equals(_existingOrderInfo)) {
          throw new IllegalStateException("Migration didn't properly handle OrderInfo(cn.drarodex.module_logistics.domain.room.OrderInfo).\n"
                  + " Expected:\n" + _infoOrderInfo + "\n"
                  + " Found:\n" + _existingOrderInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsRoomTimeInfo = new HashMap<String, TableInfo.Column>(4);
        // This table uses a TEXT primary key, and baseInfoKey must be NOT NULL to match
        // createAllTables.
        _columnsRoomTimeInfo.put("baseInfoKey", new TableInfo.Column("baseInfoKey", "TEXT", true, 1));
        _columnsRoomTimeInfo.put("baseInfoValue", new TableInfo.Column("baseInfoValue", "TEXT", false, 0));
        _columnsRoomTimeInfo.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsRoomTimeInfo.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomTimeInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomTimeInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomTimeInfo = new TableInfo("RoomTimeInfo", _columnsRoomTimeInfo, _foreignKeysRoomTimeInfo, _indicesRoomTimeInfo);
        final TableInfo _existingRoomTimeInfo = TableInfo.read(_db, "RoomTimeInfo");
        if (! _infoRoomTimeInfo.equals(_existingRoomTimeInfo)) {
          throw new IllegalStateException("Migration didn't properly handle RoomTimeInfo(cn.drarodex.module_logistics.domain.room.RoomTimeInfo).\n"
                  + " Expected:\n" + _infoRoomTimeInfo + "\n"
                  + " Found:\n" + _existingRoomTimeInfo);
        }
        // WardInfo is likewise keyed by a NOT NULL TEXT column, departmentId.
        final HashMap<String, TableInfo.Column> _columnsWardInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsWardInfo.put("departmentId", new TableInfo.Column("departmentId", "TEXT", true, 1));
        _columnsWardInfo.put("area", new TableInfo.Column("area", "TEXT", false, 0));
        _columnsWardInfo.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsWardInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWardInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWardInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWardInfo = new TableInfo("WardInfo", _columnsWardInfo, _foreignKeysWardInfo, _indicesWardInfo);
        final TableInfo _existingWardInfo = TableInfo.read(_db, "WardInfo");
        if (! _infoWardInfo.equals(_existingWardInfo)) {
          throw new IllegalStateException("Migration didn't properly handle WardInfo(cn.drarodex.module_logistics.domain.WardInfo).\n"
                  + " Expected:\n" + _infoWardInfo + "\n"
                  + " Found:\n" + _existingWardInfo);
        }
      }
    }, "f849260ca017ea8b33203902e2e8a3d5", "4a3c93ecb9b554f33b6fbda6207386dc");
    // Binds the configured database name and the callback above; the helper factory from the
    // configuration decides how the SQLite file is actually opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker watches exactly these five tables; a table left out of this list would not notify
   * observers when its rows change.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Address","RoomInfo","OrderInfo","RoomTimeInfo","WardInfo");
  }

  /**
   * Removes all rows but keeps the schema, so the identity hash in room_master_table survives.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through the database class rather than _db, so Room's own
      // transaction handling and invalidation tracking apply to the deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Address`");
      _db.execSQL("DELETE FROM `RoomInfo`");
      _db.execSQL("DELETE FROM `OrderInfo`");
      _db.execSQL("DELETE FROM `RoomTimeInfo`");
      _db.execSQL("DELETE FROM `WardInfo`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE throws; in that case setTransactionSuccessful was never reached, so
      // the deletes roll back.
      super.endTransaction();
      // A full WAL checkpoint writes the logged changes back into the main file before compaction;
      // the cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so if this call happened within an outer
      // transaction that is still open, compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the volatile read skips locking once the DAO exists, and the
   * second null check inside the lock stops two racing threads from each building one.
   */
  @Override
  public LogisticsDao logisticsDao() {
    if (_logisticsDao != null) {
      return _logisticsDao;
    } else {
      synchronized(this) {
        if(_logisticsDao == null) {
          _logisticsDao = new LogisticsDao_Impl(this);
        }
        return _logisticsDao;
      }
    }
  }

  /**
   * Same lazy, locked, one-time creation as logisticsDao, guarded by the same monitor.
   */
  @Override
  public RoomOrderDao roomOrderDao() {
    if (_roomOrderDao != null) {
      return _roomOrderDao;
    } else {
      synchronized(this) {
        if(_roomOrderDao == null) {
          _roomOrderDao = new RoomOrderDao_Impl(this);
        }
        return _roomOrderDao;
      }
    }
  }

  /**
   * Same lazy pattern; all three accessors lock on this, so the first call to any of them briefly
   * blocks the first call to the others.
   */
  @Override
  public RoomTimeInfoDao roomTimeInfoDao() {
    if (_roomTimeInfoDao != null) {
      return _roomTimeInfoDao;
    } else {
      synchronized(this) {
        if(_roomTimeInfoDao == null) {
          _roomTimeInfoDao = new RoomTimeInfoDao_Impl(this);
        }
        return _roomTimeInfoDao;
      }
    }
  }
}
