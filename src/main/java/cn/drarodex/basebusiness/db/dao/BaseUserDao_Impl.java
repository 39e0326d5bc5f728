/*
 * Implements BaseUserDao on a RoomDatabase. The constructor builds one reusable adapter or shared
 * statement per write, and each write method runs it in a transaction that commits only if no
 * exception escapes. Entities map to the eight BaseUser columns by position, and null fields are
 * stored as SQL NULL. getBaseUser reads synchronously, while getLiveBaseUser returns LiveData that
 * re-runs its query whenever the invalidation tracker reports a change to baseuser.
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

import cn.drarodex.basebusiness.domain.BaseUser;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class BaseUserDao_Impl implements BaseUserDao {
  // All adapters and statements below are built against this database, so they share its
  // connection and transactions.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBaseUser;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBaseUser;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBaseUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds each adapter once, so the compiled SQL can be reused across calls rather than prepared
  // again per call.
  public BaseUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseUser = new EntityInsertionAdapter<BaseUser>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint clash, such as a no that is already stored, undoes this
        // statement and makes insert throw; the existing row is not replaced.
        return "INSERT OR ABORT INTO `BaseUser`(`no`,`name`,`alias`,`account`,`password`,`accType`,`loginTime`,`token`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseUser value) {
        // Placeholder positions follow the column order in the INSERT text: no is 1 and token is
        // 8, so reordering either side alone misplaces values.
        stmt.bindLong(1, value.getNo());
        // A null field is bound as SQL NULL and read back as null by getString, so a user with no
        // name round-trips unchanged.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlias());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccount());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        if (value.getAccType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAccType());
        }
        if (value.getLoginTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLoginTime());
        }
        if (value.getToken() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToken());
        }
      }
    };
    // Deletion matches on no alone, so only the key of the passed entity matters; the other fields
    // are ignored.
    this.__deletionAdapterOfBaseUser = new EntityDeletionOrUpdateAdapter<BaseUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BaseUser` WHERE `no` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseUser value) {
        stmt.bindLong(1, value.getNo());
      }
    };
    this.__updateAdapterOfBaseUser = new EntityDeletionOrUpdateAdapter<BaseUser>(__db) {
      @Override
      public String createQuery() {
        // no appears both as a new value and as the key, so a row is only rewritten in place. If
        // no row has that no, nothing is inserted and the count is 0. OR REPLACE means that if the
        // new values clash with a constraint held by another row, that row is removed instead of
        // the update failing.
        return "UPDATE OR REPLACE `BaseUser` SET `no` = ?,`name` = ?,`alias` = ?,`account` = ?,`password` = ?,`accType` = ?,`loginTime` = ?,`token` = ? WHERE `no` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseUser value) {
        stmt.bindLong(1, value.getNo());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlias());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccount());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        if (value.getAccType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAccType());
        }
        if (value.getLoginTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLoginTime());
        }
        if (value.getToken() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToken());
        }
        // Position 9 is the WHERE key and takes the same no as position 1.
        stmt.bindLong(9, value.getNo());
      }
    };
    // A single compiled DELETE statement is shared by every deleteAll call; acquire and release
    // hand it out one caller at a time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM baseuser";
        return _query;
      }
    };
  }

  @Override
  public void insert(BaseUser baseUser) {
    // If the insert throws, for example under OR ABORT on a duplicate no, setTransactionSuccessful
    // is skipped and endTransaction rolls the work back before the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBaseUser.insert(baseUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BaseUser baseUser) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfBaseUser.handle(baseUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(BaseUser baseUser) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows the UPDATE changed: 1 when a user with that no exists, 0
      // when none does.
      _total += __updateAdapterOfBaseUser.handle(baseUser);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired outside the try, so release in the finally block only runs for a
    // statement that was actually handed out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, even when execution throws, so the shared statement is
      // always returned for the next caller.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public BaseUser getBaseUser() {
    final String _sql = "SELECT * FROM baseuser ";
    // Taken from Room's pool with zero bind arguments; it must be released in finally, or the
    // pooled object is never reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name, so a column order different from the SELECT * result
      // does not matter, but a missing column throws here, even when the table is empty.
      final int _cursorIndexOfNo = _cursor.getColumnIndexOrThrow("no");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfAccType = _cursor.getColumnIndexOrThrow("accType");
      final int _cursorIndexOfLoginTime = _cursor.getColumnIndexOrThrow("loginTime");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final BaseUser _result;
      if(_cursor.moveToFirst()) {
        _result = new BaseUser();
        // no is read with getInt although it is written with bindLong.
        _result.setNo(_cursor.getInt(_cursorIndexOfNo));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setAlias(_cursor.getString(_cursorIndexOfAlias));
        _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _result.setPassword(_cursor.getString(_cursorIndexOfPassword));
        _result.setAccType(_cursor.getString(_cursorIndexOfAccType));
        _result.setLoginTime(_cursor.getString(_cursorIndexOfLoginTime));
        _result.setToken(_cursor.getString(_cursorIndexOfToken));
      } else {
        // An empty table yields null instead of an exception, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<BaseUser> getLiveBaseUser(String name) {
    final String _sql = "SELECT * FROM baseuser where account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null account binds SQL NULL, and account = NULL is never true in SQL, so the LiveData then
    // only ever yields null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // compute runs off the main thread whenever the LiveData is active and has been invalidated,
    // and getLiveData exposes the result to observers.
    return new ComputableLiveData<BaseUser>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected BaseUser compute() {
        // The observer is created lazily on the first compute and then kept in this field. Because
        // the tracker holds it only weakly, this field is what keeps it alive for as long as the
        // LiveData exists.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("baseuser") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to baseuser marks the value stale, so the next compute re-runs the
              // query with the already bound account.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement is queried on every recompute, so it is not released here,
        // unlike in getBaseUser.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfNo = _cursor.getColumnIndexOrThrow("no");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
          final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
          final int _cursorIndexOfAccType = _cursor.getColumnIndexOrThrow("accType");
          final int _cursorIndexOfLoginTime = _cursor.getColumnIndexOrThrow("loginTime");
          final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
          final BaseUser _result;
          if(_cursor.moveToFirst()) {
            _result = new BaseUser();
            _result.setNo(_cursor.getInt(_cursorIndexOfNo));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setAlias(_cursor.getString(_cursorIndexOfAlias));
            _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
            _result.setPassword(_cursor.getString(_cursorIndexOfPassword));
            _result.setAccType(_cursor.getString(_cursorIndexOfAccType));
            _result.setLoginTime(_cursor.getString(_cursorIndexOfLoginTime));
            _result.setToken(_cursor.getString(_cursorIndexOfToken));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement has to stay bound for later
          // recomputes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to the pool only when this object is garbage collected,
        // which ties its lifetime to the LiveData.
        _statement.release();
      }
    }.getLiveData();
  }
}
