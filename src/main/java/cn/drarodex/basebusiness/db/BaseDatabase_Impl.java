/*
 * Provides the concrete Room database behind BaseDatabase, defining eight tables and the five DAOs
 * that work on them. createOpenHelper wraps a RoomOpenHelper delegate that can create, drop and
 * check those tables, and returns the helper that the base class opens. When the database opens,
 * the delegate stores the handle and starts the invalidation tracker; createInvalidationTracker
 * must list the same eight table names. clearAllTables empties every table in one transaction and
 * then compacts the file. Each DAO accessor builds its implementation once, bound to this
 * database, and returns that same instance to all later callers.
 */
package cn.drarodex.basebusiness.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import cn.drarodex.basebusiness.db.dao.BaseUserDao;
import cn.drarodex.basebusiness.db.dao.BaseUserDao_Impl;
import cn.drarodex.basebusiness.db.dao.GetReportDao;
import cn.drarodex.basebusiness.db.dao.GetReportDao_Impl;
import cn.drarodex.basebusiness.db.dao.MenuDao;
import cn.drarodex.basebusiness.db.dao.MenuDao_Impl;
import cn.drarodex.basebusiness.db.dao.MessageDao;
import cn.drarodex.basebusiness.db.dao.MessageDao_Impl;
import cn.drarodex.basebusiness.db.dao.YHGTDepartmentDao;
import cn.drarodex.basebusiness.db.dao.YHGTDepartmentDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class BaseDatabase_Impl extends BaseDatabase {
  /**
   * Like the four fields below, this caches one DAO that is built on first request. It is volatile
   * so that a thread reading it as non-null outside the lock also sees a fully constructed object.
   */
  private volatile BaseUserDao _baseUserDao;

  private volatile MessageDao _messageDao;

  private volatile MenuDao _menuDao;

  private volatile GetReportDao _getReportDao;

  private volatile YHGTDepartmentDao _yHGTDepartmentDao;

  /**
   * Builds the SQLite open helper for this database from Room's configuration. All schema
   * knowledge lives in the delegate below, and the helper only calls into it when it creates,
   * opens or upgrades the file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 6 is the schema version that RoomOpenHelper compares with the file's stored version to
    // decide on migration. The first hash string passed after the delegate must equal the value
    // that createAllTables writes into room_master_table, because the helper checks the stored
    // value against it on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes rerunning this statement harmless on a file that already has the
        // table. `no` is the sole NOT NULL integer primary key, and every other column is nullable
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BaseUser` (`no` INTEGER NOT NULL, `name` TEXT, `alias` TEXT, `account` TEXT, `password` TEXT, `accType` TEXT, `loginTime` TEXT, `token` TEXT, PRIMARY KEY(`no`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`ptID` INTEGER NOT NULL, `msgType` TEXT, `title` TEXT, `summary` TEXT, `content` TEXT, `unfold` TEXT, `layout` TEXT, `urgent` TEXT, `skin` TEXT, `extensionlist` TEXT, `isRead` INTEGER NOT NULL, `isBack` INTEGER NOT NULL, `msgTime` TEXT, `cardNum` TEXT, PRIMARY KEY(`ptID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Menu` (`menuID` INTEGER NOT NULL, `menuName` TEXT, `menuCode` TEXT, `typeCode` TEXT, `typeName` TEXT, `iconName` TEXT, `url` TEXT, `orderNo` INTEGER NOT NULL, `orderType` TEXT, `clickSum` INTEGER NOT NULL, `cornerMark` TEXT, `opTime` TEXT, `menuPath` TEXT, `permission` INTEGER NOT NULL, `flag` TEXT, PRIMARY KEY(`menuID`))");
        // The key here is a TEXT column, so it is not a rowid alias. The NOT NULL is what keeps
        // SQLite from accepting null keys, which it would otherwise allow on a non-integer primary
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `report` (`EXAMINAIM` TEXT NOT NULL, `SAMPLENO` TEXT, `SAMPLETYPE` TEXT, `PATIENTNAME` TEXT, `SEX` TEXT, `NL` TEXT, `PATIENTID` TEXT, `BQMC` TEXT, `DEPART_BED` TEXT, `DIAGNOSTIC` TEXT, `RECEIVER` TEXT, `EXECUTOR` TEXT, `CHECKOPERATOR` TEXT, `EXECUTETIME` TEXT, `RECEIVETIME` TEXT, `CHECKTIME` TEXT, PRIMARY KEY(`EXAMINAIM`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `all_report` (`examId` TEXT NOT NULL, `examType` TEXT, `examName` TEXT, `reportDate` TEXT, `patientName` TEXT, `idCard` TEXT, PRIMARY KEY(`examId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `report_detail` (`examId` TEXT NOT NULL, `note` TEXT, `barCode` TEXT, `detail` TEXT, PRIMARY KEY(`examId`))");
        // The single column is also the primary key, so the table holds a set of distinct URL
        // strings with no extra data.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tejian_imgurl` (`URL` TEXT NOT NULL, PRIMARY KEY(`URL`))");
        // `order` must be backquoted because ORDER is an SQL keyword. Unlike the other integer
        // columns it is nullable, and validateMigration mirrors that with notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `docDepartment` (`departmentId` TEXT NOT NULL, `name` TEXT, `order` INTEGER, PRIMARY KEY(`departmentId`))");
        // room_master_table keeps one row with id 42. INSERT OR REPLACE overwrites that row, so
        // repeated runs never add a second identity entry.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d2bb8b183db8cf4219cef13c54398292\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the eight entity tables; room_master_table is left in place. A new table has
        // to be added here and also to createAllTables, validateMigration,
        // createInvalidationTracker and clearAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `BaseUser`");
        _db.execSQL("DROP TABLE IF EXISTS `Message`");
        _db.execSQL("DROP TABLE IF EXISTS `Menu`");
        _db.execSQL("DROP TABLE IF EXISTS `report`");
        _db.execSQL("DROP TABLE IF EXISTS `all_report`");
        _db.execSQL("DROP TABLE IF EXISTS `report_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `tejian_imgurl`");
        _db.execSQL("DROP TABLE IF EXISTS `docDepartment`");
      }

      // Forwards creation to each registered callback in list order. The list can be null when no
      // callbacks were added, so it is checked before looping.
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
        // The handle is stored and invalidation tracking is set up on it before any callback runs,
        // so onOpen callbacks see a database that is already initialised.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it builds the expected layout, reads the real one
      // with TableInfo.read and throws IllegalStateException at the first mismatch, showing both
      // the expected and the found layout. This stops the app from running on a schema the DAOs do
      // not expect.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Column arguments are name, declared type, notNull and position in the primary key, where
        // 0 means the column is not part of the key. The map capacity of 8 equals the table's
        // column count.
        final HashMap<String, TableInfo.Column> _columnsBaseUser = new HashMap<String, TableInfo.Column>(8);
        _columnsBaseUser.put("no", new TableInfo.Column("no", "INTEGER", true, 1));
        _columnsBaseUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBaseUser.put("alias", new TableInfo.Column("alias", "TEXT", false, 0));
        _columnsBaseUser.put("account", new TableInfo.Column("account", "TEXT", false, 0));
        _columnsBaseUser.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsBaseUser.put("accType", new TableInfo.Column("accType", "TEXT", false, 0));
        _columnsBaseUser.put("loginTime", new TableInfo.Column("loginTime", "TEXT", false, 0));
        _columnsBaseUser.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        // Both sets are empty because these tables declare no foreign keys or indices. A migration
        // that adds an index to this table would therefore make the equality check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaseUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaseUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaseUser = new TableInfo("BaseUser", _columnsBaseUser, _foreignKeysBaseUser, _indicesBaseUser);
        final TableInfo _existingBaseUser = TableInfo.read(_db, "BaseUser");
        // The comparison covers the table name, columns, foreign keys and indices together, so one
        // differing column attribute is enough to throw.
        if (! _infoBaseUser.equals(_existingBaseUser)) {
          throw new IllegalStateException("Migration didn't properly handle BaseUser(cn.drarodex.basebusiness.domain.BaseUser).\n"
                  + " Expected:\n" + _infoBaseUser + "\n"
                  + " Found:\n" + _existingBaseUser);
        }
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(14);
        _columnsMessage.put("ptID", new TableInfo.Column("ptID", "INTEGER", true, 1));
        _columnsMessage.put("msgType", new TableInfo.Column("msgType", "TEXT", false, 0));
        _columnsMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMessage.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
        _columnsMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsMessage.put("unfold", new TableInfo.Column("unfold", "TEXT", false, 0));
        _columnsMessage.put("layout", new TableInfo.Column("layout", "TEXT", false, 0));
        _columnsMessage.put("urgent", new TableInfo.Column("urgent", "TEXT", false, 0));
        _columnsMessage.put("skin", new TableInfo.Column("skin", "TEXT", false, 0));
        _columnsMessage.put("extensionlist", new TableInfo.Column("extensionlist", "TEXT", false, 0));
        // isRead and isBack are NOT NULL integers. For example, a migration that created isRead
        // without NOT NULL would read back notNull false, differ from the true given here and
        // throw at the check below.
        _columnsMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
        _columnsMessage.put("isBack", new TableInfo.Column("isBack", "INTEGER", true, 0));
        _columnsMessage.put("msgTime", new TableInfo.Column("msgTime", "TEXT", false, 0));
        _columnsMessage.put("cardNum", new TableInfo.Column("cardNum", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "Message");
        if (! _infoMessage.equals(_existingMessage)) {
          throw new IllegalStateException("Migration didn't properly handle Message(cn.drarodex.basebusiness.domain.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // Menu has four NOT NULL integer columns: the key menuID, plus orderNo, clickSum and
        // permission. Each must keep NOT NULL after a migration.
        final HashMap<String, TableInfo.Column> _columnsMenu = new HashMap<String, TableInfo.Column>(15);
        _columnsMenu.put("menuID", new TableInfo.Column("menuID", "INTEGER", true, 1));
        _columnsMenu.put("menuName", new TableInfo.Column("menuName", "TEXT", false, 0));
        _columnsMenu.put("menuCode", new TableInfo.Column("menuCode", "TEXT", false, 0));
        _columnsMenu.put("typeCode", new TableInfo.Column("typeCode", "TEXT", false, 0));
        _columnsMenu.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0));
        _columnsMenu.put("iconName", new TableInfo.Column("iconName", "TEXT", false, 0));
        _columnsMenu.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsMenu.put("orderNo", new TableInfo.Column("orderNo", "INTEGER", true, 0));
        _columnsMenu.put("orderType", new TableInfo.Column("orderType", "TEXT", false, 0));
        _columnsMenu.put("clickSum", new TableInfo.Column("clickSum", "INTEGER", true, 0));
        _columnsMenu.put("cornerMark", new TableInfo.Column("cornerMark", "TEXT", false, 0));
        _columnsMenu.put("opTime", new TableInfo.Column("opTime", "TEXT", false, 0));
        _columnsMenu.put("menuPath", new TableInfo.Column("menuPath", "TEXT", false, 0));
        _columnsMenu.put("permission", new TableInfo.Column("permission", "INTEGER", true, 0));
        _columnsMenu.put("flag", new TableInfo.Column("flag", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenu = new TableInfo("Menu", _columnsMenu, _foreignKeysMenu, _indicesMenu);
        final TableInfo _existingMenu = TableInfo.read(_db, "Menu");
        if (! _infoMenu.equals(_existingMenu)) {
          throw new IllegalStateException("Migration didn't properly handle Menu(cn.drarodex.basebusiness.domain.Menu).\n"
                  + " Expected:\n" + _infoMenu + "\n"
                  + " Found:\n" + _existingMenu);
        }
        final HashMap<String, TableInfo.Column> _columnsReport = new HashMap<String, TableInfo.Column>(16);
        // EXAMINAIM is a TEXT key at position 1, matching the NOT NULL TEXT primary key in
        // createAllTables.
        _columnsReport.put("EXAMINAIM", new TableInfo.Column("EXAMINAIM", "TEXT", true, 1));
        _columnsReport.put("SAMPLENO", new TableInfo.Column("SAMPLENO", "TEXT", false, 0));
        _columnsReport.put("SAMPLETYPE", new TableInfo.Column("SAMPLETYPE", "TEXT", false, 0));
        _columnsReport.put("PATIENTNAME", new TableInfo.Column("PATIENTNAME", "TEXT", false, 0));
        _columnsReport.put("SEX", new TableInfo.Column("SEX", "TEXT", false, 0));
        _columnsReport.put("NL", new TableInfo.Column("NL", "TEXT", false, 0));
        _columnsReport.put("PATIENTID", new TableInfo.Column("PATIENTID", "TEXT", false, 0));
        _columnsReport.put("BQMC", new TableInfo.Column("BQMC", "TEXT", false, 0));
        _columnsReport.put("DEPART_BED", new TableInfo.Column("DEPART_BED", "TEXT", false, 0));
        _columnsReport.put("DIAGNOSTIC", new TableInfo.Column("DIAGNOSTIC", "TEXT", false, 0));
        _columnsReport.put("RECEIVER", new TableInfo.Column("RECEIVER", "TEXT", false, 0));
        _columnsReport.put("EXECUTOR", new TableInfo.Column("EXECUTOR", "TEXT", false, 0));
        _columnsReport.put("CHECKOPERATOR", new TableInfo.Column("CHECKOPERATOR", "TEXT", false, 0));
        _columnsReport.put("EXECUTETIME", new TableInfo.Column("EXECUTETIME", "TEXT", false, 0));
        _columnsReport.put("RECEIVETIME", new TableInfo.Column("RECEIVETIME", "TEXT", false, 0));
        _columnsReport.put("CHECKTIME", new TableInfo.Column("CHECKTIME", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReport = new TableInfo("report", _columnsReport, _foreignKeysReport, _indicesReport);
        final TableInfo _existingReport = TableInfo.read(_db, "report");
        if (! _infoReport.equals(_existingReport)) {
          throw new IllegalStateException("Migration didn't properly handle report(cn.drarodex.basebusiness.domain.Report).\n"
                  + " Expected:\n" + _infoReport + "\n"
                  + " Found:\n" + _existingReport);
        }
        final HashMap<String, TableInfo.Column> _columnsAllReport = new HashMap<String, TableInfo.Column>(6);
        // examId is the key both here and in report_detail. The two tables share the column name
        // but have no foreign key linking them.
        _columnsAllReport.put("examId", new TableInfo.Column("examId", "TEXT", true, 1));
        _columnsAllReport.put("examType", new TableInfo.Column("examType", "TEXT", false, 0));
        _columnsAllReport.put("examName", new TableInfo.Column("examName", "TEXT", false, 0));
        _columnsAllReport.put("reportDate", new TableInfo.Column("reportDate", "TEXT", false, 0));
        _columnsAllReport.put("patientName", new TableInfo.Column("patientName", "TEXT", false, 0));
        _columnsAllReport.put("idCard", new TableInfo.Column("idCard", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllReport = new TableInfo("all_report", _columnsAllReport, _foreignKeysAllReport, _indicesAllReport);
        final TableInfo _existingAllReport = TableInfo.read(_db, "all_report");
        if (! _infoAllReport.equals(_existingAllReport)) {
          throw new IllegalStateException("Migration didn't properly handle all_report(cn.drarodex.basebusiness.domain.AllReport).\n"
                  + " Expected:\n" + _infoAllReport + "\n"
                  + " Found:\n" + _existingAllReport);
        }
        final HashMap<String, TableInfo.Column> _columnsReportDetail = new HashMap<String, TableInfo.Column>(4);
        _columnsReportDetail.put("examId", new TableInfo.Column("examId", "TEXT", true, 1));
        _columnsReportDetail.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsReportDetail.put("barCode", new TableInfo.Column("barCode", "TEXT", false, 0));
        _columnsReportDetail.put("detail", new TableInfo.Column("detail", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportDetail = new TableInfo("report_detail", _columnsReportDetail, _foreignKeysReportDetail, _indicesReportDetail);
        final TableInfo _existingReportDetail = TableInfo.read(_db, "report_detail");
        if (! _infoReportDetail.equals(_existingReportDetail)) {
          throw new IllegalStateException("Migration didn't properly handle report_detail(cn.drarodex.basebusiness.domain.ReportDetail).\n"
                  + " Expected:\n" + _infoReportDetail + "\n"
                  + " Found:\n" + _existingReportDetail);
        }
        // One column, which is both NOT NULL and key position 1.
        final HashMap<String, TableInfo.Column> _columnsTejianImgurl = new HashMap<String, TableInfo.Column>(1);
        _columnsTejianImgurl.put("URL", new TableInfo.Column("URL", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTejianImgurl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTejianImgurl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTejianImgurl = new TableInfo("tejian_imgurl", _columnsTejianImgurl, _foreignKeysTejianImgurl, _indicesTejianImgurl);
        final TableInfo _existingTejianImgurl = TableInfo.read(_db, "tejian_imgurl");
        if (! _infoTejianImgurl.equals(_existingTejianImgurl)) {
          throw new IllegalStateException("Migration didn't properly handle tejian_imgurl(cn.drarodex.basebusiness.domain.TejianImgUrl).\n"
                  + " Expected:\n" + _infoTejianImgurl + "\n"
                  + " Found:\n" + _existingTejianImgurl);
        }
        final HashMap<String, TableInfo.Column> _columnsDocDepartment = new HashMap<String, TableInfo.Column>(3);
        _columnsDocDepartment.put("departmentId", new TableInfo.Column("departmentId", "TEXT", true, 1));
        _columnsDocDepartment.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        // notNull is false here, matching the INTEGER column with no NOT NULL in the CREATE
        // statement. Setting it to true would make every existing file fail validation.
        _columnsDocDepartment.put("order", new TableInfo.Column("order", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocDepartment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocDepartment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocDepartment = new TableInfo("docDepartment", _columnsDocDepartment, _foreignKeysDocDepartment, _indicesDocDepartment);
        final TableInfo _existingDocDepartment = TableInfo.read(_db, "docDepartment");
        if (! _infoDocDepartment.equals(_existingDocDepartment)) {
          throw new IllegalStateException("Migration didn't properly handle docDepartment(cn.drarodex.basebusiness.domain.DocDepartment).\n"
                  + " Expected:\n" + _infoDocDepartment + "\n"
                  + " Found:\n" + _existingDocDepartment);
        }
      }
    }, "d2bb8b183db8cf4219cef13c54398292", "ee20cce43bc524c34ee2de9be4d5afb6");
    // The helper gets the context, the database file name and the delegate-backed callback. The
    // actual helper then comes from the factory held in the configuration, so whichever factory
    // the database was built with is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Changes are tracked only for the tables named here. The names must match the created table
    // names exactly, including case, for example "report" and not "Report".
    return new InvalidationTracker(this, "BaseUser","Message","Menu","report","all_report","report_detail","tejian_imgurl","docDepartment");
  }

  @Override
  public void clearAllTables() {
    // Rejects the call when it comes from the main thread, as far as the base class's check
    // enforces, because the deletes, checkpoint and VACUUM below are blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the base class rather than _db directly, so the database's
      // own transaction handling, including invalidation, applies to the deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BaseUser`");
      _db.execSQL("DELETE FROM `Message`");
      _db.execSQL("DELETE FROM `Menu`");
      _db.execSQL("DELETE FROM `report`");
      _db.execSQL("DELETE FROM `all_report`");
      _db.execSQL("DELETE FROM `report_detail`");
      _db.execSQL("DELETE FROM `tejian_imgurl`");
      _db.execSQL("DELETE FROM `docDepartment`");
      // Success is marked only after all eight deletes. If any delete throws, endTransaction rolls
      // back and no table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the checkpoint and the VACUUM attempt happen whether or not the
      // deletes succeeded.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file. The cursor is closed
      // at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables is called while an outer
      // transaction is still open on this connection, compaction is skipped and the file keeps its
      // size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Uses double-checked locking: the unlocked read serves the common case, and the re-check inside
   * the lock ensures that threads racing on the first call create only one BaseUserDao_Impl. The
   * four accessors below follow the same pattern.
   */
  @Override
  public BaseUserDao baseUserDao() {
    if (_baseUserDao != null) {
      return _baseUserDao;
    } else {
      // Locks on the database instance itself, so all five accessors share one lock while creating
      // their DAOs.
      synchronized(this) {
        if(_baseUserDao == null) {
          _baseUserDao = new BaseUserDao_Impl(this);
        }
        return _baseUserDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public MenuDao menuDao() {
    if (_menuDao != null) {
      return _menuDao;
    } else {
      synchronized(this) {
        if(_menuDao == null) {
          _menuDao = new MenuDao_Impl(this);
        }
        return _menuDao;
      }
    }
  }

  @Override
  public GetReportDao getReportDao() {
    if (_getReportDao != null) {
      return _getReportDao;
    } else {
      synchronized(this) {
        if(_getReportDao == null) {
          _getReportDao = new GetReportDao_Impl(this);
        }
        return _getReportDao;
      }
    }
  }

  @Override
  public YHGTDepartmentDao getDepartmentDao() {
    if (_yHGTDepartmentDao != null) {
      return _yHGTDepartmentDao;
    } else {
      synchronized(this) {
        if(_yHGTDepartmentDao == null) {
          _yHGTDepartmentDao = new YHGTDepartmentDao_Impl(this);
        }
        return _yHGTDepartmentDao;
      }
    }
  }
}
