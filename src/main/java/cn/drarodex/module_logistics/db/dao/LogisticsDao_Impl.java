/*
 * Implements LogisticsDao against Room. Two EntityInsertionAdapter objects turn Address and
 * WardInfo objects into INSERT OR REPLACE statements, and each insert runs one transaction per
 * list. Five of the six reads return LiveData built on ComputableLiveData, and each registers a
 * weak InvalidationTracker observer for its table on first compute. A committed insert into
 * Address therefore reruns the three Address queries, and one into WardInfo reruns the two ward
 * queries. getUpdateTimeMax is the one synchronous read. Pooled RoomSQLiteQuery objects are
 * released in finalize for the LiveData queries and immediately for the synchronous one.
 */
package cn.drarodex.module_logistics.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.drarodex.module_logistics.domain.Address;
import cn.drarodex.module_logistics.domain.WardInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room data-access implementation for the Address and WardInfo tables. The LiveData queries run
 * again whenever their table changes.
 */
public class LogisticsDao_Impl implements LogisticsDao {
  /**
   * Database handed in by Room; every query, transaction and invalidation observer in this class
   * goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE for Address; it is created once in the constructor and
   * reused by insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAddress;

  /**
   * Plays the same role for WardInfo and is used by insertWardList.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWardInfo;

  /**
   * Both adapters are built eagerly; EntityInsertionAdapter is a SharedSQLiteStatement, so it
   * reuses one compiled statement while that statement is free.
   */
  public LogisticsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices below, from id at 1 to dinner at 8, so
        // adding a column means changing both this list and every index.
        return "INSERT OR REPLACE INTO `Address`(`id`,`address`,`updateTime`,`area`,`typeId`,`breakFast`,`lunch`,`dinner`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // id goes in through bindLong with no null test, while each of the seven String columns
        // after it gets one.
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so a null field is written as SQL NULL through bindNull
        // instead.
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdateTime());
        }
        if (value.getArea() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArea());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTypeId());
        }
        if (value.getBreakFast() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBreakFast());
        }
        if (value.getLunch() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLunch());
        }
        if (value.getDinner() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDinner());
        }
      }
    };
    this.__insertionAdapterOfWardInfo = new EntityInsertionAdapter<WardInfo>(__db) {
      @Override
      public String createQuery() {
        // WardInfo has four String columns, departmentId, area, code and name, bound at 1 to 4 in
        // that order; each is null-checked the same way.
        return "INSERT OR REPLACE INTO `WardInfo`(`departmentId`,`area`,`code`,`name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WardInfo value) {
        if (value.getDepartmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDepartmentId());
        }
        if (value.getArea() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArea());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
      }
    };
  }

  /**
   * Nothing is queried here; the SQL runs inside compute when the returned LiveData becomes
   * active, and again after each invalidation.
   */
  @Override
  public LiveData<List<Address>> getAll() {
    final String _sql = "SELECT * FROM Address";
    // Takes a pooled query with zero arguments; it stays held as long as the LiveData lives and
    // goes back to the pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Address>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Address> compute() {
        // The observer is created on the first compute only, so repeated recomputes do not stack
        // registrations; the field keeps it reachable because the tracker holds it weakly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Address") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any committed change to Address marks the data stale; ComputableLiveData then
              // calls compute again if the LiveData has active observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on the executor that ComputableLiveData uses for compute, not on the thread that
        // called getAll.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so if the schema lacks one of these eight,
          // getColumnIndexOrThrow throws IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          final int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
          final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
          final int _cursorIndexOfBreakFast = _cursor.getColumnIndexOrThrow("breakFast");
          final int _cursorIndexOfLunch = _cursor.getColumnIndexOrThrow("lunch");
          final int _cursorIndexOfDinner = _cursor.getColumnIndexOrThrow("dinner");
          // The list is presized to the row count; an empty table gives an empty list, not null.
          final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Address _item;
            _item = new Address();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            final String _tmpArea;
            _tmpArea = _cursor.getString(_cursorIndexOfArea);
            _item.setArea(_tmpArea);
            final String _tmpTypeId;
            _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            _item.setTypeId(_tmpTypeId);
            final String _tmpBreakFast;
            _tmpBreakFast = _cursor.getString(_cursorIndexOfBreakFast);
            _item.setBreakFast(_tmpBreakFast);
            final String _tmpLunch;
            _tmpLunch = _cursor.getString(_cursorIndexOfLunch);
            _item.setLunch(_tmpLunch);
            final String _tmpDinner;
            _tmpDinner = _cursor.getString(_cursorIndexOfDinner);
            _item.setDinner(_tmpDinner);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a mapping step throws; the statement is kept because
          // later recomputes reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the garbage collector reclaims this ComputableLiveData,
        // which ties the query's lifetime to that of the LiveData.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void insertAll(List<Address> addressList) {
    // One transaction covers the whole list: either every row is written or, if insert throws,
    // none are.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddress.insert(addressList);
      // Without this mark, endTransaction rolls the writes back; it is reached only when insert
      // returns normally.
      __db.setTransactionSuccessful();
    } finally {
      // After a successful commit, Room's invalidation tracker notifies the Address observers,
      // which reruns getAll, getAddressList and getAddressType for any active LiveData.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Address>> getAddressList(String typeId, String area) {
    final String _sql = "SELECT * FROM Address WHERE typeId = ? AND area = ? ORDER BY id";
    // Two arguments, typeId at 1 and area at 2, in the order the placeholders appear.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null typeId binds SQL NULL, and typeId = NULL is never true in SQL, so such a call returns
    // an empty list rather than the rows with a null typeId.
    if (typeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeId);
    }
    _argIndex = 2;
    if (area == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, area);
    }
    // Uses the same lazy compute, weak observer and cursor mapping as getAll, filtered by the two
    // arguments and ordered by ascending id.
    return new ComputableLiveData<List<Address>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Address> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Address") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          final int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
          final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
          final int _cursorIndexOfBreakFast = _cursor.getColumnIndexOrThrow("breakFast");
          final int _cursorIndexOfLunch = _cursor.getColumnIndexOrThrow("lunch");
          final int _cursorIndexOfDinner = _cursor.getColumnIndexOrThrow("dinner");
          final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Address _item;
            _item = new Address();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            final String _tmpArea;
            _tmpArea = _cursor.getString(_cursorIndexOfArea);
            _item.setArea(_tmpArea);
            final String _tmpTypeId;
            _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            _item.setTypeId(_tmpTypeId);
            final String _tmpBreakFast;
            _tmpBreakFast = _cursor.getString(_cursorIndexOfBreakFast);
            _item.setBreakFast(_tmpBreakFast);
            final String _tmpLunch;
            _tmpLunch = _cursor.getString(_cursorIndexOfLunch);
            _item.setLunch(_tmpLunch);
            final String _tmpDinner;
            _tmpDinner = _cursor.getString(_cursorIndexOfDinner);
            _item.setDinner(_tmpDinner);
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
  public LiveData<List<String>> getAddressType(String area) {
    // DISTINCT returns one row per typeId value present for the area; for example, rows with
    // typeIds A, A and B give a two-item list.
    final String _sql = "SELECT DISTINCT typeId FROM Address WHERE area = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (area == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, area);
    }
    return new ComputableLiveData<List<String>>() {
      // Observes Address, since the distinct typeIds can change whenever an Address row does.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<String> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Address") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // The query selects one column, so the value is read by position 0 rather than by
            // name.
            _item = _cursor.getString(0);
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
  public String getUpdateTimeMax() {
    // A one-shot read with no LiveData: it runs on the calling thread, which LogisticsDatabase
    // permits by allowing main-thread queries.
    final String _sql = "SELECT MAX(updateTime) FROM Address";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // MAX is an aggregate, so SQLite returns one row even for an empty table, and that row's
      // value is then NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike in the LiveData queries, the pooled query goes back to the pool as soon as the
      // cursor is closed.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<WardInfo>> getWardList() {
    final String _sql = "SELECT * FROM WardInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<WardInfo>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<WardInfo> compute() {
        if (_observer == null) {
          // Observes only the WardInfo table, so inserts into Address do not rerun the ward
          // queries.
          _observer = new InvalidationTracker.Observer("WardInfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
          final int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<WardInfo> _result = new ArrayList<WardInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WardInfo _item;
            _item = new WardInfo();
            final String _tmpDepartmentId;
            _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
            _item.setDepartmentId(_tmpDepartmentId);
            final String _tmpArea;
            _tmpArea = _cursor.getString(_cursorIndexOfArea);
            _item.setArea(_tmpArea);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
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
  public void insertWardList(List<WardInfo> wardInfoList) {
    // The same all-or-nothing transaction as insertAll; on commit, the WardInfo observers rerun
    // getWardList and getWardListByInput.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWardInfo.insert(wardInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<WardInfo>> getWardListByInput(String input) {
    // LIKE takes the pattern exactly as passed, so any wildcards must come from the caller; for
    // example, input %3% matches a ward whose name or code contains 3.
    final String _sql = "SELECT * FROM WardInfo WHERE name LIKE ? OR code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same input is bound to both placeholders, name at 1 and code at 2; a null input makes
    // both LIKE tests NULL, so the list is empty.
    if (input == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, input);
    }
    _argIndex = 2;
    if (input == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, input);
    }
    return new ComputableLiveData<List<WardInfo>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<WardInfo> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("WardInfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // SQLite's LIKE ignores case for ASCII letters by default, so the pattern ab% also matches
        // a code that starts with AB.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
          final int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<WardInfo> _result = new ArrayList<WardInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WardInfo _item;
            _item = new WardInfo();
            final String _tmpDepartmentId;
            _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
            _item.setDepartmentId(_tmpDepartmentId);
            final String _tmpArea;
            _tmpArea = _cursor.getString(_cursorIndexOfArea);
            _item.setArea(_tmpArea);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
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
}
