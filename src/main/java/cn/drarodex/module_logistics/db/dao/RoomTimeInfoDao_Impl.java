/*
 * Stores and reads RoomTimeInfo rows using Room. insertRoomTimeList writes a whole batch in one
 * transaction, and rows that clash on a unique key are overwritten. getAllRoomTimeInfoList returns
 * LiveData holding every row, and it re-runs the query whenever the RoomTimeInfo table is
 * invalidated. The constructor builds one insertion adapter that every insert reuses. Each
 * LiveData acquires its own query object and releases it when the compute object is finalized.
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

import cn.drarodex.module_logistics.domain.room.RoomTimeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RoomTimeInfoDao_Impl implements RoomTimeInfoDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by every insert call, so the SQL and the binding
   * logic live in a single place.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRoomTimeInfo;

  public RoomTimeInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomTimeInfo = new EntityInsertionAdapter<RoomTimeInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing unique key replace the old
        // row instead of failing, so re-inserting the same entries updates them.
        return "INSERT OR REPLACE INTO `RoomTimeInfo`(`baseInfoKey`,`baseInfoValue`,`remark`,`updateTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomTimeInfo value) {
        // Placeholders 1 to 4 follow the column order in the SQL above, so a new column must be
        // added to both the query and this method in the same position; a null field is written as
        // SQL NULL.
        if (value.getBaseInfoKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBaseInfoKey());
        }
        if (value.getBaseInfoValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBaseInfoValue());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemark());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdateTime());
        }
      }
    };
  }

  @Override
  public void insertRoomTimeList(List<RoomTimeInfo> timeInfoList) {
    // The whole list is written atomically: if any insert throws before setTransactionSuccessful,
    // endTransaction rolls back the rows already written, and an empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomTimeInfo.insert(timeInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RoomTimeInfo>> getAllRoomTimeInfoList() {
    final String _sql = "Select * from RoomTimeInfo";
    // The query has no arguments, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<RoomTimeInfo>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<RoomTimeInfo> compute() {
        // The observer is created on the first compute only. It is registered weakly so it does
        // not keep this LiveData alive, and any change to RoomTimeInfo calls invalidate(), which
        // schedules a new compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("RoomTimeInfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, and a missing column throws IllegalArgumentException
          // instead of silently reading the wrong index.
          final int _cursorIndexOfBaseInfoKey = _cursor.getColumnIndexOrThrow("baseInfoKey");
          final int _cursorIndexOfBaseInfoValue = _cursor.getColumnIndexOrThrow("baseInfoValue");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          // The list is sized to the row count; an empty table yields an empty list, never null.
          final List<RoomTimeInfo> _result = new ArrayList<RoomTimeInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomTimeInfo _item;
            _item = new RoomTimeInfo();
            final String _tmpBaseInfoKey;
            _tmpBaseInfoKey = _cursor.getString(_cursorIndexOfBaseInfoKey);
            _item.setBaseInfoKey(_tmpBaseInfoKey);
            final String _tmpBaseInfoValue;
            _tmpBaseInfoValue = _cursor.getString(_cursorIndexOfBaseInfoValue);
            _item.setBaseInfoValue(_tmpBaseInfoValue);
            final String _tmpRemark;
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            _item.setRemark(_tmpRemark);
            final String _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally keeps it from leaking when a row fails to map.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the acquired query to Room's pool once the compute object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
