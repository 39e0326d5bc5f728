/*
 * Stores and reads department records for the contacts module through a Room database, across five
 * tables: DepartmentInfo, DepartmentTab, Department, DepartmentCommon and DepartmentInfoApi. The
 * constructor builds one insertion adapter per table, a delete adapter and an update adapter for
 * DepartmentInfo, and a shared statement that empties DepartmentTab. Each write method runs one of
 * these inside a transaction on the shared __db. Read methods either run their query at once and
 * return a value, or return LiveData that queries again when the InvalidationTracker reports a
 * change to the table it reads. List-valued fields are kept in single string columns, written with
 * a converter's toJsonString and read back with the same converter's fromString.
 */
package cn.drarodex.modulecontact.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.drarodex.modulecontact.db.CommonPhoneListConverter;
import cn.drarodex.modulecontact.db.DepartInfoPhoneListConverter;
import cn.drarodex.modulecontact.db.DepartPhoneConverter;
import cn.drarodex.modulecontact.db.DepartmentInfoConverter;
import cn.drarodex.modulecontact.db.PhoneListConverter;
import cn.drarodex.modulecontact.domain.Department;
import cn.drarodex.modulecontact.domain.DepartmentCommon;
import cn.drarodex.modulecontact.domain.DepartmentInfo;
import cn.drarodex.modulecontact.domain.DepartmentInfoApi;
import cn.drarodex.modulecontact.domain.DepartmentTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class DepartmentDao_Impl implements DepartmentDao {
  /**
   * Database handle shared by every adapter, statement and query here; all transactions and
   * cursors go through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes DepartmentInfo rows with INSERT OR REPLACE, so a row that clashes with a stored row on
   * a uniqueness constraint overwrites it instead of failing the insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDepartmentInfo;

  private final EntityInsertionAdapter __insertionAdapterOfDepartmentTab;

  private final EntityInsertionAdapter __insertionAdapterOfDepartment;

  private final EntityInsertionAdapter __insertionAdapterOfDepartmentCommon;

  private final EntityInsertionAdapter __insertionAdapterOfDepartmentInfoApi;

  /**
   * Deletes DepartmentInfo rows by department_id alone; every other field of the passed object is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDepartmentInfo;

  /**
   * Rewrites every DepartmentInfo column of the row whose department_id equals the object's own
   * id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDepartmentInfo;

  /**
   * One compiled statement reused by each call to deleteDepartmentTab through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDepartmentTab;

  /**
   * Only builds the adapters and statements, each tied to this same database; no SQL runs until a
   * DAO method is called.
   */
  public DepartmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDepartmentInfo = new EntityInsertionAdapter<DepartmentInfo>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders, bound in this column order by bind below; adding a column means
        // changing both the SQL text and the bind indexes.
        return "INSERT OR REPLACE INTO `DepartmentInfo`(`department_id`,`higher_department_id`,`higher_department_name`,`department_code`,`py`,`department_name`,`xgsj`) VALUES (?,?,?,?,?,?,?)";
      }

      // Placeholder indexes are 1-based; each nullable String is bound as SQL NULL when absent,
      // because bindString does not accept null.
      @Override
      public void bind(SupportSQLiteStatement stmt, DepartmentInfo value) {
        if (value.getDepartmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDepartmentId());
        }
        if (value.getHigherDepartmentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHigherDepartmentId());
        }
        if (value.getHigherDepartmentName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHigherDepartmentName());
        }
        if (value.getDepartmentCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDepartmentCode());
        }
        if (value.getPy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPy());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDepartmentName());
        }
        if (value.getXgsj() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getXgsj());
        }
      }
    };
    // Writes DepartmentTab rows; a tab that clashes with a stored one on a uniqueness constraint
    // replaces it.
    this.__insertionAdapterOfDepartmentTab = new EntityInsertionAdapter<DepartmentTab>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DepartmentTab`(`type`,`typeName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepartmentTab value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        if (value.getTypeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeName());
        }
      }
    };
    // Writes Department rows, whose phoneList field is stored as one text column holding the
    // converted list.
    this.__insertionAdapterOfDepartment = new EntityInsertionAdapter<Department>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Department`(`departmentId`,`departmentName`,`py`,`phoneList`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Department value) {
        if (value.getDepartmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDepartmentName());
        }
        if (value.getPy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPy());
        }
        // The phone list is converted to a string first; if the converter yields null the column
        // is stored as NULL. getDepartmentByFl reverses this with PhoneListConverter.fromString,
        // so the two must stay inverses.
        final String _tmp;
        _tmp = PhoneListConverter.toJsonString(value.getPhoneList());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
      }
    };
    // Writes DepartmentCommon rows; two of the four columns hold converted values and itemType is
    // numeric.
    this.__insertionAdapterOfDepartmentCommon = new EntityInsertionAdapter<DepartmentCommon>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DepartmentCommon`(`departmentphone`,`commonPhonelist`,`bmid`,`itemType`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepartmentCommon value) {
        // Slot 1 holds the department phone value converted by DepartPhoneConverter, which
        // getCommonPhoneByBmId reads back through its fromString.
        final String _tmp;
        _tmp = DepartPhoneConverter.toJsonString(value.getDepartmentphone());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Slot 2 holds the common phone list converted by CommonPhoneListConverter; a null result
        // is bound as NULL.
        final String _tmp_1;
        _tmp_1 = CommonPhoneListConverter.toJsonString(value.getCommonPhonelist());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        if (value.getBmid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBmid());
        }
        // itemType is written with bindLong and read back with getInt, so it is stored as an
        // integer value; for example, 2 is stored as the integer 2.
        stmt.bindLong(4, value.getItemType());
      }
    };
    // Writes DepartmentInfoApi rows, each holding its lower departments and its phones as two
    // converted text columns.
    this.__insertionAdapterOfDepartmentInfoApi = new EntityInsertionAdapter<DepartmentInfoApi>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DepartmentInfoApi`(`departmentId`,`departmentName`,`py`,`lowerDepartmentList`,`phoneList`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepartmentInfoApi value) {
        if (value.getDepartmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDepartmentName());
        }
        if (value.getPy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPy());
        }
        // Each list field goes through its own converter, DepartmentInfoConverter and
        // DepartInfoPhoneListConverter. Their fromString counterparts are used in
        // getDepartmentInfoByBmid.
        final String _tmp;
        _tmp = DepartmentInfoConverter.toJsonString(value.getLowerDepartmentList());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DepartInfoPhoneListConverter.toJsonString(value.getPhoneList());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfDepartmentInfo = new EntityDeletionOrUpdateAdapter<DepartmentInfo>(__db) {
      @Override
      public String createQuery() {
        // Matches on department_id only. A null id binds NULL, and since NULL = NULL is not true
        // in SQL, no row is deleted.
        return "DELETE FROM `DepartmentInfo` WHERE `department_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepartmentInfo value) {
        if (value.getDepartmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDepartmentId());
        }
      }
    };
    this.__updateAdapterOfDepartmentInfo = new EntityDeletionOrUpdateAdapter<DepartmentInfo>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: the seven new values, then department_id again for the WHERE clause.
        // OR REPLACE means that if the new values clash with a uniqueness constraint on another
        // row, that row is removed so the update can go ahead.
        return "UPDATE OR REPLACE `DepartmentInfo` SET `department_id` = ?,`higher_department_id` = ?,`higher_department_name` = ?,`department_code` = ?,`py` = ?,`department_name` = ?,`xgsj` = ? WHERE `department_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepartmentInfo value) {
        if (value.getDepartmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDepartmentId());
        }
        if (value.getHigherDepartmentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHigherDepartmentId());
        }
        if (value.getHigherDepartmentName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHigherDepartmentName());
        }
        if (value.getDepartmentCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDepartmentCode());
        }
        if (value.getPy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPy());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDepartmentName());
        }
        if (value.getXgsj() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getXgsj());
        }
        // Slot 8 reuses the object's own id to select the row, so the id column is written back
        // unchanged. An object whose id is not stored updates nothing.
        if (value.getDepartmentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepartmentId());
        }
      }
    };
    this.__preparedStmtOfDeleteDepartmentTab = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the departmenttab table is removed.
        String _query = "DELETE FROM departmenttab";
        return _query;
      }
    };
  }

  /**
   * All rows are written in one transaction. If any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back the whole list, so either all rows land or none do.
   */
  @Override
  public void insertAll(List<DepartmentInfo> users) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDepartmentInfo.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing transaction as insertAll, for DepartmentTab rows; an empty list commits a
   * transaction that changes nothing.
   */
  @Override
  public void insertDepartmentTab(List<DepartmentTab> department) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDepartmentTab.insert(department);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Department rows are replaced on key clashes, so inserting the same rows again refreshes them
   * instead of failing.
   */
  @Override
  public void insertDepartmentByFl(List<Department> department) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDepartment.insert(department);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A single-object insert in its own transaction; a clash on a uniqueness constraint replaces the
   * stored DepartmentCommon row.
   */
  @Override
  public void insertCommonPhoneByBmId(DepartmentCommon departCommon) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDepartmentCommon.insert(departCommon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern for one DepartmentInfoApi; its two list fields are converted inside the adapter's
   * bind before the row is written.
   */
  @Override
  public void insertDepartmentInfoByBmid(DepartmentInfoApi departmentInfoApi) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDepartmentInfoApi.insert(departmentInfoApi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the rows whose department_id equals the object's id, inside a transaction; the number
   * removed is not reported back.
   */
  @Override
  public void delete(DepartmentInfo user) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDepartmentInfo.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows changed across the list, as summed by handleMultiple. For
   * example, three objects of which two ids are stored return 2.
   */
  @Override
  public int updateAll(List<DepartmentInfo> departmentListCell) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDepartmentInfo.handleMultiple(departmentListCell);
      __db.setTransactionSuccessful();
      // The count is returned from inside try. The finally block still runs endTransaction, and
      // because the success mark is already set, the update commits before the caller gets the
      // count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-object form of updateAll; the number of changed rows is discarded.
   */
  @Override
  public void update(DepartmentInfo departmentInfo) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDepartmentInfo.handle(departmentInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDepartmentTab() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // the shared compiled statement is handed back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDepartmentTab.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDepartmentTab.release(_stmt);
    }
  }

  /**
   * The query object is acquired once per call and kept for the life of the LiveData; compute runs
   * it again each time the data is invalidated.
   */
  @Override
  public LiveData<List<DepartmentInfo>> getAll() {
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM departmentinfo", 0);
    return new ComputableLiveData<List<DepartmentInfo>>() {
      private Observer _observer;

      @Override
      protected List<DepartmentInfo> compute() {
        // The observer is registered on the first compute and only then, because later computes
        // find _observer already set; it watches the departmentinfo table.
        if (_observer == null) {
          _observer = new Observer("departmentinfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the value stale so compute runs again, reloading the whole table
              // after any write to it, such as insertAll, update or delete.
              invalidate();
            }
          };
          // The tracker holds the observer weakly, so it stays registered only while this LiveData
          // object, which keeps the strong reference in _observer, is reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in finally, so it is released even when a column lookup or mapping
        // throws.
        final Cursor _cursor = __db.query(_sql);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
          // renamed column fails here instead of reading the wrong data.
          final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("department_id");
          final int _cursorIndexOfHigherDepartmentId = _cursor.getColumnIndexOrThrow("higher_department_id");
          final int _cursorIndexOfHigherDepartmentName = _cursor.getColumnIndexOrThrow("higher_department_name");
          final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
          final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
          final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
          final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
          // The list is presized to the row count; an empty table gives an empty list, never null.
          final List<DepartmentInfo> _result = new ArrayList<DepartmentInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DepartmentInfo _item;
            _item = new DepartmentInfo();
            final String _tmpDepartmentId;
            _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
            _item.setDepartmentId(_tmpDepartmentId);
            final String _tmpHigherDepartmentId;
            _tmpHigherDepartmentId = _cursor.getString(_cursorIndexOfHigherDepartmentId);
            _item.setHigherDepartmentId(_tmpHigherDepartmentId);
            final String _tmpHigherDepartmentName;
            _tmpHigherDepartmentName = _cursor.getString(_cursorIndexOfHigherDepartmentName);
            _item.setHigherDepartmentName(_tmpHigherDepartmentName);
            final String _tmpDepartmentCode;
            _tmpDepartmentCode = _cursor.getString(_cursorIndexOfDepartmentCode);
            _item.setDepartmentCode(_tmpDepartmentCode);
            final String _tmpPy;
            _tmpPy = _cursor.getString(_cursorIndexOfPy);
            _item.setPy(_tmpPy);
            final String _tmpDepartmentName;
            _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            _item.setDepartmentName(_tmpDepartmentName);
            final String _tmpXgsj;
            _tmpXgsj = _cursor.getString(_cursorIndexOfXgsj);
            _item.setXgsj(_tmpXgsj);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned to the pool only when this object is garbage-collected.
      @Override
      protected void finalize() {
        _sql.release();
      }
    }.getLiveData();
  }

  @Override
  public DepartmentInfo getDepartmentNameByRykid(String rykid) {
    // Joins each DepartmentInfo row with the department_code of ContactInfo rows whose contact_id
    // matches the argument by LIKE. Without % or _ in the argument this is an equality test that
    // ignores ASCII case; with them, it matches a pattern.
    final String _sql = "SELECT * FROM departmentinfo a inner join (SELECT department_code FROM ContactInfo WHERE contact_id Like ?) b where a.department_code=b.department_code ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and LIKE against NULL is never true, so no row is found and the
    // method returns null.
    if (rykid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rykid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("department_id");
      final int _cursorIndexOfHigherDepartmentId = _cursor.getColumnIndexOrThrow("higher_department_id");
      final int _cursorIndexOfHigherDepartmentName = _cursor.getColumnIndexOrThrow("higher_department_name");
      final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
      final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
      final int _cursorIndexOfDepartmentCode1 = _cursor.getColumnIndexOrThrow("department_code");
      final DepartmentInfo _result;
      // Only the first joined row is read. With several matches, the one returned depends on the
      // order SQLite produces, since the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new DepartmentInfo();
        final String _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _result.setDepartmentId(_tmpDepartmentId);
        final String _tmpHigherDepartmentId;
        _tmpHigherDepartmentId = _cursor.getString(_cursorIndexOfHigherDepartmentId);
        _result.setHigherDepartmentId(_tmpHigherDepartmentId);
        final String _tmpHigherDepartmentName;
        _tmpHigherDepartmentName = _cursor.getString(_cursorIndexOfHigherDepartmentName);
        _result.setHigherDepartmentName(_tmpHigherDepartmentName);
        final String _tmpDepartmentCode;
        _tmpDepartmentCode = _cursor.getString(_cursorIndexOfDepartmentCode);
        _result.setDepartmentCode(_tmpDepartmentCode);
        final String _tmpPy;
        _tmpPy = _cursor.getString(_cursorIndexOfPy);
        _result.setPy(_tmpPy);
        final String _tmpDepartmentName;
        _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        _result.setDepartmentName(_tmpDepartmentName);
        final String _tmpXgsj;
        _tmpXgsj = _cursor.getString(_cursorIndexOfXgsj);
        _result.setXgsj(_tmpXgsj);
        final String _tmpDepartmentCode1;
        _tmpDepartmentCode1 = _cursor.getString(_cursorIndexOfDepartmentCode1);
        _result.setDepartmentCode(_tmpDepartmentCode1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DepartmentInfo> getSearchDepartResult(String str) {
    // Results are sorted by py. The argument is a LIKE pattern, so a substring search needs %
    // around the text, for example "%sales%".
    final String _sql = "SELECT * FROM departmentinfo WHERE department_name Like ? order by py ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("department_id");
      final int _cursorIndexOfHigherDepartmentId = _cursor.getColumnIndexOrThrow("higher_department_id");
      final int _cursorIndexOfHigherDepartmentName = _cursor.getColumnIndexOrThrow("higher_department_name");
      final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
      final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
      // No match gives an empty list.
      final List<DepartmentInfo> _result = new ArrayList<DepartmentInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DepartmentInfo _item;
        _item = new DepartmentInfo();
        final String _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final String _tmpHigherDepartmentId;
        _tmpHigherDepartmentId = _cursor.getString(_cursorIndexOfHigherDepartmentId);
        _item.setHigherDepartmentId(_tmpHigherDepartmentId);
        final String _tmpHigherDepartmentName;
        _tmpHigherDepartmentName = _cursor.getString(_cursorIndexOfHigherDepartmentName);
        _item.setHigherDepartmentName(_tmpHigherDepartmentName);
        final String _tmpDepartmentCode;
        _tmpDepartmentCode = _cursor.getString(_cursorIndexOfDepartmentCode);
        _item.setDepartmentCode(_tmpDepartmentCode);
        final String _tmpPy;
        _tmpPy = _cursor.getString(_cursorIndexOfPy);
        _item.setPy(_tmpPy);
        final String _tmpDepartmentName;
        _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        _item.setDepartmentName(_tmpDepartmentName);
        final String _tmpXgsj;
        _tmpXgsj = _cursor.getString(_cursorIndexOfXgsj);
        _item.setXgsj(_tmpXgsj);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DepartmentInfo getDepartmentDetail(String departmentCode) {
    // Matches department_code with LIKE, so % or _ in the argument widen the match, and the
    // comparison ignores ASCII case.
    final String _sql = "SELECT * FROM departmentinfo WHERE department_code Like ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (departmentCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, departmentCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("department_id");
      final int _cursorIndexOfHigherDepartmentId = _cursor.getColumnIndexOrThrow("higher_department_id");
      final int _cursorIndexOfHigherDepartmentName = _cursor.getColumnIndexOrThrow("higher_department_name");
      final int _cursorIndexOfDepartmentCode = _cursor.getColumnIndexOrThrow("department_code");
      final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("department_name");
      final int _cursorIndexOfXgsj = _cursor.getColumnIndexOrThrow("xgsj");
      final DepartmentInfo _result;
      // Returns null when nothing matches; with several matches only the first row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new DepartmentInfo();
        final String _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _result.setDepartmentId(_tmpDepartmentId);
        final String _tmpHigherDepartmentId;
        _tmpHigherDepartmentId = _cursor.getString(_cursorIndexOfHigherDepartmentId);
        _result.setHigherDepartmentId(_tmpHigherDepartmentId);
        final String _tmpHigherDepartmentName;
        _tmpHigherDepartmentName = _cursor.getString(_cursorIndexOfHigherDepartmentName);
        _result.setHigherDepartmentName(_tmpHigherDepartmentName);
        final String _tmpDepartmentCode;
        _tmpDepartmentCode = _cursor.getString(_cursorIndexOfDepartmentCode);
        _result.setDepartmentCode(_tmpDepartmentCode);
        final String _tmpPy;
        _tmpPy = _cursor.getString(_cursorIndexOfPy);
        _result.setPy(_tmpPy);
        final String _tmpDepartmentName;
        _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        _result.setDepartmentName(_tmpDepartmentName);
        final String _tmpXgsj;
        _tmpXgsj = _cursor.getString(_cursorIndexOfXgsj);
        _result.setXgsj(_tmpXgsj);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getDepartUpdateTimeMax() {
    // MAX over an empty table still yields one row, holding NULL, so getString returns null; an
    // empty table therefore also gives null.
    final String _sql = "SELECT MAX(xgsj) FROM departmentinfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DepartmentTab>> getDepartmentTab() {
    // Same observer pattern as getAll, watching departmenttab, so insertDepartmentTab and
    // deleteDepartmentTab both trigger a reload.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM departmenttab", 0);
    return new ComputableLiveData<List<DepartmentTab>>() {
      private Observer _observer;

      @Override
      protected List<DepartmentTab> compute() {
        if (_observer == null) {
          _observer = new Observer("departmenttab") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_sql);
        try {
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("typeName");
          final List<DepartmentTab> _result = new ArrayList<DepartmentTab>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DepartmentTab _item;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpTypeName;
            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            // DepartmentTab is built through its two-argument constructor, taking type and then
            // typeName, rather than through setters.
            _item = new DepartmentTab(_tmpType,_tmpTypeName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _sql.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Department>> getDepartmentByFl(String type) {
    // type=? is an exact match. A null type binds NULL, which matches no rows and gives an empty
    // list.
    final String _sql = "SELECT * FROM department WHERE type=? order by py ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The bound statement is captured and reused by every recompute, so the filter value stays
    // fixed for this LiveData; a different type needs a new call.
    return new ComputableLiveData<List<Department>>() {
      private Observer _observer;

      @Override
      protected List<Department> compute() {
        if (_observer == null) {
          _observer = new Observer("department") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute runs the same bound statement against the department table and maps all
        // matching rows.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
          final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("departmentName");
          final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
          final int _cursorIndexOfPhoneList = _cursor.getColumnIndexOrThrow("phoneList");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final List<Department> _result = new ArrayList<Department>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Department _item;
            _item = new Department();
            final String _tmpDepartmentId;
            _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
            _item.setDepartmentId(_tmpDepartmentId);
            final String _tmpDepartmentName;
            _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            _item.setDepartmentName(_tmpDepartmentName);
            final String _tmpPy;
            _tmpPy = _cursor.getString(_cursorIndexOfPy);
            _item.setPy(_tmpPy);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPhoneList);
            // The stored text is turned back into the phone list by PhoneListConverter.fromString,
            // the inverse of the toJsonString used on insert.
            _item.setPhoneList(PhoneListConverter.fromString(_tmp));
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<DepartmentCommon> getCommonPhoneByBmId(String bmid) {
    // Looks up DepartmentCommon by bmid. The LiveData reloads whenever departmentcommon changes,
    // even when only rows with other bmids changed.
    final String _sql = "SELECT * FROM departmentcommon WHERE bmid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bmid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bmid);
    }
    return new ComputableLiveData<DepartmentCommon>() {
      private Observer _observer;

      @Override
      protected DepartmentCommon compute() {
        if (_observer == null) {
          _observer = new Observer("departmentcommon") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDepartmentphone = _cursor.getColumnIndexOrThrow("departmentphone");
          final int _cursorIndexOfCommonPhonelist = _cursor.getColumnIndexOrThrow("commonPhonelist");
          final int _cursorIndexOfBmid = _cursor.getColumnIndexOrThrow("bmid");
          final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("itemType");
          final DepartmentCommon _result;
          // With no row for this bmid the emitted value is null; with several rows only the first
          // is used.
          if(_cursor.moveToFirst()) {
            _result = new DepartmentCommon();
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDepartmentphone);
            // Both converted columns are restored through the fromString method of the converter
            // that wrote them.
            _result.setDepartmentphone(DepartPhoneConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCommonPhonelist);
            _result.setCommonPhonelist(CommonPhoneListConverter.fromString(_tmp_1));
            final String _tmpBmid;
            _tmpBmid = _cursor.getString(_cursorIndexOfBmid);
            _result.setBmid(_tmpBmid);
            final int _tmpItemType;
            _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
            _result.setItemType(_tmpItemType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<DepartmentInfoApi> getDepartmentInfoByBmid(String bmid) {
    // The parameter named bmid is compared with the departmentId column of departmentinfoapi, the
    // column that insertDepartmentInfoByBmid fills from getDepartmentId.
    final String _sql = "SELECT * FROM departmentinfoapi WHERE departmentId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bmid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bmid);
    }
    return new ComputableLiveData<DepartmentInfoApi>() {
      private Observer _observer;

      @Override
      protected DepartmentInfoApi compute() {
        if (_observer == null) {
          _observer = new Observer("departmentinfoapi") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Recomputes run the captured statement again after any write to departmentinfoapi, for
        // example a later insertDepartmentInfoByBmid replacing this row.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
          final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("departmentName");
          final int _cursorIndexOfPy = _cursor.getColumnIndexOrThrow("py");
          final int _cursorIndexOfLowerDepartmentList = _cursor.getColumnIndexOrThrow("lowerDepartmentList");
          final int _cursorIndexOfPhoneList = _cursor.getColumnIndexOrThrow("phoneList");
          final DepartmentInfoApi _result;
          if(_cursor.moveToFirst()) {
            _result = new DepartmentInfoApi();
            final String _tmpDepartmentId;
            _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
            _result.setDepartmentId(_tmpDepartmentId);
            final String _tmpDepartmentName;
            _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            _result.setDepartmentName(_tmpDepartmentName);
            final String _tmpPy;
            _tmpPy = _cursor.getString(_cursorIndexOfPy);
            _result.setPy(_tmpPy);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfLowerDepartmentList);
            // Both list columns are restored through their converters' fromString, mirroring the
            // toJsonString calls in the insertion adapter.
            _result.setLowerDepartmentList(DepartmentInfoConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPhoneList);
            _result.setPhoneList(DepartInfoPhoneListConverter.fromString(_tmp_1));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled statement back when this object is collected, as in the other LiveData
      // queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
