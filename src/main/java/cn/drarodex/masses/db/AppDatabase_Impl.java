/*
 * Implements the app's Room database: it supplies the SQLite open helper that creates, drops and
 * checks nine tables at schema version 8, an invalidation tracker over those same tables, a bulk
 * clear, and lazily built DAO objects. Room's RoomOpenHelper drives the open path, calling
 * createAllTables on a fresh file, running migrations and then validateMigration on an upgrade,
 * and comparing the identity hash stored in room_master_table on every open. The table list
 * appears in five places (createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker, clearAllTables), and all five must stay in step. Each DAO is made
 * once per database object and is handed this database as its backing store.
 */
package cn.drarodex.masses.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import cn.drarodex.masses.db.dao.CardInfoDao;
import cn.drarodex.masses.db.dao.CardInfoDao_Impl;
import cn.drarodex.masses.db.dao.UserDao;
import cn.drarodex.masses.db.dao.UserDao_Impl;
import cn.drarodex.masses.db.dao.YuYueDao;
import cn.drarodex.masses.db.dao.YuYueDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * The cached DAOs are volatile so that the unlocked read in each getter sees a fully built
   * object published by another thread.
   */
  private volatile YuYueDao _yuYueDao;

  private volatile UserDao _userDao;

  private volatile CardInfoDao _cardInfoDao;

  /**
   * Builds the open helper through the factory held in configuration, wrapping all schema logic in
   * a RoomOpenHelper callback; the two hash strings passed after the delegate are the expected
   * identity hash and a legacy hash, which RoomOpenHelper checks against room_master_table when
   * the database opens.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper calls createAllTables and then onCreate for a new file; on an upgrade it runs
    // the registered migrations and then validateMigration, or, where destructive fallback
    // applies, dropAllTables followed by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement do nothing for a table already present. Every column
        // type, NOT NULL flag and PRIMARY KEY here must agree with the TableInfo built for the
        // same table in validateMigration, or a migrated database fails that check. userid is a
        // single INTEGER key, which SQLite treats as an alias of the rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userid` INTEGER NOT NULL, `mail` TEXT, `idcard` TEXT, `name` TEXT, `alias` TEXT, `phone` TEXT, `remark` TEXT, `state` TEXT, `address` TEXT, `birthday` TEXT, `gender` TEXT, `imgUrl` TEXT, `attach` TEXT, PRIMARY KEY(`userid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardInfo` (`cardNum` TEXT NOT NULL, `idcard` TEXT, `userImgUrl` TEXT, `userName` TEXT, `gender` TEXT, `cardState` TEXT, `cardPermission` TEXT, `state` TEXT, `cardType` TEXT, `cardType2` TEXT, `cardTypeImg` TEXT, `cardTel` TEXT, `cardBalance` TEXT, `cardData` TEXT, `isQRCodeOnline` TEXT, `isChecked` INTEGER NOT NULL, `assureIdCard` TEXT, `cardTypeFlag` INTEGER NOT NULL, `empi` TEXT, PRIMARY KEY(`cardNum`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Staff` (`no` TEXT NOT NULL, `empCode` INTEGER NOT NULL, `depCode` TEXT, `speId` INTEGER NOT NULL, `speName` TEXT, `depId` INTEGER NOT NULL, `depName` TEXT, `sex` TEXT, `regCode` TEXT, `JobType` TEXT, `adminName` TEXT, `titleName` TEXT, `PicUrl` TEXT, PRIMARY KEY(`no`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `big_department` (`departmentId` TEXT NOT NULL, `name` TEXT, `introduction` TEXT, PRIMARY KEY(`departmentId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `small_department` (`subDepartmentId` TEXT NOT NULL, `departmentId` TEXT, `name` TEXT, `introduction` TEXT, PRIMARY KEY(`subDepartmentId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_doctor` (`rykid` TEXT NOT NULL, `xm` TEXT, `xzkmc` TEXT, `ysyhid` TEXT, PRIMARY KEY(`rykid`))");
        // comm_guahao_ren has a composite key, so one name may appear with several phones, but
        // inserting an existing (name, phone) pair violates the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comm_guahao_ren` (`name` TEXT NOT NULL, `phone` TEXT NOT NULL, `gender` TEXT, PRIMARY KEY(`name`, `phone`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `yuyue_history` (`serialNumber` INTEGER NOT NULL, `scheduledTime` TEXT, `area` TEXT, `number` INTEGER NOT NULL, `doctorName` TEXT, `room` TEXT, `department` TEXT, `state` INTEGER NOT NULL, `cardNum` TEXT, `cardType` TEXT, `patientName` TEXT, `sex` TEXT, `phone` TEXT, `scheduledShowTime` TEXT, PRIMARY KEY(`serialNumber`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_constant_doctor` (`ysyhid` TEXT NOT NULL, `rykid` TEXT, `xm` TEXT, `xzkmc` TEXT, PRIMARY KEY(`ysyhid`))");
        // room_master_table keeps a single row with id 42 whose identity_hash RoomOpenHelper reads
        // on open; INSERT OR REPLACE keeps it to one row, and the stored value must equal the
        // identity hash passed to RoomOpenHelper, otherwise opening throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9fcd1902ef8b3a54b09750ebf6015cf2\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the nine entity tables are dropped; room_master_table stays, and createAllTables
        // rewrites its row when the tables are recreated.
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `CardInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `Staff`");
        _db.execSQL("DROP TABLE IF EXISTS `big_department`");
        _db.execSQL("DROP TABLE IF EXISTS `small_department`");
        _db.execSQL("DROP TABLE IF EXISTS `my_doctor`");
        _db.execSQL("DROP TABLE IF EXISTS `comm_guahao_ren`");
        _db.execSQL("DROP TABLE IF EXISTS `yuyue_history`");
        _db.execSQL("DROP TABLE IF EXISTS `my_constant_doctor`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks added through the database builder and may be null when none
        // were added; they run in the order they were registered, after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before callbacks run, so both can
        // work against this open connection; internalInitInvalidationTracker prepares the
        // tracker's bookkeeping on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations: for each table it builds the expected schema, reads the stored one
      // with TableInfo.read, and throws IllegalStateException listing both when they differ, so a
      // migration that leaves any table in another shape stops the open instead of letting DAOs
      // hit it.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(13);
        // Column arguments are name, SQL type, not-null flag and primary-key position, with 0 for
        // a column outside the key; here userid is the only key column, at position 1.
        _columnsUser.put("userid", new TableInfo.Column("userid", "INTEGER", true, 1));
        _columnsUser.put("mail", new TableInfo.Column("mail", "TEXT", false, 0));
        _columnsUser.put("idcard", new TableInfo.Column("idcard", "TEXT", false, 0));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUser.put("alias", new TableInfo.Column("alias", "TEXT", false, 0));
        _columnsUser.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsUser.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsUser.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsUser.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsUser.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0));
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsUser.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0));
        _columnsUser.put("attach", new TableInfo.Column("attach", "TEXT", false, 0));
        // Empty sets mean the stored table is expected to carry no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        // A stored User table whose mail column were NOT NULL, for example, would not match this
        // TableInfo and the open would throw.
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle User(cn.drarodex.module_hub.domain.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // CardInfo is checked the same way, each of its nineteen columns matched by name, type,
        // nullability and key position.
        final HashMap<String, TableInfo.Column> _columnsCardInfo = new HashMap<String, TableInfo.Column>(19);
        _columnsCardInfo.put("cardNum", new TableInfo.Column("cardNum", "TEXT", true, 1));
        _columnsCardInfo.put("idcard", new TableInfo.Column("idcard", "TEXT", false, 0));
        _columnsCardInfo.put("userImgUrl", new TableInfo.Column("userImgUrl", "TEXT", false, 0));
        _columnsCardInfo.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsCardInfo.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsCardInfo.put("cardState", new TableInfo.Column("cardState", "TEXT", false, 0));
        _columnsCardInfo.put("cardPermission", new TableInfo.Column("cardPermission", "TEXT", false, 0));
        _columnsCardInfo.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsCardInfo.put("cardType", new TableInfo.Column("cardType", "TEXT", false, 0));
        _columnsCardInfo.put("cardType2", new TableInfo.Column("cardType2", "TEXT", false, 0));
        _columnsCardInfo.put("cardTypeImg", new TableInfo.Column("cardTypeImg", "TEXT", false, 0));
        _columnsCardInfo.put("cardTel", new TableInfo.Column("cardTel", "TEXT", false, 0));
        _columnsCardInfo.put("cardBalance", new TableInfo.Column("cardBalance", "TEXT", false, 0));
        _columnsCardInfo.put("cardData", new TableInfo.Column("cardData", "TEXT", false, 0));
        _columnsCardInfo.put("isQRCodeOnline", new TableInfo.Column("isQRCodeOnline", "TEXT", false, 0));
        // isChecked and cardTypeFlag are the only NOT NULL columns besides the key, matching the
        // two INTEGER NOT NULL columns in createAllTables.
        _columnsCardInfo.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0));
        _columnsCardInfo.put("assureIdCard", new TableInfo.Column("assureIdCard", "TEXT", false, 0));
        _columnsCardInfo.put("cardTypeFlag", new TableInfo.Column("cardTypeFlag", "INTEGER", true, 0));
        _columnsCardInfo.put("empi", new TableInfo.Column("empi", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardInfo = new TableInfo("CardInfo", _columnsCardInfo, _foreignKeysCardInfo, _indicesCardInfo);
        final TableInfo _existingCardInfo = TableInfo.read(_db, "CardInfo");
        if (! _infoCardInfo.equals(_existingCardInfo)) {
          throw new IllegalStateException("Migration didn't properly handle CardInfo(cn.drarodex.module_hub.domain.CardInfo).\n"
                  + " Expected:\n" + _infoCardInfo + "\n"
                  + " Found:\n" + _existingCardInfo);
        }
        // Staff has the TEXT key no plus three NOT NULL INTEGER columns: empCode, speId and depId.
        final HashMap<String, TableInfo.Column> _columnsStaff = new HashMap<String, TableInfo.Column>(13);
        _columnsStaff.put("no", new TableInfo.Column("no", "TEXT", true, 1));
        _columnsStaff.put("empCode", new TableInfo.Column("empCode", "INTEGER", true, 0));
        _columnsStaff.put("depCode", new TableInfo.Column("depCode", "TEXT", false, 0));
        _columnsStaff.put("speId", new TableInfo.Column("speId", "INTEGER", true, 0));
        _columnsStaff.put("speName", new TableInfo.Column("speName", "TEXT", false, 0));
        _columnsStaff.put("depId", new TableInfo.Column("depId", "INTEGER", true, 0));
        _columnsStaff.put("depName", new TableInfo.Column("depName", "TEXT", false, 0));
        _columnsStaff.put("sex", new TableInfo.Column("sex", "TEXT", false, 0));
        _columnsStaff.put("regCode", new TableInfo.Column("regCode", "TEXT", false, 0));
        _columnsStaff.put("JobType", new TableInfo.Column("JobType", "TEXT", false, 0));
        _columnsStaff.put("adminName", new TableInfo.Column("adminName", "TEXT", false, 0));
        _columnsStaff.put("titleName", new TableInfo.Column("titleName", "TEXT", false, 0));
        _columnsStaff.put("PicUrl", new TableInfo.Column("PicUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaff = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaff = new TableInfo("Staff", _columnsStaff, _foreignKeysStaff, _indicesStaff);
        final TableInfo _existingStaff = TableInfo.read(_db, "Staff");
        if (! _infoStaff.equals(_existingStaff)) {
          throw new IllegalStateException("Migration didn't properly handle Staff(cn.drarodex.module_hub.domain.Staff).\n"
                  + " Expected:\n" + _infoStaff + "\n"
                  + " Found:\n" + _existingStaff);
        }
        // big_department and small_department each have one TEXT key, and all their other columns
        // are nullable.
        final HashMap<String, TableInfo.Column> _columnsBigDepartment = new HashMap<String, TableInfo.Column>(3);
        _columnsBigDepartment.put("departmentId", new TableInfo.Column("departmentId", "TEXT", true, 1));
        _columnsBigDepartment.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBigDepartment.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBigDepartment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBigDepartment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBigDepartment = new TableInfo("big_department", _columnsBigDepartment, _foreignKeysBigDepartment, _indicesBigDepartment);
        final TableInfo _existingBigDepartment = TableInfo.read(_db, "big_department");
        if (! _infoBigDepartment.equals(_existingBigDepartment)) {
          throw new IllegalStateException("Migration didn't properly handle big_department(cn.drarodex.masses.domain.BigDepartment).\n"
                  + " Expected:\n" + _infoBigDepartment + "\n"
                  + " Found:\n" + _existingBigDepartment);
        }
        final HashMap<String, TableInfo.Column> _columnsSmallDepartment = new HashMap<String, TableInfo.Column>(4);
        _columnsSmallDepartment.put("subDepartmentId", new TableInfo.Column("subDepartmentId", "TEXT", true, 1));
        _columnsSmallDepartment.put("departmentId", new TableInfo.Column("departmentId", "TEXT", false, 0));
        _columnsSmallDepartment.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSmallDepartment.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmallDepartment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmallDepartment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSmallDepartment = new TableInfo("small_department", _columnsSmallDepartment, _foreignKeysSmallDepartment, _indicesSmallDepartment);
        final TableInfo _existingSmallDepartment = TableInfo.read(_db, "small_department");
        if (! _infoSmallDepartment.equals(_existingSmallDepartment)) {
          throw new IllegalStateException("Migration didn't properly handle small_department(cn.drarodex.masses.domain.SmallDepartment).\n"
                  + " Expected:\n" + _infoSmallDepartment + "\n"
                  + " Found:\n" + _existingSmallDepartment);
        }
        final HashMap<String, TableInfo.Column> _columnsMyDoctor = new HashMap<String, TableInfo.Column>(4);
        _columnsMyDoctor.put("rykid", new TableInfo.Column("rykid", "TEXT", true, 1));
        _columnsMyDoctor.put("xm", new TableInfo.Column("xm", "TEXT", false, 0));
        _columnsMyDoctor.put("xzkmc", new TableInfo.Column("xzkmc", "TEXT", false, 0));
        _columnsMyDoctor.put("ysyhid", new TableInfo.Column("ysyhid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyDoctor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyDoctor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyDoctor = new TableInfo("my_doctor", _columnsMyDoctor, _foreignKeysMyDoctor, _indicesMyDoctor);
        final TableInfo _existingMyDoctor = TableInfo.read(_db, "my_doctor");
        if (! _infoMyDoctor.equals(_existingMyDoctor)) {
          throw new IllegalStateException("Migration didn't properly handle my_doctor(cn.drarodex.masses.domain.MyDoctor).\n"
                  + " Expected:\n" + _infoMyDoctor + "\n"
                  + " Found:\n" + _existingMyDoctor);
        }
        final HashMap<String, TableInfo.Column> _columnsCommGuahaoRen = new HashMap<String, TableInfo.Column>(3);
        _columnsCommGuahaoRen.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        // name and phone carry key positions 1 and 2, following their order in PRIMARY KEY(`name`,
        // `phone`) in createAllTables.
        _columnsCommGuahaoRen.put("phone", new TableInfo.Column("phone", "TEXT", true, 2));
        _columnsCommGuahaoRen.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommGuahaoRen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommGuahaoRen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommGuahaoRen = new TableInfo("comm_guahao_ren", _columnsCommGuahaoRen, _foreignKeysCommGuahaoRen, _indicesCommGuahaoRen);
        final TableInfo _existingCommGuahaoRen = TableInfo.read(_db, "comm_guahao_ren");
        if (! _infoCommGuahaoRen.equals(_existingCommGuahaoRen)) {
          throw new IllegalStateException("Migration didn't properly handle comm_guahao_ren(cn.drarodex.masses.domain.CommGuaHao).\n"
                  + " Expected:\n" + _infoCommGuahaoRen + "\n"
                  + " Found:\n" + _existingCommGuahaoRen);
        }
        // yuyue_history is keyed by the INTEGER serialNumber; number and state are the other NOT
        // NULL columns.
        final HashMap<String, TableInfo.Column> _columnsYuyueHistory = new HashMap<String, TableInfo.Column>(14);
        _columnsYuyueHistory.put("serialNumber", new TableInfo.Column("serialNumber", "INTEGER", true, 1));
        _columnsYuyueHistory.put("scheduledTime", new TableInfo.Column("scheduledTime", "TEXT", false, 0));
        _columnsYuyueHistory.put("area", new TableInfo.Column("area", "TEXT", false, 0));
        _columnsYuyueHistory.put("number", new TableInfo.Column("number", "INTEGER", true, 0));
        _columnsYuyueHistory.put("doctorName", new TableInfo.Column("doctorName", "TEXT", false, 0));
        _columnsYuyueHistory.put("room", new TableInfo.Column("room", "TEXT", false, 0));
        _columnsYuyueHistory.put("department", new TableInfo.Column("department", "TEXT", false, 0));
        _columnsYuyueHistory.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsYuyueHistory.put("cardNum", new TableInfo.Column("cardNum", "TEXT", false, 0));
        _columnsYuyueHistory.put("cardType", new TableInfo.Column("cardType", "TEXT", false, 0));
        _columnsYuyueHistory.put("patientName", new TableInfo.Column("patientName", "TEXT", false, 0));
        _columnsYuyueHistory.put("sex", new TableInfo.Column("sex", "TEXT", false, 0));
        _columnsYuyueHistory.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsYuyueHistory.put("scheduledShowTime", new TableInfo.Column("scheduledShowTime", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysYuyueHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesYuyueHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoYuyueHistory = new TableInfo("yuyue_history", _columnsYuyueHistory, _foreignKeysYuyueHistory, _indicesYuyueHistory);
        final TableInfo _existingYuyueHistory = TableInfo.read(_db, "yuyue_history");
        if (! _infoYuyueHistory.equals(_existingYuyueHistory)) {
          throw new IllegalStateException("Migration didn't properly handle yuyue_history(cn.drarodex.masses.domain.YuYueResult).\n"
                  + " Expected:\n" + _infoYuyueHistory + "\n"
                  + " Found:\n" + _existingYuyueHistory);
        }
        // my_constant_doctor has the same four columns as my_doctor but is keyed by ysyhid rather
        // than rykid, so the two expected schemas differ in key position.
        final HashMap<String, TableInfo.Column> _columnsMyConstantDoctor = new HashMap<String, TableInfo.Column>(4);
        _columnsMyConstantDoctor.put("ysyhid", new TableInfo.Column("ysyhid", "TEXT", true, 1));
        _columnsMyConstantDoctor.put("rykid", new TableInfo.Column("rykid", "TEXT", false, 0));
        _columnsMyConstantDoctor.put("xm", new TableInfo.Column("xm", "TEXT", false, 0));
        _columnsMyConstantDoctor.put("xzkmc", new TableInfo.Column("xzkmc", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyConstantDoctor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyConstantDoctor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyConstantDoctor = new TableInfo("my_constant_doctor", _columnsMyConstantDoctor, _foreignKeysMyConstantDoctor, _indicesMyConstantDoctor);
        final TableInfo _existingMyConstantDoctor = TableInfo.read(_db, "my_constant_doctor");
        if (! _infoMyConstantDoctor.equals(_existingMyConstantDoctor)) {
          throw new IllegalStateException("Migration didn't properly handle my_constant_doctor(cn.drarodex.masses.domain.MyConstantDoctor).\n"
                  + " Expected:\n" + _infoMyConstantDoctor + "\n"
                  + " Found:\n" + _existingMyConstantDoctor);
        }
      }
    }, "9fcd1902ef8b3a54b09750ebf6015cf2", "36f58b370e682a4828c684f226f4dae6");
    // A null configuration.name opens an in-memory database; attaching the callback built above is
    // what ties table creation, migration checks and hash checks to this helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite layer underneath can be
    // swapped; the helper is returned unopened and opens on first readable or writable access.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Observers may only watch tables named here, so a new table must be added to this list as well
   * as to the schema.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "User","CardInfo","Staff","big_department","small_department","my_doctor","comm_guahao_ren","yuyue_history","my_constant_doctor");
  }

  /**
   * Empties every entity table while keeping their schema and the room_master_table row;
   * assertNotMainThread throws when called on the main thread unless the builder allowed
   * main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction, so a failure part way leaves every table as it
      // was; setTransactionSuccessful is reached only after each delete has succeeded.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `CardInfo`");
      _db.execSQL("DELETE FROM `Staff`");
      _db.execSQL("DELETE FROM `big_department`");
      _db.execSQL("DELETE FROM `small_department`");
      _db.execSQL("DELETE FROM `my_doctor`");
      _db.execSQL("DELETE FROM `comm_guahao_ren`");
      _db.execSQL("DELETE FROM `yuyue_history`");
      _db.execSQL("DELETE FROM `my_constant_doctor`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back, then the FULL checkpoint copies the write-ahead log
      // into the main file and its cursor is closed at once; VACUUM cannot run inside a
      // transaction, so it is skipped when this call was nested in an outer one, and the freed
      // pages then stay in the file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked volatile read returns the cached DAO quickly, and on a
   * miss the lock on this database plus the second null check make two racing threads end up
   * sharing one YuYueDao_Impl.
   */
  @Override
  public YuYueDao yuYueDao() {
    if (_yuYueDao != null) {
      return _yuYueDao;
    } else {
      synchronized(this) {
        if(_yuYueDao == null) {
          _yuYueDao = new YuYueDao_Impl(this);
        }
        return _yuYueDao;
      }
    }
  }

  /**
   * Same lazy, once-only construction as yuYueDao, under the same lock on this database.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same pattern again; because all three getters lock on this, creating one DAO briefly blocks
   * the first creation of the others.
   */
  @Override
  public CardInfoDao cardInfoDao() {
    if (_cardInfoDao != null) {
      return _cardInfoDao;
    } else {
      synchronized(this) {
        if(_cardInfoDao == null) {
          _cardInfoDao = new CardInfoDao_Impl(this);
        }
        return _cardInfoDao;
      }
    }
  }
}
