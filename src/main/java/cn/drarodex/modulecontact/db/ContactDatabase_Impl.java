/*
 * Sets up the SQLite database that holds contact and department records through Room, with seven
 * tables, two data-access objects and one invalidation tracker. createOpenHelper hands the
 * configured helper factory a RoomOpenHelper delegate whose hooks create, drop, open and validate
 * the tables. The table SQL, the hash strings and the validateMigration layouts all describe the
 * same schema and must be changed together. The DAOs are created lazily, once per database
 * instance, and receive this database so they share its open helper and tracker. clearAllTables
 * empties every table in a single transaction, then checkpoints and compacts the file.
 */
package cn.drarodex.modulecontact.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import cn.drarodex.modulecontact.db.dao.ContactDao;
import cn.drarodex.modulecontact.db.dao.ContactDao_Impl;
import cn.drarodex.modulecontact.db.dao.DepartmentDao;
import cn.drarodex.modulecontact.db.dao.DepartmentDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class ContactDatabase_Impl extends ContactDatabase {
  /**
   * Null until contactDao() first runs. volatile lets the unlocked first read in contactDao() see
   * a fully built instance published by another thread.
   */
  private volatile ContactDao _contactDao;
  private volatile DepartmentDao _departmentDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 10 is the schema version. RoomOpenHelper compares the identity hash stored in
    // room_master_table with the first string when the database opens, and accepts the second
    // string as an alternative, so the schema and these strings must stay in step.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ContactInfo has 28 columns keyed by contact_id. Only contact_id, userId, department_id
        // and order_no are NOT NULL, matching the true flags in validateMigration. `group` needs
        // backticks because GROUP is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactInfo` (`contact_id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `contact_name` TEXT, `contact_url` TEXT, `short_phone` TEXT, `phone` TEXT, `department_name` TEXT, `department_code` TEXT, `department_id` INTEGER NOT NULL, `admin_level` TEXT, `admin_name` TEXT, `title_name` TEXT, `salary_code` TEXT, `py` TEXT, `birth_day` TEXT, `work_day` TEXT, `QQ` TEXT, `political` TEXT, `email1` TEXT, `email2` TEXT, `sex` TEXT, `fax` TEXT, `group` TEXT, `order_no` INTEGER NOT NULL, `state` TEXT, `status` TEXT, `xgsj` TEXT, `follow_time` TEXT, PRIMARY KEY(`contact_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DepartmentInfo` (`department_id` TEXT NOT NULL, `higher_department_id` TEXT, `higher_department_name` TEXT, `department_code` TEXT, `py` TEXT, `department_name` TEXT, `xgsj` TEXT, PRIMARY KEY(`department_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DepartmentTab` (`type` TEXT NOT NULL, `typeName` TEXT, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Department` (`departmentId` TEXT NOT NULL, `departmentName` TEXT, `py` TEXT, `phoneList` TEXT, `type` TEXT, PRIMARY KEY(`departmentId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DepartmentCommon` (`departmentphone` TEXT, `commonPhonelist` TEXT, `bmid` TEXT NOT NULL, `itemType` INTEGER NOT NULL, PRIMARY KEY(`bmid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DepartmentInfoApi` (`departmentId` TEXT NOT NULL, `departmentName` TEXT, `py` TEXT, `lowerDepartmentList` TEXT, `phoneList` TEXT, PRIMARY KEY(`departmentId`))");
        // rykid is an INTEGER PRIMARY KEY without NOT NULL, so SQLite treats it as the rowid
        // alias; validateMigration expects notNull false for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactSpecialty` (`rykid` INTEGER, `info` TEXT, PRIMARY KEY(`rykid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, so running
        // createAllTables again overwrites the hash instead of adding a row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"73169f324c8a699050ff0dc78e68ad15\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the seven entity tables but not room_master_table, whose single row is rewritten
        // when createAllTables runs afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `ContactInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DepartmentInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DepartmentTab`");
        _db.execSQL("DROP TABLE IF EXISTS `Department`");
        _db.execSQL("DROP TABLE IF EXISTS `DepartmentCommon`");
        _db.execSQL("DROP TABLE IF EXISTS `DepartmentInfoApi`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactSpecialty`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered. The indexed loop runs each
        // callback in registration order after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first so that RoomDatabase methods and the tracker set-up below
        // use this connection. The tracker is initialised before the user callbacks run, so change
        // tracking is already active for any work done in onOpen callbacks.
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
        // Runs after migrations. For each table it builds the expected TableInfo (column name,
        // type, NOT NULL flag, primary-key position), reads the actual layout with TableInfo.read
        // and throws on the first mismatch. The map capacity 28 equals the ContactInfo column
        // count.
        final HashMap<String, TableInfo.Column> _columnsContactInfo = new HashMap<String, TableInfo.Column>(28);
        // The arguments are name, declared type, notNull and primary-key position. Position 1
        // marks contact_id as the first, and only, key column, and 0 means the column is not part
        // of the key.
        _columnsContactInfo.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 1));
        _columnsContactInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsContactInfo.put("contact_name", new TableInfo.Column("contact_name", "TEXT", false, 0));
        _columnsContactInfo.put("contact_url", new TableInfo.Column("contact_url", "TEXT", false, 0));
        _columnsContactInfo.put("short_phone", new TableInfo.Column("short_phone", "TEXT", false, 0));
        _columnsContactInfo.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsContactInfo.put("department_name", new TableInfo.Column("department_name", "TEXT", false, 0));
        _columnsContactInfo.put("department_code", new TableInfo.Column("department_code", "TEXT", false, 0));
        _columnsContactInfo.put("department_id", new TableInfo.Column("department_id", "INTEGER", true, 0));
        _columnsContactInfo.put("admin_level", new TableInfo.Column("admin_level", "TEXT", false, 0));
        _columnsContactInfo.put("admin_name", new TableInfo.Column("admin_name", "TEXT", false, 0));
        _columnsContactInfo.put("title_name", new TableInfo.Column("title_name", "TEXT", false, 0));
        _columnsContactInfo.put("salary_code", new TableInfo.Column("salary_code", "TEXT", false, 0));
        _columnsContactInfo.put("py", new TableInfo.Column("py", "TEXT", false, 0));
        _columnsContactInfo.put("birth_day", new TableInfo.Column("birth_day", "TEXT", false, 0));
        _columnsContactInfo.put("work_day", new TableInfo.Column("work_day", "TEXT", false, 0));
        _columnsContactInfo.put("QQ", new TableInfo.Column("QQ", "TEXT", false, 0));
        _columnsContactInfo.put("political", new TableInfo.Column("political", "TEXT", false, 0));
        _columnsContactInfo.put("email1", new TableInfo.Column("email1", "TEXT", false, 0));
        _columnsContactInfo.put("email2", new TableInfo.Column("email2", "TEXT", false, 0));
        _columnsContactInfo.put("sex", new TableInfo.Column("sex", "TEXT", false, 0));
        _columnsContactInfo.put("fax", new TableInfo.Column("fax", "TEXT", false, 0));
        _columnsContactInfo.put("group", new TableInfo.Column("group", "TEXT", false, 0));
        _columnsContactInfo.put("order_no", new TableInfo.Column("order_no", "INTEGER", true, 0));
        _columnsContactInfo.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsContactInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsContactInfo.put("xgsj", new TableInfo.Column("xgsj", "TEXT", false, 0));
        _columnsContactInfo.put("follow_time", new TableInfo.Column("follow_time", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactInfo = new TableInfo("ContactInfo", _columnsContactInfo, _foreignKeysContactInfo, _indicesContactInfo);
        final TableInfo _existingContactInfo = TableInfo.read(_db, "ContactInfo");
        // Any difference aborts the open. For example, a migration that leaves department_id as
        // TEXT, or drops the NOT NULL on order_no, fails here, and the message prints both
        // layouts. Tables after a failing one are not checked.
        if (! _infoContactInfo.equals(_existingContactInfo)) {
          throw new IllegalStateException("Migration didn't properly handle ContactInfo(cn.drarodex.modulecontact.domain.ContactInfo).\n"
                  + " Expected:\n" + _infoContactInfo + "\n"
                  + " Found:\n" + _existingContactInfo);
        }
        // DepartmentInfo uses a TEXT key, unlike ContactInfo, whose department_id is INTEGER. The
        // two tables are validated independently.
        final HashMap<String, TableInfo.Column> _columnsDepartmentInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsDepartmentInfo.put("department_id", new TableInfo.Column("department_id", "TEXT", true, 1));
        _columnsDepartmentInfo.put("higher_department_id", new TableInfo.Column("higher_department_id", "TEXT", false, 0));
        _columnsDepartmentInfo.put("higher_department_name", new TableInfo.Column("higher_department_name", "TEXT", false, 0));
        _columnsDepartmentInfo.put("department_code", new TableInfo.Column("department_code", "TEXT", false, 0));
        _columnsDepartmentInfo.put("py", new TableInfo.Column("py", "TEXT", false, 0));
        _columnsDepartmentInfo.put("department_name", new TableInfo.Column("department_name", "TEXT", false, 0));
        _columnsDepartmentInfo.put("xgsj", new TableInfo.Column("xgsj", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDepartmentInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDepartmentInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDepartmentInfo = new TableInfo("DepartmentInfo", _columnsDepartmentInfo, _foreignKeysDepartmentInfo, _indicesDepartmentInfo);
        final TableInfo _existingDepartmentInfo = TableInfo.read(_db, "DepartmentInfo");
        if (! _infoDepartmentInfo.equals(_existingDepartmentInfo)) {
          throw new IllegalStateException("Migration didn't properly handle DepartmentInfo(cn.drarodex.modulecontact.domain.DepartmentInfo).\n"
                  + " Expected:\n" + _infoDepartmentInfo + "\n"
                  + " Found:\n" + _existingDepartmentInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsDepartmentTab = new HashMap<String, TableInfo.Column>(2);
        _columnsDepartmentTab.put("type", new TableInfo.Column("type", "TEXT", true, 1));
        _columnsDepartmentTab.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDepartmentTab = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDepartmentTab = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDepartmentTab = new TableInfo("DepartmentTab", _columnsDepartmentTab, _foreignKeysDepartmentTab, _indicesDepartmentTab);
        final TableInfo _existingDepartmentTab = TableInfo.read(_db, "DepartmentTab");
        if (! _infoDepartmentTab.equals(_existingDepartmentTab)) {
          throw new IllegalStateException("Migration didn't properly handle DepartmentTab(cn.drarodex.modulecontact.domain.DepartmentTab).\n"
                  + " Expected:\n" + _infoDepartmentTab + "\n"
                  + " Found:\n" + _existingDepartmentTab);
        }
        final HashMap<String, TableInfo.Column> _columnsDepartment = new HashMap<String, TableInfo.Column>(5);
        _columnsDepartment.put("departmentId", new TableInfo.Column("departmentId", "TEXT", true, 1));
        _columnsDepartment.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0));
        _columnsDepartment.put("py", new TableInfo.Column("py", "TEXT", false, 0));
        _columnsDepartment.put("phoneList", new TableInfo.Column("phoneList", "TEXT", false, 0));
        _columnsDepartment.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDepartment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDepartment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDepartment = new TableInfo("Department", _columnsDepartment, _foreignKeysDepartment, _indicesDepartment);
        final TableInfo _existingDepartment = TableInfo.read(_db, "Department");
        if (! _infoDepartment.equals(_existingDepartment)) {
          throw new IllegalStateException("Migration didn't properly handle Department(cn.drarodex.modulecontact.domain.Department).\n"
                  + " Expected:\n" + _infoDepartment + "\n"
                  + " Found:\n" + _existingDepartment);
        }
        final HashMap<String, TableInfo.Column> _columnsDepartmentCommon = new HashMap<String, TableInfo.Column>(4);
        _columnsDepartmentCommon.put("departmentphone", new TableInfo.Column("departmentphone", "TEXT", false, 0));
        _columnsDepartmentCommon.put("commonPhonelist", new TableInfo.Column("commonPhonelist", "TEXT", false, 0));
        // bmid is the key column even though it is registered third. Map order is irrelevant,
        // because only name, type, flags and key position are compared.
        _columnsDepartmentCommon.put("bmid", new TableInfo.Column("bmid", "TEXT", true, 1));
        _columnsDepartmentCommon.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDepartmentCommon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDepartmentCommon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDepartmentCommon = new TableInfo("DepartmentCommon", _columnsDepartmentCommon, _foreignKeysDepartmentCommon, _indicesDepartmentCommon);
        final TableInfo _existingDepartmentCommon = TableInfo.read(_db, "DepartmentCommon");
        if (! _infoDepartmentCommon.equals(_existingDepartmentCommon)) {
          throw new IllegalStateException("Migration didn't properly handle DepartmentCommon(cn.drarodex.modulecontact.domain.DepartmentCommon).\n"
                  + " Expected:\n" + _infoDepartmentCommon + "\n"
                  + " Found:\n" + _existingDepartmentCommon);
        }
        final HashMap<String, TableInfo.Column> _columnsDepartmentInfoApi = new HashMap<String, TableInfo.Column>(5);
        _columnsDepartmentInfoApi.put("departmentId", new TableInfo.Column("departmentId", "TEXT", true, 1));
        _columnsDepartmentInfoApi.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0));
        _columnsDepartmentInfoApi.put("py", new TableInfo.Column("py", "TEXT", false, 0));
        _columnsDepartmentInfoApi.put("lowerDepartmentList", new TableInfo.Column("lowerDepartmentList", "TEXT", false, 0));
        _columnsDepartmentInfoApi.put("phoneList", new TableInfo.Column("phoneList", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDepartmentInfoApi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDepartmentInfoApi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDepartmentInfoApi = new TableInfo("DepartmentInfoApi", _columnsDepartmentInfoApi, _foreignKeysDepartmentInfoApi, _indicesDepartmentInfoApi);
        final TableInfo _existingDepartmentInfoApi = TableInfo.read(_db, "DepartmentInfoApi");
        if (! _infoDepartmentInfoApi.equals(_existingDepartmentInfoApi)) {
          throw new IllegalStateException("Migration didn't properly handle DepartmentInfoApi(cn.drarodex.modulecontact.domain.DepartmentInfoApi).\n"
                  + " Expected:\n" + _infoDepartmentInfoApi + "\n"
                  + " Found:\n" + _existingDepartmentInfoApi);
        }
        final HashMap<String, TableInfo.Column> _columnsContactSpecialty = new HashMap<String, TableInfo.Column>(2);
        // notNull is false here, mirroring the CREATE statement, which omits NOT NULL for rykid.
        _columnsContactSpecialty.put("rykid", new TableInfo.Column("rykid", "INTEGER", false, 1));
        _columnsContactSpecialty.put("info", new TableInfo.Column("info", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactSpecialty = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactSpecialty = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactSpecialty = new TableInfo("ContactSpecialty", _columnsContactSpecialty, _foreignKeysContactSpecialty, _indicesContactSpecialty);
        final TableInfo _existingContactSpecialty = TableInfo.read(_db, "ContactSpecialty");
        if (! _infoContactSpecialty.equals(_existingContactSpecialty)) {
          throw new IllegalStateException("Migration didn't properly handle ContactSpecialty(cn.drarodex.modulecontact.domain.ContactSpecialty).\n"
                  + " Expected:\n" + _infoContactSpecialty + "\n"
                  + " Found:\n" + _existingContactSpecialty);
        }
      }
    }, "73169f324c8a699050ff0dc78e68ad15", "c5a77e37f4ddde42a4f24bab47790a96");
    // The file name comes from the Room configuration, and a null name yields an in-memory
    // database. The callback built above is what ties the delegate's hooks to the actual SQLite
    // open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides the concrete helper. Nothing is opened yet; the
    // callbacks run on the first getWritableDatabase or getReadableDatabase call.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists every table the tracker may report as changed. A table missing from this list would
    // not notify observers when its rows change.
    return new InvalidationTracker(this, "ContactInfo","DepartmentInfo","DepartmentTab","Department","DepartmentCommon","DepartmentInfoApi","ContactSpecialty");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and the VACUUM below can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven DELETEs commit together or not at all. If any execSQL throws,
      // setTransactionSuccessful is skipped and endTransaction rolls them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ContactInfo`");
      _db.execSQL("DELETE FROM `DepartmentInfo`");
      _db.execSQL("DELETE FROM `DepartmentTab`");
      _db.execSQL("DELETE FROM `Department`");
      _db.execSQL("DELETE FROM `DepartmentCommon`");
      _db.execSQL("DELETE FROM `DepartmentInfoApi`");
      _db.execSQL("DELETE FROM `ContactSpecialty`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If clearAllTables was called within an outer
      // transaction, that transaction is still open here, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ContactDao contactDao() {
    // Double-checked locking: the fast path avoids the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each creating an instance.
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  @Override
  public DepartmentDao departmentDao() {
    // Same lazy, single-instance pattern as contactDao(), using its own volatile field, with the
    // lock on this database object.
    if (_departmentDao != null) {
      return _departmentDao;
    } else {
      synchronized(this) {
        if(_departmentDao == null) {
          _departmentDao = new DepartmentDao_Impl(this);
        }
        return _departmentDao;
      }
    }
  }
}
