/*
 * Implements MenuDao on a Room database, turning Menu objects into rows of the Menu table and
 * back. The constructor builds one reusable statement helper for each write: insert-or-replace,
 * delete by menuID, update by menuID and delete all. Each write method runs its helper inside its
 * own transaction, so a failure leaves the table unchanged. getAll returns a LiveData that re-runs
 * its query whenever the menu table is reported changed, while getMenuByCode runs one query on the
 * calling thread and returns at most one Menu. The column order in the insert and update binders
 * must match the column lists in their SQL strings.
 */
package cn.drarodex.basebusiness.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.drarodex.basebusiness.domain.Menu;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MenuDao_Impl implements MenuDao {
  /**
   * Shared by every adapter and query here; all transactions, reads and invalidation tracking go
   * through this one database.
   */
  private final RoomDatabase __db;

  /**
   * Binds all fifteen Menu fields for INSERT OR REPLACE, so a row that clashes on a unique
   * constraint is removed and the new one is written instead of the insert failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMenu;

  /**
   * Only menuID is bound, so a Menu passed for deletion needs just a correct menuID; its other
   * fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMenu;

  /**
   * Uses UPDATE OR ABORT, so a constraint violation stops the statement with an exception rather
   * than replacing or skipping rows.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMenu;

  /**
   * Holds one DELETE statement that deleteAll borrows and hands back, so repeated calls can reuse
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenu = new EntityInsertionAdapter<Menu>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 15 follow this column list, and bind below must use the same
        // numbering, so adding a column means changing both.
        return "INSERT OR REPLACE INTO `Menu`(`menuID`,`menuName`,`menuCode`,`typeCode`,`typeName`,`iconName`,`url`,`orderNo`,`orderType`,`clickSum`,`cornerMark`,`opTime`,`menuPath`,`permission`,`flag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Menu value) {
        // Numeric fields are bound without a null check, while each String field below becomes SQL
        // NULL when it is null instead of being passed to bindString.
        stmt.bindLong(1, value.getMenuID());
        if (value.getMenuName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMenuName());
        }
        if (value.getMenuCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMenuCode());
        }
        if (value.getTypeCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeCode());
        }
        if (value.getTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTypeName());
        }
        if (value.getIconName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIconName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        stmt.bindLong(8, value.getOrderNo());
        if (value.getOrderType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrderType());
        }
        stmt.bindLong(10, value.getClickSum());
        if (value.getCornerMark() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCornerMark());
        }
        if (value.getOpTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOpTime());
        }
        if (value.getMenuPath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMenuPath());
        }
        stmt.bindLong(14, value.getPermission());
        if (value.getFlag() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFlag());
        }
      }
    };
    this.__deletionAdapterOfMenu = new EntityDeletionOrUpdateAdapter<Menu>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Menu` WHERE `menuID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Menu value) {
        stmt.bindLong(1, value.getMenuID());
      }
    };
    this.__updateAdapterOfMenu = new EntityDeletionOrUpdateAdapter<Menu>(__db) {
      @Override
      public String createQuery() {
        // menuID appears twice, once in SET and once in WHERE, and both get the same value, so an
        // update can never move a row to a different menuID.
        return "UPDATE OR ABORT `Menu` SET `menuID` = ?,`menuName` = ?,`menuCode` = ?,`typeCode` = ?,`typeName` = ?,`iconName` = ?,`url` = ?,`orderNo` = ?,`orderType` = ?,`clickSum` = ?,`cornerMark` = ?,`opTime` = ?,`menuPath` = ?,`permission` = ?,`flag` = ? WHERE `menuID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Menu value) {
        stmt.bindLong(1, value.getMenuID());
        if (value.getMenuName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMenuName());
        }
        if (value.getMenuCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMenuCode());
        }
        if (value.getTypeCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeCode());
        }
        if (value.getTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTypeName());
        }
        if (value.getIconName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIconName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        stmt.bindLong(8, value.getOrderNo());
        if (value.getOrderType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrderType());
        }
        stmt.bindLong(10, value.getClickSum());
        if (value.getCornerMark() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCornerMark());
        }
        if (value.getOpTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOpTime());
        }
        if (value.getMenuPath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMenuPath());
        }
        stmt.bindLong(14, value.getPermission());
        if (value.getFlag() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFlag());
        }
        // Position 16 feeds the WHERE clause. For example, a Menu with menuID 7 gives SET menuID =
        // 7 ... WHERE menuID = 7; if no row has menuID 7, nothing changes and no error is raised.
        stmt.bindLong(16, value.getMenuID());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so the lower-case menu here names the same
        // table as `Menu` in the adapters.
        final String _query = "DELETE FROM menu";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Menu> menus) {
    // The whole list is written in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenu.insert(menus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Menu menu) {
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so deleting a Menu whose menuID is not
      // stored does nothing and raises no error.
      __deletionAdapterOfMenu.handle(menu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Menu> menus) {
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so either every listed menuID is removed or, on
      // failure, none are.
      __deletionAdapterOfMenu.handleMultiple(menus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Menu menu) {
    __db.beginTransaction();
    try {
      // If the update throws, the success mark is skipped and the finally block rolls the change
      // back.
      __updateAdapterOfMenu.handle(menu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released in finally after it
    // ends, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Menu>> getAll() {
    // Rows come back in ascending orderNo, and rows with equal orderNo have no defined order.
    final String _sql = "SELECT * FROM menu order by orderNo";
    // The query is taken once per getAll call and reused by every recomputation. It goes back to
    // Room's pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute when the LiveData becomes active and again after each
    // invalidate, and it publishes each new list to observers.
    return new ComputableLiveData<List<Menu>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Menu> compute() {
        // The observer is created and registered only on the first compute, so later
        // recomputations do not add duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("menu") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change Room reports for the menu table, including the writes in this class,
              // marks the data stale and triggers another compute.
              invalidate();
            }
          };
          // The tracker holds only a weak reference, so the _observer field is what keeps the
          // observer alive while this object exists.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
          // result, so the table must keep all fifteen column names.
          final int _cursorIndexOfMenuID = _cursor.getColumnIndexOrThrow("menuID");
          final int _cursorIndexOfMenuName = _cursor.getColumnIndexOrThrow("menuName");
          final int _cursorIndexOfMenuCode = _cursor.getColumnIndexOrThrow("menuCode");
          final int _cursorIndexOfTypeCode = _cursor.getColumnIndexOrThrow("typeCode");
          final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("typeName");
          final int _cursorIndexOfIconName = _cursor.getColumnIndexOrThrow("iconName");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfOrderNo = _cursor.getColumnIndexOrThrow("orderNo");
          final int _cursorIndexOfOrderType = _cursor.getColumnIndexOrThrow("orderType");
          final int _cursorIndexOfClickSum = _cursor.getColumnIndexOrThrow("clickSum");
          final int _cursorIndexOfCornerMark = _cursor.getColumnIndexOrThrow("cornerMark");
          final int _cursorIndexOfOpTime = _cursor.getColumnIndexOrThrow("opTime");
          final int _cursorIndexOfMenuPath = _cursor.getColumnIndexOrThrow("menuPath");
          final int _cursorIndexOfPermission = _cursor.getColumnIndexOrThrow("permission");
          final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
          // The capacity is presized to the row count, and an empty table yields an empty list,
          // never null.
          final List<Menu> _result = new ArrayList<Menu>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Menu _item;
            _item = new Menu();
            // On Android's SQLite cursor, getInt on a NULL column gives 0 and getString gives
            // null, so a stored NULL number reads back as 0.
            _item.setMenuID(_cursor.getInt(_cursorIndexOfMenuID));
            _item.setMenuName(_cursor.getString(_cursorIndexOfMenuName));
            _item.setMenuCode(_cursor.getString(_cursorIndexOfMenuCode));
            _item.setTypeCode(_cursor.getString(_cursorIndexOfTypeCode));
            _item.setTypeName(_cursor.getString(_cursorIndexOfTypeName));
            _item.setIconName(_cursor.getString(_cursorIndexOfIconName));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
            _item.setOrderType(_cursor.getString(_cursorIndexOfOrderType));
            _item.setClickSum(_cursor.getInt(_cursorIndexOfClickSum));
            _item.setCornerMark(_cursor.getString(_cursorIndexOfCornerMark));
            _item.setOpTime(_cursor.getString(_cursorIndexOfOpTime));
            _item.setMenuPath(_cursor.getString(_cursorIndexOfMenuPath));
            _item.setPermission(_cursor.getInt(_cursorIndexOfPermission));
            _item.setFlag(_cursor.getString(_cursorIndexOfFlag));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled query back only once this wrapper is garbage-collected; until then it
        // stays bound to this LiveData.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Menu getMenuByCode(String code) {
    // SQLite treats == like =. A null code is bound as NULL, and menuCode == NULL is never true,
    // so a null code returns null.
    final String _sql = "SELECT * FROM menu WHERE menuCode==? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMenuID = _cursor.getColumnIndexOrThrow("menuID");
      final int _cursorIndexOfMenuName = _cursor.getColumnIndexOrThrow("menuName");
      final int _cursorIndexOfMenuCode = _cursor.getColumnIndexOrThrow("menuCode");
      final int _cursorIndexOfTypeCode = _cursor.getColumnIndexOrThrow("typeCode");
      final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("typeName");
      final int _cursorIndexOfIconName = _cursor.getColumnIndexOrThrow("iconName");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfOrderNo = _cursor.getColumnIndexOrThrow("orderNo");
      final int _cursorIndexOfOrderType = _cursor.getColumnIndexOrThrow("orderType");
      final int _cursorIndexOfClickSum = _cursor.getColumnIndexOrThrow("clickSum");
      final int _cursorIndexOfCornerMark = _cursor.getColumnIndexOrThrow("cornerMark");
      final int _cursorIndexOfOpTime = _cursor.getColumnIndexOrThrow("opTime");
      final int _cursorIndexOfMenuPath = _cursor.getColumnIndexOrThrow("menuPath");
      final int _cursorIndexOfPermission = _cursor.getColumnIndexOrThrow("permission");
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
      final Menu _result;
      // Only the first matching row is read. With no ORDER BY, which row comes first is undefined
      // if several rows share the code. If no row matches, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new Menu();
        _result.setMenuID(_cursor.getInt(_cursorIndexOfMenuID));
        _result.setMenuName(_cursor.getString(_cursorIndexOfMenuName));
        _result.setMenuCode(_cursor.getString(_cursorIndexOfMenuCode));
        _result.setTypeCode(_cursor.getString(_cursorIndexOfTypeCode));
        _result.setTypeName(_cursor.getString(_cursorIndexOfTypeName));
        _result.setIconName(_cursor.getString(_cursorIndexOfIconName));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setOrderNo(_cursor.getInt(_cursorIndexOfOrderNo));
        _result.setOrderType(_cursor.getString(_cursorIndexOfOrderType));
        _result.setClickSum(_cursor.getInt(_cursorIndexOfClickSum));
        _result.setCornerMark(_cursor.getString(_cursorIndexOfCornerMark));
        _result.setOpTime(_cursor.getString(_cursorIndexOfOpTime));
        _result.setMenuPath(_cursor.getString(_cursorIndexOfMenuPath));
        _result.setPermission(_cursor.getInt(_cursorIndexOfPermission));
        _result.setFlag(_cursor.getString(_cursorIndexOfFlag));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here, unlike in getAll, because this
      // query is used only once.
      _cursor.close();
      _statement.release();
    }
  }
}
