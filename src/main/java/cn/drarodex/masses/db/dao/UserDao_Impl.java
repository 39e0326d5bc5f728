/*
 * Implements UserDao over a Room database for three tables: User, Staff and comm_guahao_ren.
 * Entity objects become bound SQL statements, and cursor rows become entity objects again. The
 * constructor builds one adapter per entity and operation, plus two shared statements that empty
 * the user and staff tables. Every write method runs its adapter or statement inside its own
 * transaction on the shared database. Every read maps only the first row of its table, or returns
 * null when the table is empty, either once or as LiveData that re-queries after the invalidation
 * tracker reports a write to the watched table.
 */
package cn.drarodex.masses.db.dao;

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

import cn.drarodex.masses.domain.CommGuaHao;
import cn.drarodex.module_hub.domain.Staff;
import cn.drarodex.module_hub.domain.User;

import java.util.List;
import java.util.Set;

/**
 * Each adapter field pairs one SQL string with a bind routine that copies an entity's getters into
 * the statement's 1-based parameters. The write methods below only choose the adapter and wrap it
 * in a transaction.
 */
@SuppressWarnings("unchecked")
public class UserDao_Impl implements UserDao {
  /**
   * The one database shared by every adapter, shared statement and query here. Transactions begun
   * on it by the write methods cover whatever the adapters execute.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUser;

  private final EntityInsertionAdapter __insertionAdapterOfCommGuaHao;

  private final EntityInsertionAdapter __insertionAdapterOfStaff;

  /**
   * Deletion adapters key on the columns in their WHERE clauses: comm_guahao_ren by name and phone
   * together, and Staff by no alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCommGuaHao;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStaff;

  /**
   * Update adapters rewrite every column of the row found by the key bound as the last parameter.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStaff;

  /**
   * Shared statements let repeated deleteAll and deleteAllStaff calls reuse one compiled statement
   * through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStaff;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Used only by insertAll. The anonymous subclass supplies the SQL, and its bind routine fills
    // the parameters for each entity inserted.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert whose key clashes with an existing row deletes that row and
        // stores this one, so insertAll also overwrites a stored user. The 13 placeholders follow
        // the column list in order.
        return "INSERT OR REPLACE INTO `User`(`userid`,`mail`,`idcard`,`name`,`alias`,`phone`,`remark`,`state`,`address`,`birthday`,`gender`,`imgUrl`,`attach`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Parameter indexes are 1-based and match the column order above. userid is bound with
        // bindLong without any null check.
        stmt.bindLong(1, value.getUserid());
        // bindString does not take null, so each string column is checked and bound as SQL NULL
        // when absent. The same pattern repeats for every string column below.
        if (value.getMail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMail());
        }
        if (value.getIdcard() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdcard());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlias());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemark());
        }
        if (value.getState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getState());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddress());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBirthday());
        }
        if (value.getGender() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGender());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImgUrl());
        }
        if (value.getAttach() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAttach());
        }
      }
    };
    // Used only by insertCommYuYueRen. All three bound values are strings, so each one gets a null
    // check.
    this.__insertionAdapterOfCommGuaHao = new EntityInsertionAdapter<CommGuaHao >(__db) {
      @Override
      public String createQuery() {
        // Only three columns are written. An insert whose key clashes with a stored row replaces
        // that row.
        return "INSERT OR REPLACE INTO `comm_guahao_ren`(`name`,`phone`,`gender`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommGuaHao  value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhone());
        }
        if (value.getGender() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGender());
        }
      }
    };
    this.__insertionAdapterOfStaff = new EntityInsertionAdapter<Staff>(__db) {
      @Override
      public String createQuery() {
        // JobType and PicUrl keep their capitals. The getColumnIndexOrThrow calls in getStaff and
        // getLiveStaff use the same spellings, so a rename must change both places.
        return "INSERT OR REPLACE INTO `Staff`(`no`,`empCode`,`depCode`,`speId`,`speName`,`depId`,`depName`,`sex`,`regCode`,`JobType`,`adminName`,`titleName`,`PicUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Staff value) {
        // Staff mixes string and numeric columns. no, depCode and the other strings get null
        // checks, while empCode, speId and depId at positions 2, 4 and 6 are bound straight with
        // bindLong.
        if (value.getNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNo());
        }
        stmt.bindLong(2, value.getEmpCode());
        if (value.getDepCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDepCode());
        }
        stmt.bindLong(4, value.getSpeId());
        if (value.getSpeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSpeName());
        }
        stmt.bindLong(6, value.getDepId());
        if (value.getDepName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDepName());
        }
        if (value.getSex() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSex());
        }
        if (value.getRegCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRegCode());
        }
        if (value.getJobType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getJobType());
        }
        if (value.getAdminName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAdminName());
        }
        if (value.getTitleName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitleName());
        }
        if (value.getPicUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPicUrl());
        }
      }
    };
    // Used only by deleteCommYuYueRen.
    this.__deletionAdapterOfCommGuaHao = new EntityDeletionOrUpdateAdapter<CommGuaHao>(__db) {
      @Override
      public String createQuery() {
        // Both values must match. A null name or phone binds NULL, and because NULL = NULL is not
        // true in SQL, such an entity deletes no row.
        return "DELETE FROM `comm_guahao_ren` WHERE `name` = ? AND `phone` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommGuaHao value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhone());
        }
      }
    };
    // Used only by delete(Staff).
    this.__deletionAdapterOfStaff = new EntityDeletionOrUpdateAdapter<Staff>(__db) {
      @Override
      public String createQuery() {
        // Only no identifies the row, so a Staff with a null no matches nothing and removes no
        // row.
        return "DELETE FROM `Staff` WHERE `no` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Staff value) {
        if (value.getNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNo());
        }
      }
    };
    // Shared by updateAll and update(User).
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // There are 14 placeholders: 13 for SET and a final one for WHERE. The row is found by the
        // userid the object currently holds, and that same value is written back to the key. With
        // OR REPLACE, a SET that clashes with another row's unique value replaces that row instead
        // of failing.
        return "UPDATE OR REPLACE `User` SET `userid` = ?,`mail` = ?,`idcard` = ?,`name` = ?,`alias` = ?,`phone` = ?,`remark` = ?,`state` = ?,`address` = ?,`birthday` = ?,`gender` = ?,`imgUrl` = ?,`attach` = ? WHERE `userid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getUserid());
        if (value.getMail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMail());
        }
        if (value.getIdcard() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdcard());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlias());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemark());
        }
        if (value.getState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getState());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddress());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBirthday());
        }
        if (value.getGender() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGender());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImgUrl());
        }
        if (value.getAttach() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAttach());
        }
        // Binding userid again at 14 fills the WHERE clause. For example, a User with userid 7
        // runs SET `userid` = 7, ... WHERE `userid` = 7, which leaves the key unchanged.
        stmt.bindLong(14, value.getUserid());
      }
    };
    // Used only by update(Staff). It has the same shape as the User update but is keyed on no.
    this.__updateAdapterOfStaff = new EntityDeletionOrUpdateAdapter<Staff>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Staff` SET `no` = ?,`empCode` = ?,`depCode` = ?,`speId` = ?,`speName` = ?,`depId` = ?,`depName` = ?,`sex` = ?,`regCode` = ?,`JobType` = ?,`adminName` = ?,`titleName` = ?,`PicUrl` = ? WHERE `no` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Staff value) {
        if (value.getNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNo());
        }
        stmt.bindLong(2, value.getEmpCode());
        if (value.getDepCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDepCode());
        }
        stmt.bindLong(4, value.getSpeId());
        if (value.getSpeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSpeName());
        }
        stmt.bindLong(6, value.getDepId());
        if (value.getDepName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDepName());
        }
        if (value.getSex() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSex());
        }
        if (value.getRegCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRegCode());
        }
        if (value.getJobType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getJobType());
        }
        if (value.getAdminName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAdminName());
        }
        if (value.getTitleName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitleName());
        }
        if (value.getPicUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPicUrl());
        }
        // The WHERE value repeats the null check because no is a string. A null no binds NULL,
        // matches no row, and update(Staff) then returns 0.
        if (value.getNo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNo());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row of user. The lowercase name still reaches the `User` table because
        // SQLite table names are case-insensitive.
        final String _query = "Delete FROM user";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStaff = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row of staff, with the same case rule as above.
        final String _query = "DELETE FROM staff";
        return _query;
      }
    };
  }

  /**
   * Writes one user with replace-on-conflict. endTransaction in finally commits only when
   * setTransactionSuccessful ran, so an exception from insert rolls the write back and still
   * propagates to the caller.
   */
  @Override
  public void insertAll(User user) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertAll, storing or replacing one comm_guahao_ren row.
   */
  @Override
  public void insertCommYuYueRen(CommGuaHao bean) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommGuaHao.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one Staff row in its own transaction.
   */
  @Override
  public void insert(Staff staff) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStaff.insert(staff);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the comm_guahao_ren row that matches both the name and the phone of the argument. The
   * row count returned by handle is discarded.
   */
  @Override
  public void deleteCommYuYueRen(CommGuaHao user) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCommGuaHao.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by no. The count from handle is dropped, so callers cannot tell whether a row matched.
   */
  @Override
  public void delete(Staff staff) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfStaff.handle(staff);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the update once per user and sums the changed-row counts, all in one
   * transaction. For example, three users of which only two are stored returns 2. If any single
   * update throws, none of them is committed.
   */
  @Override
  public int updateAll(List<User> users) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfUser.handleMultiple(users);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-user update through the same adapter as updateAll. The affected-row count is discarded.
   */
  @Override
  public void update(User user) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows whose no matched the staff's no, which is 0 when none did,
   * including when no is null.
   */
  @Override
  public int update(Staff staff) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfStaff.handle(staff);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction. It therefore goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Same acquire, transaction and release order as deleteAll, here emptying staff.
   */
  @Override
  public void deleteAllStaff() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStaff.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStaff.release(_stmt);
    }
  }

  /**
   * Runs synchronously on the caller's thread and builds a User from the first row only. Further
   * rows are ignored, and an empty table yields null.
   */
  @Override
  public User getUser() {
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name before the cursor moves, so a missing column throws
      // IllegalArgumentException even when the table is empty.
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfMail = _cursor.getColumnIndexOrThrow("mail");
      final int _cursorIndexOfIdcard = _cursor.getColumnIndexOrThrow("idcard");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfImgUrl = _cursor.getColumnIndexOrThrow("imgUrl");
      final int _cursorIndexOfAttach = _cursor.getColumnIndexOrThrow("attach");
      final User _result;
      if(_cursor.moveToFirst()) {
        _result = new User();
        // userid is read with getInt, although it is written with bindLong. The remaining columns
        // are read as strings, and SQL NULL comes back as null.
        _result.setUserid(_cursor.getInt(_cursorIndexOfUserid));
        _result.setMail(_cursor.getString(_cursorIndexOfMail));
        _result.setIdcard(_cursor.getString(_cursorIndexOfIdcard));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setAlias(_cursor.getString(_cursorIndexOfAlias));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setRemark(_cursor.getString(_cursorIndexOfRemark));
        _result.setState(_cursor.getString(_cursorIndexOfState));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setBirthday(_cursor.getString(_cursorIndexOfBirthday));
        _result.setGender(_cursor.getString(_cursorIndexOfGender));
        _result.setImgUrl(_cursor.getString(_cursorIndexOfImgUrl));
        _result.setAttach(_cursor.getString(_cursorIndexOfAttach));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData whose value is the first user row, or null. The query object is acquired once
   * here and reused by every compute call.
   */
  @Override
  public LiveData<User> getUserInfo() {
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<User>() {
      // Kept in a field because the tracker holds the observer only weakly. The field keeps the
      // observer alive as long as this LiveData source lives.
      private InvalidationTracker.Observer _observer;

      @Override
      protected User compute() {
        // Registers the observer on the first compute only; later computes reuse it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("user") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A write to the user table marks the value stale, which makes ComputableLiveData
              // run compute again and publish the new User or null.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Unlike getUser, only the cursor is closed here, because the statement must stay usable
        // for later recomputes.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
          final int _cursorIndexOfMail = _cursor.getColumnIndexOrThrow("mail");
          final int _cursorIndexOfIdcard = _cursor.getColumnIndexOrThrow("idcard");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
          final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
          final int _cursorIndexOfImgUrl = _cursor.getColumnIndexOrThrow("imgUrl");
          final int _cursorIndexOfAttach = _cursor.getColumnIndexOrThrow("attach");
          final User _result;
          if(_cursor.moveToFirst()) {
            _result = new User();
            _result.setUserid(_cursor.getInt(_cursorIndexOfUserid));
            _result.setMail(_cursor.getString(_cursorIndexOfMail));
            _result.setIdcard(_cursor.getString(_cursorIndexOfIdcard));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setAlias(_cursor.getString(_cursorIndexOfAlias));
            _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _result.setRemark(_cursor.getString(_cursorIndexOfRemark));
            _result.setState(_cursor.getString(_cursorIndexOfState));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setBirthday(_cursor.getString(_cursorIndexOfBirthday));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setImgUrl(_cursor.getString(_cursorIndexOfImgUrl));
            _result.setAttach(_cursor.getString(_cursorIndexOfAttach));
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
        // Releases the reused query only when this object is garbage collected, since compute may
        // run again until then.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns the first comm_guahao_ren row mapped onto name, phone and gender, or null when the
   * table is empty. It closes the cursor and releases the query in finally.
   */
  @Override
  public CommGuaHao  getcommGuahaoRen() {
    final String _sql = "SELECT * FROM comm_guahao_ren";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final CommGuaHao  _result;
      if(_cursor.moveToFirst()) {
        _result = new CommGuaHao ();
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setGender(_cursor.getString(_cursorIndexOfGender));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the first staff row synchronously. empCode, speId and depId are read with getInt to
   * match their bindLong writes, and string columns come back as null for SQL NULL.
   */
  @Override
  public Staff getStaff() {
    final String _sql = "SELECT * FROM staff ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNo = _cursor.getColumnIndexOrThrow("no");
      final int _cursorIndexOfEmpCode = _cursor.getColumnIndexOrThrow("empCode");
      final int _cursorIndexOfDepCode = _cursor.getColumnIndexOrThrow("depCode");
      final int _cursorIndexOfSpeId = _cursor.getColumnIndexOrThrow("speId");
      final int _cursorIndexOfSpeName = _cursor.getColumnIndexOrThrow("speName");
      final int _cursorIndexOfDepId = _cursor.getColumnIndexOrThrow("depId");
      final int _cursorIndexOfDepName = _cursor.getColumnIndexOrThrow("depName");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfRegCode = _cursor.getColumnIndexOrThrow("regCode");
      final int _cursorIndexOfJobType = _cursor.getColumnIndexOrThrow("JobType");
      final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("adminName");
      final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("titleName");
      final int _cursorIndexOfPicUrl = _cursor.getColumnIndexOrThrow("PicUrl");
      final Staff _result;
      if(_cursor.moveToFirst()) {
        _result = new Staff();
        _result.setNo(_cursor.getString(_cursorIndexOfNo));
        _result.setEmpCode(_cursor.getInt(_cursorIndexOfEmpCode));
        _result.setDepCode(_cursor.getString(_cursorIndexOfDepCode));
        _result.setSpeId(_cursor.getInt(_cursorIndexOfSpeId));
        _result.setSpeName(_cursor.getString(_cursorIndexOfSpeName));
        _result.setDepId(_cursor.getInt(_cursorIndexOfDepId));
        _result.setDepName(_cursor.getString(_cursorIndexOfDepName));
        _result.setSex(_cursor.getString(_cursorIndexOfSex));
        _result.setRegCode(_cursor.getString(_cursorIndexOfRegCode));
        _result.setJobType(_cursor.getString(_cursorIndexOfJobType));
        _result.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
        _result.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
        _result.setPicUrl(_cursor.getString(_cursorIndexOfPicUrl));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData counterpart of getStaff. It watches the staff table through the invalidation tracker
   * and recomputes the first row after each write, the same way getUserInfo does for user.
   */
  @Override
  public LiveData<Staff> getLiveStaff() {
    final String _sql = "SELECT * FROM staff ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Staff>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Staff compute() {
        if (_observer == null) {
          // The tracker is given the table name staff. Any write to that table that the tracker
          // sees triggers invalidate and a fresh compute.
          _observer = new InvalidationTracker.Observer("staff") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfNo = _cursor.getColumnIndexOrThrow("no");
          final int _cursorIndexOfEmpCode = _cursor.getColumnIndexOrThrow("empCode");
          final int _cursorIndexOfDepCode = _cursor.getColumnIndexOrThrow("depCode");
          final int _cursorIndexOfSpeId = _cursor.getColumnIndexOrThrow("speId");
          final int _cursorIndexOfSpeName = _cursor.getColumnIndexOrThrow("speName");
          final int _cursorIndexOfDepId = _cursor.getColumnIndexOrThrow("depId");
          final int _cursorIndexOfDepName = _cursor.getColumnIndexOrThrow("depName");
          final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
          final int _cursorIndexOfRegCode = _cursor.getColumnIndexOrThrow("regCode");
          final int _cursorIndexOfJobType = _cursor.getColumnIndexOrThrow("JobType");
          final int _cursorIndexOfAdminName = _cursor.getColumnIndexOrThrow("adminName");
          final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("titleName");
          final int _cursorIndexOfPicUrl = _cursor.getColumnIndexOrThrow("PicUrl");
          final Staff _result;
          if(_cursor.moveToFirst()) {
            _result = new Staff();
            _result.setNo(_cursor.getString(_cursorIndexOfNo));
            _result.setEmpCode(_cursor.getInt(_cursorIndexOfEmpCode));
            _result.setDepCode(_cursor.getString(_cursorIndexOfDepCode));
            _result.setSpeId(_cursor.getInt(_cursorIndexOfSpeId));
            _result.setSpeName(_cursor.getString(_cursorIndexOfSpeName));
            _result.setDepId(_cursor.getInt(_cursorIndexOfDepId));
            _result.setDepName(_cursor.getString(_cursorIndexOfDepName));
            _result.setSex(_cursor.getString(_cursorIndexOfSex));
            _result.setRegCode(_cursor.getString(_cursorIndexOfRegCode));
            _result.setJobType(_cursor.getString(_cursorIndexOfJobType));
            _result.setAdminName(_cursor.getString(_cursorIndexOfAdminName));
            _result.setTitleName(_cursor.getString(_cursorIndexOfTitleName));
            _result.setPicUrl(_cursor.getString(_cursorIndexOfPicUrl));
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
        // Released only at garbage collection, as in getUserInfo, because every recompute reuses
        // this query.
        _statement.release();
      }
    }.getLiveData();
  }
}
